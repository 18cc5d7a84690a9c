/*
 * Tests NameFactory, which fetches names through the CM_Name bean in an embedded container and
 * caches them. The class setup starts the container and inserts the rows once. Each test first
 * clears the shared singleton's cache, so results do not depend on test order. The cache test
 * shows that single names and all-language strings are cached under different keys and are dropped
 * separately.
 */
package sutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import example.Example;

/** Names come from the CM_Name bean in OpenEJB embedded (src/test/resources/jndi.properties). */
public class NameFactoryTest {

	private static final String UPDATE = "UPDATE CM_NAME SET RSNAME = ? WHERE RSID = ?";
	/** The stand-in locale's default language */
	private static final String LANG = Locale.getDefault().getLanguage();

	/**
	 * The factory is a singleton, so its cache persists across test instances; clearCache exists
	 * because of this.
	 */
	private NameFactory names = NameFactory.getInstance();

	@BeforeClass
	public static void startContainer() throws Exception {
		Example.startContainer();
		// RS_BOARD is inserted under the JVM's default language, which the language-less lookups
		// fall back to.
		Example.execute(Example.INSERT_NAME, "C001", "RS_BOARD", LANG, "Board");
		Example.execute(Example.INSERT_NAME, "C001", "RS_MAIL", "en", "Mail");
		Example.execute(Example.INSERT_NAME, "C001", "RS_MAIL", "ko", "메일");
		Example.execute(Example.INSERT_NAME, "C001", "RS_CACHE", LANG, "first");
	}

	@Before
	public void clearCache() {
		names.clear();
	}

	@Test
	public void getName() {
		assertEquals("메일", names.getName("C001", "RS_MAIL", "ko"));
		// The two-argument getName uses the default language.
		assertEquals("Board", names.getName("C001", "RS_BOARD"));
		// The company ID is trimmed and a blank language falls back to the default one.
		assertEquals("Board", names.getName(" C001 ", "RS_BOARD", " "));
		// A missing single name gives the text "No name found", whereas getAllName gives null.
		assertEquals("No name found", names.getName("C001", "RS_NONE", "ko"));
		assertEquals("", names.getName("C001", " ", "ko"));
	}

	@Test
	public void getAllName() {
		// Pairs come in LANGTYPE order, en before ko.
		assertEquals("en^Mail|ko^메일", names.getAllName("C001", "RS_MAIL"));
		assertNull(names.getAllName("C001", "RS_NONE"));
	}

	// Served from the cache until clear or remove drops it
	@Test
	public void cacheUntilClearOrRemove() throws Exception {
		assertEquals("first", names.getName("C001", "RS_CACHE", LANG));
		assertEquals(LANG + "^first", names.getAllName("C001", "RS_CACHE"));
		Example.execute(UPDATE, "second", "RS_CACHE");
		assertEquals("first", names.getName("C001", "RS_CACHE", LANG));
		// A single name is cached under company + resource ID + language, so this remove drops
		// only that entry.
		names.remove("C001RS_CACHE" + LANG);
		assertEquals("second", names.getName("C001", "RS_CACHE", LANG));
		// The all-language string is cached separately and still shows the old value.
		assertEquals(LANG + "^first", names.getAllName("C001", "RS_CACHE"));
		// The all-language entry is keyed by the resource ID alone.
		names.remove("RS_CACHE");
		assertEquals(LANG + "^second", names.getAllName("C001", "RS_CACHE"));

		Example.execute(UPDATE, "third", "RS_CACHE");
		// clear drops both kinds of entry, so both lookups then see the newest row.
		names.clear();
		assertEquals("third", names.getName("C001", "RS_CACHE", LANG));
		assertEquals(LANG + "^third", names.getAllName("C001", "RS_CACHE"));
	}
}
