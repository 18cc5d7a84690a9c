/*
 * Holds one name-resource record: company id, resource id, name text and language type. The
 * no-argument constructor starts every field as an empty string. The four-argument constructor and
 * every setter pass their input through UtilCommon.Trim before storing it, and the getters return
 * the stored values as they are.
 */
package common.cm_ref;

import java.io.Serializable;

import sutil.UtilCommon;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 이름객체 VO(Value Object)
////////////////////////////////////////////////////////////////////////////////
public class CM_NameVO implements Serializable {
    private String COMPID;		// 회사 ID
    private String RSID;				// 명칭 ID
    private String RSNAME;			// 명칭 값
    private String LANGTYPE;			// 언어 타입
    
    /**
     * A default instance returns empty strings, not null, from every getter until a setter changes
     * it.
     */
    public CM_NameVO() {
    		this.COMPID="";
		this.RSID="";
		this.RSNAME="";
		this.LANGTYPE="";
    }
    
    public CM_NameVO(String COMPID, String RSID, String RSNAME, String LANGTYPE) {
    		this.COMPID = UtilCommon.Trim(COMPID);
		this.RSID = UtilCommon.Trim(RSID);
		this.RSNAME = UtilCommon.Trim(RSNAME);
		this.LANGTYPE = UtilCommon.Trim(LANGTYPE);
    }

    public void setCOMPID(String compid) {
    		this.COMPID = UtilCommon.Trim(compid);
    }
    
    public void setRSID(String rsid) {
    		this.RSID = UtilCommon.Trim(rsid);
    }    
        
    public void setRSNAME(String rsname) {
    		this.RSNAME = UtilCommon.Trim(rsname);
    }

    public void setLANGTYPE(String langtype) {
    		this.LANGTYPE = UtilCommon.Trim(langtype);
    }        
    
    public String getCOMPID() {
    		return COMPID;
    }
    
    public String getRSID() {
    		return RSID;
    }    
    
    public String getRSNAME() {
		return RSNAME;
    }
    
    public String getLANGTYPE() {
		return LANGTYPE;
    }
}
