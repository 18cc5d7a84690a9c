/*
 * Stateless session bean that reads resource names from the CM_NAME table through the jdbc/portal
 * DataSource. getName returns one name for a company, resource ID and language, and getAllName
 * joins every language's name for a company and resource ID. Both methods open their own
 * connection through getConnection and close it before returning. Any SQL or naming failure is
 * rethrown as EJBException. The bean keeps no state between calls, so its lifecycle callbacks are
 * empty.
 */
package common.cm_name;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import sutil.UtilCommon;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 명칭 조회 EJB (Stateless Session Bean)
//    Description	: CM_NAME 테이블에서 명칭을 조회한다. DataSource는 jdbc/portal
////////////////////////////////////////////////////////////////////////////////
public class CM_NameEJB implements SessionBean {

	private static final long serialVersionUID = 1L;

	public void ejbCreate() {
	}

	/**
	 * Returns the first matching row's RSNAME, or null when no row matches the company, resource
	 * ID and language.
	 */
	public String getName(String strCompId, String strRsId, String strLangType) {
		String sql = "SELECT RSNAME FROM CM_NAME WHERE COMPID = ? AND RSID = ? AND LANGTYPE = ?";
		try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setString(1, strCompId);
			ps.setString(2, strRsId);
			ps.setString(3, strLangType);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		} catch (Exception e) {
			// The checked cause is wrapped so that the container receives a system exception
			// instead of a declared one.
			throw new EJBException(e);
		}
	}

	public String getAllName(String strCompId, String strRsId) {
		// ORDER BY LANGTYPE fixes the order of the joined pairs, so the same rows always give the
		// same string.
		String sql = "SELECT LANGTYPE, RSNAME FROM CM_NAME WHERE COMPID = ? AND RSID = ? ORDER BY LANGTYPE";
		try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setString(1, strCompId);
			ps.setString(2, strRsId);
			StringBuffer sb = new StringBuffer();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					// sDelim_1 goes only between pairs, so there is no leading or trailing
					// separator; NameFactoryTest expects rows (en, Mail) and (ko, 메일) to come out
					// as "en^Mail|ko^메일".
					if (sb.length() > 0)
						sb.append(UtilCommon.sDelim_1);
					sb.append(rs.getString(1)).append(UtilCommon.sDelim_2).append(rs.getString(2));
				}
			}
			// No rows gives null rather than an empty string, as the remote interface promises.
			return sb.length() == 0 ? null : sb.toString();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private Connection getConnection() throws Exception {
		// Each call does a fresh JNDI lookup in the component environment, and the callers'
		// try-with-resources closes the connection it returns.
		DataSource ds = (DataSource)new InitialContext().lookup("java:comp/env/jdbc/portal");
		return ds.getConnection();
	}

	public void setSessionContext(SessionContext ctx) {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
