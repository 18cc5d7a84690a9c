package example;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;

import sutil.Application;
import sutil.NameFactory;
import sutil.UtilCommon;

/**
 * The README's example. It does the host's part (starts the embedded container that jndi.properties
 * names, creates CM_NAME from the shipped schema, inserts two names), then uses the library as a
 * portal page would.
 */
public class Example {

	/** Adds one name: company, resource ID, language, name */
	public static final String INSERT_NAME = "INSERT INTO CM_NAME (COMPID, RSID, LANGTYPE, RSNAME) VALUES (?, ?, ?, ?)";

	public static void main(String[] args) throws Exception {
		startContainer();
		execute(INSERT_NAME, "C001", "RS_BOARD", "en", "Notice board");
		execute(INSERT_NAME, "C001", "RS_MAIL", "en", "Mail");

		System.out.println("Application.getValue(\"DATE_INFO.DATE_FORMAT\") = " + Application.getValue("DATE_INFO.DATE_FORMAT"));
		String name = NameFactory.getInstance().getName("C001", "RS_BOARD", "en");
		System.out.println("NameFactory getName(C001, RS_BOARD, en) = " + name);
		System.out.println("NameFactory getName(C001, RS_NONE, en) = " + NameFactory.getInstance().getName("C001", "RS_NONE", "en"));
		System.out.println("UtilCommon.gf_LeftAtDb(name, 6) = " + UtilCommon.gf_LeftAtDb(name, 6));
	}

	/** Starts the container on the first InitialContext and creates CM_NAME from sql/CM_NAME.sql. */
	public static void startContainer() throws Exception {
		new InitialContext();
		try (InputStream in = Example.class.getResourceAsStream("/sql/CM_NAME.sql")) {
			execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Runs one statement on the container's in-memory database, the values as parameters. */
	public static void execute(String sql, String... values) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:portal", "sa", "");
				PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setString(i + 1, values[i]);
			}
			ps.executeUpdate();
		}
	}
}
