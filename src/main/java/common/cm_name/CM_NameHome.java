/*
 * Home interface through which a client obtains the remote CM_Name name-lookup bean.
 */
package common.cm_name;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 명칭 조회 EJB Home
////////////////////////////////////////////////////////////////////////////////
public interface CM_NameHome extends EJBHome {
	CM_Name create() throws CreateException, RemoteException;
}
