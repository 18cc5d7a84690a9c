/*
 * Carries one tree entry: company, user, folder id and name, parent folder id, depth, order and a
 * folder flag. Setters store their arguments unchanged and getters return them, with no trimming
 * or checks.
 */
package common.cm_ref;

import java.io.Serializable;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 자료실 TREE VO(Value Object)
////////////////////////////////////////////////////////////////////////////////
public class CM_TreeVO implements Serializable {
	/**
	 * These five string fields start as empty strings, so their getters return "" on a fresh
	 * instance; depth and order start at 0.
	 */
	private String compid = "";
	private String userid = "";
	private String folderID = "";
	private String folderName = "";
	private String pFolderID = "";
	private int depth;
	private int order;
	/**
	 * Unlike the other string fields, isFolder has no initializer, so getIsFolder returns null
	 * until setIsFolder is called.
	 */
	private String isFolder;
	
	public void setCompID(String compid) {
		this.compid = compid;
	}
	
	public void setUserID(String userid) {
		this.userid = userid;
	}
	
	public void setFolderID(String folderID) {
		this.folderID = folderID;
	}
	
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	
	public void setPFolderID(String pFolderID) {
		this.pFolderID = pFolderID;
	}
	
	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
	
	public void setIsFolder(String isFolder) {
		this.isFolder = isFolder;
	}

	public String getCompID() {
		return compid;
	}
	
	public String getUserID() {
		return userid;
	}
	
	public String getFolderID() {
		return folderID;
	}
	
	public String getFolderName() {
		return folderName;
	}
	
	public String getPFolderID() {
		return pFolderID;
	}
	
	public int getDepth() {
		return depth;
	}
	
	public int getOrder() {
		return order;
	}
	
	public String getIsFolder() {
		return isFolder;
	}
}
