/*
 * Tests UtilCommon's static helpers. They cover width-aware string handling, replacement,
 * splitting, null handling, HTML escaping and tag stripping, and URL and reserved-word expansion.
 * They also cover request and session templating, script output to a JspWriter, ID generation, SQL
 * token guards, error reports and the UM_AES-backed encryption wrappers. Request, session and
 * writer are Mockito mocks, so the script tests check the exact print and println sequence and
 * that empty input writes nothing.
 */
package sutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import org.junit.Test;
import org.mockito.InOrder;

public class UtilCommonTest {

	@Test
	public void doubleByteWidth() {
		// The input is trimmed and Hangul counts as two: a + b + 가 gives 1+1+2=4.
		assertEquals(4, UtilCommon.gf_LenAtDb(" ab가 "));
		assertEquals(0, UtilCommon.gf_LenAtDb(null));
		// a and b take width 2, and adding 가 would make 4 > 3, so the text is cut to "ab" plus
		// "..."; with limit 5 the whole width of 5 fits.
		assertEquals("ab...", UtilCommon.gf_LeftAtDb("ab가c", 3));
		assertEquals("ab가c", UtilCommon.gf_LeftAtDb("ab가c", 5));
		assertEquals("", UtilCommon.gf_LeftAtDb(null, 3));
		// gf_Len counts characters after trimming rather than width.
		assertEquals(2, UtilCommon.gf_Len(" 가나 "));
		assertEquals("007", UtilCommon.fillChar("7", "0", 3));
		// Padding counts 가 as width 2, so a single "*" reaches 3; input longer than the target is
		// returned unchanged.
		assertEquals("*가", UtilCommon.fillChar("가", "*", 3));
		assertEquals("1234", UtilCommon.fillChar("1234", "0", 3));
	}

	@Test
	public void textReplacement() {
		// Inserted text is not rescanned, so replacing "-" with "--" ends.
		assertEquals("a--b--c", UtilCommon.replace("a-b-c", "-", "--"));
		assertEquals("abc", UtilCommon.replace(" abc ", "bc", "x"));
		assertEquals("a<br>b", UtilCommon.replaceout("a\r\nb", "\r\n", "<br>"));
		assertEquals("", UtilCommon.replaceout("", "\r\n", "<br>"));
		assertEquals("a<br>", UtilCommon.replaceout("a\r\n", "\r\n", "<br>"));
		// replaceout replaces the single occurrence of "ab" with "x", and the original trailing
		// "x" stays, giving "xx".
		assertEquals("xx", UtilCommon.replaceout("abx", "ab", "x"));
		assertEquals("a--b--c", UtilCommon.replacestr("aXbXc", "X", "--"));
		assertNull(UtilCommon.replacestr(null, "X", "--"));
	}

	@Test
	public void splittingAndTokens() {
		// Empty tokens are kept, including the trailing one, unlike String.split.
		assertArrayEquals(new String[] { "a", "", "b", "" }, UtilCommon.split("a||b|", "|"));
		// A multi-character delimiter is matched as a literal.
		assertArrayEquals(new String[] { "a", "b" }, UtilCommon.split("a<>b", "<>"));
		// Tokens are matched whole: "1" is found as the last token but not inside "10" or "11".
		assertTrue(UtilCommon.isExistStr("10,,11,1", "1", ","));
		assertFalse(UtilCommon.isExistStr("10,11", "1", ","));
		String[] priv = UtilCommon.getPrivArray("('1','2')");
		assertArrayEquals(new String[] { "1", "2" }, priv);
		// One placeholder is produced per element, and null gives a literal empty-string list.
		assertEquals(" (?,?) ", UtilCommon.getPrivQuery(priv));
		assertEquals(" ('') ", UtilCommon.getPrivQuery(null));
		// The input is trimmed first and an end past the length is clamped, so " abcdef " from 1
		// gives "bcdef".
		assertEquals("bcdef", UtilCommon.SubString(" abcdef ", 1, 10));
		assertEquals("bc", UtilCommon.SubString("abcdef", 1, 3));
		assertEquals("2026/12/17", UtilCommon.SplitDate("20261217"));
		assertNull(UtilCommon.SplitDate(null));
		assertEquals("", UtilCommon.SplitDate(new String(new char[0])));
		// A null middle part becomes empty, which leaves a double hyphen; removePhoneHyphen keeps
		// that empty part.
		assertEquals("02--1234", UtilCommon.addPhoneHyphen("02", null, "1234"));
		assertArrayEquals(new String[] { "02", "123", "4567" }, UtilCommon.removePhoneHyphen("02-123-4567"));
		assertArrayEquals(new String[] { "02", "", "1234" }, UtilCommon.removePhoneHyphen("02--1234"));
	}

	@Test
	public void nullHandling() {
		assertEquals("", UtilCommon.GF_NULL(null));
		// GF_NULL only maps null to "" and does not trim, unlike Trim.
		assertEquals(" a ", UtilCommon.GF_NULL(" a "));
		assertEquals("", UtilCommon.Trim(null));
		assertEquals("a", UtilCommon.Trim(" a "));
		// A blank string counts as empty.
		assertTrue(UtilCommon.isNullOrEmpty(" "));
		assertTrue(UtilCommon.isNullOrEmpty(null));
		assertFalse(UtilCommon.isNullOrEmpty("a"));
	}

	@Test
	public void htmlText() {
		// Space, quotes, ampersand, apostrophe, #, % and backslash are all turned into entities.
		assertEquals("&lt;a&#32;href=&quot;x&quot;&gt;&amp;&#39;&#35;&#37;&#92;", UtilCommon.convert("<a href=\"x\">&'#%\\"));
		assertEquals("", UtilCommon.convert(null));
		// "<" is escaped, CRLF and LF become spaces, and text between ^# and #^ is wrapped in a
		// highlight span; empty input gives &nbsp;.
		assertEquals("a&lt;b c d <span class='comm_search_orang'>e</span>", UtilCommon.formatHtml("a<b\r\nc\nd ^#e#^"));
		assertEquals("&nbsp;", UtilCommon.formatHtml(""));
		assertEquals("it\\'s \\\"x\\\"", UtilCommon.escapeSpecialChar("it's \"x\""));
		// Head, script and all tags are removed and &nbsp; is dropped without a space, giving
		// "Hithere".
		assertEquals("Hithere", UtilCommon.stripTag("<html><head><title>T</title></head><body><script>x()</script><p>Hi&nbsp;there</p></body></html>"));
		// Script and style blocks are removed even when they span line breaks.
		assertEquals("Hi", UtilCommon.stripTag("<script>\nx();\n</script><style>\np{}\n</style><p>Hi</p>"));
		// CRLF, LF and CR each become one break tag.
		assertEquals("a<BR />b<BR />c<BR />d", UtilCommon.nl2br("a\r\nb\nc\rd"));
		assertEquals("", UtilCommon.nl2br(null));
		assertTrue(UtilCommon.Is_HtmlCode("x <Embed src=a>"));
		assertFalse(UtilCommon.Is_HtmlCode("plain"));
		// uni_chk flags text containing the replacement character U+FFFD.
		assertTrue(UtilCommon.uni_chk("a\uFFFDb"));
		assertFalse(UtilCommon.uni_chk("가b"));
		assertEquals("A", UtilCommon.ascTochar(65));
		// The second argument repeats the character: code 45 three times.
		assertEquals("---", UtilCommon.ascTochar(45, 3));
	}

	@Test
	public void urlsAndReservedWords() {
		// With flag N a scheme is added, with Y the URL is left alone, and URLs starting with a
		// reserved word are never changed.
		assertEquals("http://www.a.com", UtilCommon.urlChk("www.a.com", "N"));
		assertEquals("www.a.com", UtilCommon.urlChk("www.a.com", "Y"));
		assertEquals("<OMWEBSVR>/mail", UtilCommon.urlChk("<OMWEBSVR>/mail", "N"));
		assertEquals("www.a.com", UtilCommon.urlChk1(" http://www.a.com", "N"));
		assertEquals("https://a", UtilCommon.urlChk1("https://a", "N"));
		assertEquals("", UtilCommon.urlChk1(null, "N"));
		assertEquals("<OMWEBSVR>/mail", UtilCommon.urlChk2("<OMWEBSVR>/mail", "N"));
		assertEquals("http://www.a.com", UtilCommon.urlChk2("www.a.com", "N"));
		assertEquals("Y", UtilCommon.Pre_ReservedW2("<ABCD>"));
		assertEquals("N", UtilCommon.Pre_ReservedW2("<AB>"));
		// Only a bracketed word at the start counts as reserved; "<AB>" and "x<ABCD>" do not.
		assertEquals("N", UtilCommon.Pre_ReservedW2("x<ABCD>"));
		// Known placeholders are replaced by the given values, and unknown brackets such as <b>
		// stay as they are.
		assertEquals("http://om/mail?u=kim&c=http://comm", UtilCommon.gf_ConvertReservedW("<OMWEBSVR>/mail?u=<USERID>&c=<COMMWEBLOC>", "http://om", "http://comm", "kim"));
		assertEquals("a<b>ckim", UtilCommon.gf_ConvertReservedW("a<b>c<USERID>", "", "", "kim"));
		assertEquals("x http://om/y <b", UtilCommon.gf_ConvertReservedW("x <OMWEBSVR>/y <b", "http://om", "", ""));
		assertEquals("", UtilCommon.gf_ConvertReservedW(null, "http://om", "", ""));
		assertEquals("a" + File.separator + "b", UtilCommon.addDir("a", "b"));
		// A separator is added only when the directory does not already end with "/", and a null
		// directory gives the name alone.
		assertEquals("a/b", UtilCommon.addDir("a/", "b"));
		assertEquals("b", UtilCommon.addDir(null, "b"));
	}

	@Test
	public void requestAndSession() {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession(true)).thenReturn(session);
		when(session.getAttribute("USERID")).thenReturn("kim");
		when(session.getAttribute("KMURL")).thenReturn("http://km");
		when(request.getParameterValues("body")).thenReturn(new String[] { "ab", "cd" });

		// Each session attribute name between the \35 and \22 markers is replaced by its value
		// from the session.
		assertEquals("id=kim;name=kim", UtilCommon.replaceSession(request, "id=\35USERID\22;name=\35USERID\22"));
		assertEquals("", UtilCommon.replaceSession(request, ""));
		// The request overload takes <KMURL> and <USERID> from the session.
		assertEquals("http://km/doc?u=kim", UtilCommon.gf_ConvertReservedW("<KMURL>/doc?u=<USERID>", request));
		assertEquals("a<b>ckim", UtilCommon.gf_ConvertReservedW("a<b>c<USERID>", request));
		// All values of the multi-valued parameter are joined in order.
		assertEquals("abcd", UtilCommon.gf_ConCatLongstr(request, "body"));
	}

	@Test
	public void scriptOutput() throws Exception {
		JspWriter out = mock(JspWriter.class);
		UtilCommon.script(out, "go();");
		UtilCommon.scriptAlert(out, "say \"hi\"");
		UtilCommon.scriptAlert(out, "m", "history.back();");
		InOrder order = inOrder(out);
		order.verify(out).println("<script type='text/javascript'>");
		order.verify(out).println("go();");
		order.verify(out).println("</script>");
		order.verify(out).println("<script type='text/javascript'>");
		// scriptAlert escapes double quotes and prints the alert and the closing tag in a single
		// print after the opening println.
		order.verify(out).print("alert(\"say \\\"hi\\\"\");</script>");
		order.verify(out).println("<script type='text/javascript'>");
		order.verify(out).print("alert(\"m\");history.back();</script>");

		JspWriter unused = mock(JspWriter.class);
		UtilCommon.script(unused, "");
		UtilCommon.scriptAlert(unused, null);
		UtilCommon.scriptAlert(unused, "", "x");
		// Empty or null script or message writes nothing at all.
		verifyNoInteractions(unused);
	}

	@Test
	public void ids() {
		String id = UtilCommon.idMake("MSG");
		// The prefix is followed by 21 digits, and two consecutive calls differ.
		assertTrue(id, id.matches("MSG\\d{21}"));
		assertNotEquals(id, UtilCommon.idMake("MSG"));
		String fileId = UtilCommon.FileIdMake("F");
		assertTrue(fileId, fileId.matches("F\\d{18,19}"));
	}

	@Test
	public void queryTokenGuards() {
		assertEquals(" desc ", UtilCommon.checkQueryOrderToken(" desc "));
		// Anything other than an ordering word, or null, becomes "ASC"; a valid word passes
		// through with its spaces.
		assertEquals("ASC", UtilCommon.checkQueryOrderToken("1; DROP TABLE X"));
		assertEquals("ASC", UtilCommon.checkQueryOrderToken(null));
		// Only the first word of a field token is kept.
		assertEquals("name", UtilCommon.checkQueryFieldToken("name desc"));
		assertEquals("name", UtilCommon.checkQueryFieldToken("name"));
		assertFalse(UtilCommon.containNumber("user_name"));
		assertTrue(UtilCommon.containNumber("name1"));
		assertTrue(UtilCommon.containNumber(""));
	}

	@Test
	public void errorReports() {
		Exception cause = new IllegalStateException("boom");
		// The cause's stack trace is put inside the ProcessingException message between start
		// markers.
		ProcessingException pe = UtilCommon.handleError(cause);
		assertTrue(pe.getMessage().contains("ERROR(message start)"));
		assertTrue(pe.getMessage().contains("java.lang.IllegalStateException: boom"));
		assertTrue(UtilCommon.getStackTrace(cause).startsWith("java.lang.IllegalStateException: boom"));
		assertNull(UtilCommon.getStackTrace(null));
	}

	// UM_AES with the key of the tests' Application.xml
	@Test
	public void encryption() {
		String enc = UtilCommon.getNewEncData("비밀 secret");
		// The output differs from the input and decrypts back to it; null and "" map to "".
		assertNotEquals("비밀 secret", enc);
		assertEquals("비밀 secret", UtilCommon.getNewDecData(enc));
		assertEquals("", UtilCommon.getNewEncData(null));
		assertEquals("", UtilCommon.getNewDecData(""));
	}

	@Test(expected = IllegalArgumentException.class)
	public void blankDataIsRefused() {
		// Blank input is refused with IllegalArgumentException instead of being encrypted.
		UtilCommon.getNewEncData("  ");
	}
}
