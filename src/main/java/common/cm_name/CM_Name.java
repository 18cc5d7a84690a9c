package common.cm_name;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 명칭 조회 EJB Remote
////////////////////////////////////////////////////////////////////////////////
public interface CM_Name extends EJBObject {
	/** 회사, 명칭 ID, 언어의 명칭. 없으면 null */
	String getName(String strCompId, String strRsId, String strLangType) throws RemoteException;

	/** 명칭 ID의 모든 언어 명칭: "언어^명칭"을 "|"로 이어 LANGTYPE 순으로. 없으면 null */
	String getAllName(String strCompId, String strRsId) throws RemoteException;
}
