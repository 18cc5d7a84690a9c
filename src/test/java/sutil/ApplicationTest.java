/*
 * Tests Application's settings against the test resources. The settings load on first use and fill
 * static fields, and an included file is merged into its group. The tests also cover dotted keys
 * with defaults, legacy key mapping, ${KEY} templates and per-company values. Numeric and list
 * readers, the full settings list and reloading are checked as well. The reload test edits
 * Application.xml and restores it, so it must leave the file as it found it.
 */
package sutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Reads the settings in src/test/resources/properties. */
public class ApplicationTest {

	// Loaded at first use, static fields filled, the INCLUDE'd file merged into its group
	@Test
	public void loadsAtFirstUse() {
		assertEquals("T001", Application.COMPID);
		assertEquals("yyyy.MM.dd", Application.DATE_FORMAT);
		assertTrue(Application.DEBUG);
		// MAX_FILE comes from the INCLUDE'd file, which shows that file was merged into the BOARD
		// group.
		assertEquals("5", Application.getValue("BOARD.MAX_FILE"));
		assertEquals("board", Application.getValue("BOARD.TITLE"));
	}

	// Dotted key with default, old key mapping, ${KEY} templates
	@Test
	public void readsByKey() {
		assertEquals("none", Application.getValue("BOARD.NO_SUCH", "none"));
		// getString gives "" for an unknown key, where getValue gives the caller's default.
		assertEquals("", Application.getString("NO_SUCH"));
		assertEquals("10", Application.getString("OLD_PAGE_SIZE"));
		// The legacy key resolves through getString but not through getXmlString, which only reads
		// dotted XML keys.
		assertEquals("", Application.getXmlString("OLD_PAGE_SIZE"));
		assertEquals("/portal/main.jsp", Application.getXmlString("WEB_INFO.STARTPAGE"));
		// A template whose key is unknown is left unexpanded.
		assertEquals("${NO.SUCH}/main.jsp", Application.getValue("WEB_INFO.BROKEN"));
	}

	// A company's value, else the common one
	@Test
	public void companyValues() {
		// C002 has its own value of 20, while C003 has none and falls back to the common value of
		// 10.
		assertEquals("20", Application.getString("C002", "BOARD.PAGE_SIZE", ""));
		assertEquals("10", Application.getXmlString("C003", "BOARD.PAGE_SIZE", ""));
		// The int-default overload converts the company value, so C002 gets 20 and a missing key
		// returns the default 3.
		assertEquals(20, Application.getString("C002", "OLD_PAGE_SIZE", 0));
		assertEquals(3, Application.getString("C002", "BOARD.NO_SUCH", 3));
	}

	@Test
	public void numbersAndLists() {
		assertEquals(10, Application.getInt("BOARD.PAGE_SIZE"));
		// getInt gives 0 for a missing key, but a non-numeric value throws, as nonNumericIntThrows
		// shows.
		assertEquals(0, Application.getInt("BOARD.NO_SUCH"));
		assertEquals(7, Application.getInt("BOARD.NO_SUCH", 7));
		assertEquals(5, Application.getValueInt("BOARD.MAX_FILE"));
		assertArrayEquals(new String[] { "web1", "web2" }, Application.getValueArray("BOARD.SERVERS"));
		assertNull(Application.getValueArray("BOARD.NO_SUCH"));
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericIntThrows() {
		Application.getInt("BOARD.TITLE");
	}

	@Test
	public void allSettingsAndFolder() {
		assertTrue(Application.getPropHome().endsWith("/properties/"));
		Map<String, String> all = new HashMap<>();
		// Each entry from getAllString is a String[] of {key, common value}.
		for (Object setting : Application.getAllString()) {
			all.put(((String[])setting)[0], ((String[])setting)[1]);
		}
		assertEquals("T001", all.get("BASIC_INFO.COMPID"));
		assertEquals("10", all.get("BOARD.PAGE_SIZE"));
		assertEquals("5", all.get("BOARD.MAX_FILE"));
	}

	// Values stay cached until loadNew reads the files again
	@Test
	public void loadNewReadsTheFilesAgain() throws Exception {
		Path xml = Paths.get(Application.getPropHome(), "Application.xml");
		String original = new String(Files.readAllBytes(xml), "UTF-8");
		assertEquals("board", Application.getValue("BOARD.TITLE"));
		try {
			Files.write(xml, original.replace("<VALUE>board</VALUE>", "<VALUE>notice</VALUE>").getBytes("UTF-8"));
			// The file has changed, but the cached value is still served until loadNew.
			assertEquals("board", Application.getValue("BOARD.TITLE"));
			Application.loadNew();
			assertEquals("notice", Application.getValue("BOARD.TITLE"));
			// After a reload the included file is merged again, so its settings survive.
			assertEquals("5", Application.getValue("BOARD.MAX_FILE"));
		} finally {
			// Restoring the file and reloading keeps later tests on the original values.
			Files.write(xml, original.getBytes("UTF-8"));
			Application.loadNew();
		}
	}
}
