package sutil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

import user.um_util.UM_AES;

public class UtilCommon
{
	private static int iCount = new Random().nextInt();

	public static String sDelim_1 = "|";											// 다중 파라미터 use
	public static String sDelim_2 = "^";											// 다중 파라미터 use
    public static String sDelim_3 = "`";                                            // 다중 파라미터 use
	public static String sMandatory = " *";

    private static final Pattern HTML_SCRIPT = Pattern.compile("\\<script[^>]*?>.*?\\<\\/script\\>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML_STYLE = Pattern.compile("\\<style[^>]*?>.*?\\<\\/style\\>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML_OPTION = Pattern.compile("\\<option[^>]*?>.*?\\<\\/option\\>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML_TITLE = Pattern.compile("\\<title\\>(.*?)\\<\\/title\\>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML_HEAD = Pattern.compile("\\<head\\>(.*?)\\<\\/head\\>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML_TAG = Pattern.compile("\\<.*?\\>", Pattern.CASE_INSENSITIVE);


	/**
	 * 허용된 길이에 맞게 문자열을 리턴한다. (2byte문자는 Two Byte로 처리)
	 * @param szAllText			입력한 값
	 * @return					문자열 길이
	 */
	public static int gf_LenAtDb(String szAllText)
	{
		int     nLen = 0 ;          // Return 할 길이.
		char    szEach;
		szAllText = Trim(szAllText) ;

		for(int i=0 ; i<szAllText.length() ;i++)
		{
			szEach = szAllText.charAt(i);
			// Chars 0..255 count as one unit and all others as two, so "ab가" measures 4. The
			// string is trimmed first, and null measures 0.
			if(szEach >= 0 && szEach<= 255)
				nLen++;
			else
				nLen+=2;
		}        
		return nLen ;
	}


	/**
	 * 허용된 길이에 맞게 문자를 자른다. (2byte문자는 자를때도 반영됨)
	 * @param szInput			입력한 값
	 * @param nLen				자를 문자열 길이
	 * @return					문자열
	 */
	public static String gf_LeftAtDb(String szInput, int nLen)
	{
		String szLeft;
		szLeft = Trim(szInput);
		int nszLeft = szLeft.length();
		
		// Each prefix of the untrimmed input is weighed until it exceeds nLen, then the last
		// fitting prefix gets "..." appended. The suffix is not counted against nLen. With nLen 3,
		// "ab가c" gives "ab...". Null or empty input returns "".
		for(int i=1 ; i<=nszLeft ; i++)
		{
			szLeft = szInput.substring(0, i);
			
			if(gf_LenAtDb(szLeft) > nLen)
			{
				szLeft = szInput.substring(0, i-1);
				szLeft=szLeft+"...";
				break;
			}
			
		}
		return	szLeft ;
	}
	
	public static String replace(String strSrc, String strFind, String strReplace) 
	{
		String strBuf = "";

		// Only one-character search strings are replaced. Any other strFind returns the trimmed
		// source unchanged.
		if(strFind == null || strFind.equals("") || strFind.length() != 1) {		
			strBuf = Trim(strSrc);
		}
		else {
			if(!strSrc.equals("")) {
				strBuf = strSrc;
				int fIdx = 0;
				int cIdx = 0;
				while(strBuf.indexOf(strFind, cIdx) != -1 && cIdx < strBuf.length()) {
					fIdx = strBuf.indexOf(strFind, cIdx);
					// Scanning resumes after the inserted text, so a replacement containing
					// strFind is not matched again. strSrc must be non-null in this branch.
					strBuf = strBuf.substring(0, fIdx) + strReplace + strBuf.substring(fIdx + strFind.length());
					cIdx = fIdx + strReplace.length();
				}
			}
		}
		return strBuf;
	}

	public static String replaceout(String strSrc, String strFind, String strReplace) 
	{
		String strBuf = "";

		if(!strSrc.equals("")) {
			String str;
			int i;

			for(i = 0; i < strSrc.length()-1; i++) {
				// The source is read as two-character windows, so only a two-character strFind can
				// match, and a match consumes both characters.
				str = strSrc.substring(i, i + 2);
				if(str.equals(strFind)){
					strBuf += strReplace;
					i++;
				}
				else
					strBuf += str.substring(0,1);
			}
			if (i == strSrc.length()-1)
				strBuf += strSrc.substring(strSrc.length()-1);
		}
		return strBuf;
	}

	public static String replacestr(String text, String repl, String with) 
	{
	    if (text == null || repl == null || with == null) 
	    {
	        return text;
	    }
	
	    StringBuffer buf = new StringBuffer(text.length());
	    int start = 0, end = 0;
	    while( (end = text.indexOf(repl, start)) != -1 ) 
	    {
	        buf.append(text.substring(start, end)).append(with);
	        start = end + repl.length();
	    }
	
	    buf.append(text.substring(start));
	    return buf.toString();
	}

	public static String replaceSession(HttpServletRequest request, String strSrc) 
	{
		String strBuf = "";
		
		HttpSession session = request.getSession(true);

		if(!strSrc.equals("")) {
			strBuf = strSrc;
			int fIdx = 0, fIdxend = 0, cIdx = 0;
			String strFind1 = "\35";
			String strFind2 = ""+(char)(18) ;
			String strReplace = "";
			
			// Each span from the start marker to the end marker is replaced by the session
			// attribute named by the text between them. cIdx stays 0, so the loop ends only when
			// no start marker is left.
			while(strBuf.indexOf(strFind1, cIdx) != -1 && cIdx < strBuf.length()) {
				fIdx = strBuf.indexOf(strFind1, cIdx);
				fIdxend = strBuf.indexOf(strFind2, cIdx);
				strReplace = (String)session.getAttribute(strBuf.substring(fIdx + strFind1.length(), fIdxend));
				strBuf = strBuf.substring(0, fIdx) + strReplace + strBuf.substring(fIdxend + strFind2.length());
			}
		}

		return strBuf;
	}
	
	
		
	/**
	 *	년월일(8)을 년/월/일로 바꾼다.
	 *	- input  'YYYYMMDD'
	 *	- output 'YYYY/MM/DD'
	 */
	public static String SplitDate(String strDate)
	{
		if(strDate != null && !strDate.equals(""))
		{
			strDate =  (strDate.substring(0,4)+ "/"+ strDate.substring(4,6)+ "/"+ strDate.substring(6,8));		
		}	
		
		return strDate;
	}
	
	/**
	 * null 값 체크
	 * @param arg		입력한 값
	 * @return			변환된 값
	 */
	public static String GF_NULL(String arg)
	{
		if(arg == null || arg == "")
			arg = "";
		return arg;
	}
	
	/**
	 * null 값을 trim 함
	 * @param str		입력한 값
	 * @return			변환된 값
	 */
	public static String Trim(String str)
	{
		if(str == null) 
			return "";
		return str.trim();
	}
	
	public static boolean isNullOrEmpty(String str) {
		if(Trim(str).length()==0) {
			return true;
		}
		
		return false;
	}

	/**
	 * phone1, phone2, phone3을 '-'로 구분하여 합친다.
	 * @param phone1		입력한 값1
	 * @param phone2		입력한 값2
     * @param phone3		입력한 값3
	 * @return				합쳐진 값
	 */
	public static String addPhoneHyphen(String phone1, String phone2, String phone3)
	{
		if(phone1 == null) {
			phone1 = "";
		}

		if(phone2 == null) {
			phone2 = "";
		}

		if(phone3 == null) {
			phone3 = "";
		}
		return phone1 + '-' + phone2 + '-' + phone3; 
	}

	/**
	 * '-'로 합친 전화번호를 '-'를 삭제후 각각의 범위로 나눈다.
	 * @param phoneWithHyphen	전화번호(합쳐진값)
	 * @return					범위값이 나누어진 전화번호 (0, 1, 2)
	 */
	public static String[] removePhoneHyphen(String phoneWithHyphen)
	{
		String retPhone[] = new String[3];
		String[] stPhone = split(phoneWithHyphen,"-");

		for (int i=0; i < retPhone.length; i++)
		{
			// Empty parts are kept, so "02--1234", as addPhoneHyphen builds from an empty middle
			// part, gives "02", "" and "1234".
			retPhone[i] = stPhone[i];
		}		
		return retPhone;
	}

	/**
	 * HTML 문자열 변환
	 * @param strText 	String 	출력하고자 하는 파라메타값
	 * @return			String	변환된 값
	 */
	public static String convert(String strText) 
	{
		StringBuffer strOutput = new StringBuffer("");
		char strTmp;
		if(strText==null) strText="";

		String  strInput = strText;
		int     nCount = strInput.length();
		
		for(int i=0; i<nCount; i++) 
		{
			strTmp = strInput.charAt(i);
			// Space is encoded too, so runs of blanks survive HTML whitespace collapsing.
			if(strTmp == 60)		strOutput.append("&lt;");
			else if(strTmp == 62)	strOutput.append("&gt;");
			else if(strTmp == 38)	strOutput.append("&amp;");  //&
			else if(strTmp == 37)	strOutput.append("&#37;");  //%
			else if(strTmp == 34)	strOutput.append("&quot;"); //"
			else if(strTmp == 39)   strOutput.append("&#39;"); //'
			else if(strTmp == 35)	strOutput.append("&#35;");//#
			else if(strTmp == 32)	strOutput.append("&#32;");  //"blank"
			else if(strTmp == 92)	strOutput.append("&#92;");  //"\"
			else strOutput.append(strTmp);
		}
		String convert = strOutput.toString();
		
		return convert;
	}
	
	/**
	 * 문자열에 특수문자가 있을경우 '\'를 붙여준다
	 * @param 	str				문자열
	 * @return	String			변환된 문자열 
	 */
	public static String escapeSpecialChar(String str) {
		// In a replaceAll replacement a backslash is itself an escape, so four in source yield one
		// literal backslash before the quote.
		str = str.replaceAll("'", "\\\\'");
		str = str.replaceAll("\"", "\\\\\"");
		
		return str;	
	}
	/**
	 * 메세지 ID 중복방지를 위해 순차번호 생성
	 * @return	순차번호 
	 */
	private synchronized static int getCount() 
	{		
		// After the increment the value wraps to 0 at 10000 and anything below 1000 is raised to
		// 1000, so the result is always in 1000..9999 and always four digits. A negative random
		// seed yields 1000 on the first call, and 9999 is followed by 1000.
		iCount++;
		iCount = (iCount<10000 ? iCount : 0); 
		iCount = (iCount>=1000 ? iCount : 1000);
		
		return iCount;
	}
	
	/**
	 * 메세지 ID 생성
	 * @param str	ID prefix
	 * @return	생성한 ID  
	 */
	public static String idMake (String str)
	{
		try
		{
			int count = getCount();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", new Locale("ko","KO"));
			String formattedValue = formatter.format(new Date());
			// The ID is the prefix, a 17-digit timestamp and the 4-digit counter, so it is always
			// 21 characters longer than the prefix.
			String id = str + formattedValue + count;
			
			return id;
		} catch(Exception e){
			e.printStackTrace();
			return str;
		}
	}
	
	/**
	 * URL에 'http://'를 붙여준다.
	 * @param 	strHomeUrl 	String 	변경할 문자열 값
	 * @param 	myFlag 		String 	변경할 글의 'http://' 여부
	 * @return	String	변환된 값
	 */
	public static String urlChk(String strHomeUrl, String myFlag) 
	{
		return urlChk2(strHomeUrl, myFlag);
	}

	public static String urlChk1(String strHomeUrl, String myFlag) 
	{
		if (strHomeUrl == null || strHomeUrl.equals(""))
			return "";

		try {
			if (Trim(myFlag).equals("N")) {

				String  strUrl;              // URL 주소 앞 7자리 검색.
				strUrl = strHomeUrl.trim();
				int len = strUrl.length();
				String strpreUrl=null;
				
				if(len < 7)
					strpreUrl = strUrl.substring(0, len);
				else
					strpreUrl = strUrl.substring(0, 7);
				
				// The prefix check is case-sensitive, and with any flag other than "N" the URL is
				// returned untouched.
				if (strpreUrl.equals("http://")) {
					strUrl = strUrl.substring(7);
					strHomeUrl = strUrl;
				} else {
					strHomeUrl = strUrl;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return strHomeUrl;
	}

	public static String urlChk2(String strHomeUrl, String myFlag) 
	{
		String      strUrl;                 // URL 주소 앞 7자리 검색.
		
		if (Trim(myFlag).equals("N")) {
			strUrl = strHomeUrl.trim();
			int len = strUrl.length();
			String strUrlTemp = null;
	
			if(len < 7) {
				strUrlTemp = strUrl.substring(0, len);
			}
			else {
				strUrlTemp = strUrl.substring(0, len);
			}

			if (Pre_ReservedW2(strHomeUrl).equals("N")) {
				strUrlTemp = "http://" + strHomeUrl;
			}

			strHomeUrl = strUrlTemp;
		}

		return strHomeUrl;
	}

	public static String Pre_ReservedW2(String strHomeUrl)  
	{
		// 예약어의 위치 파악..

		String Pre_ReservedW2 = null;
		int startIdx = strHomeUrl.indexOf("<",0);

		if (startIdx == 0)
		{
			int endIdx = strHomeUrl.indexOf(">",3);
		
			if (endIdx > 3)		
			{
		   		Pre_ReservedW2 = "Y";		//URL에 예약어가 있음
			} else {
		   		Pre_ReservedW2 = "N";		//URL에 예약어가 없음
			}
		} else {
		   Pre_ReservedW2 = "N";		//URL에 예약어가 없음
		}

		return Pre_ReservedW2;		//URL에 예약어가 있는지 여부를 return
	}
	
	/**
	 * Text 중 예약어(URL)를 OM URL주소로 치환한다.
	 * @param 	arg 		String 	변경할 글
	 * @param 	strOMWEBSVR String 	web서버URL 주소
	 * @param 	strCOMMWEBLOC String 	commweb web서버URL
	 * @param 	strUSERID 	String 	사용자 ID
	 * @return	String	변환된 값
	 */
	public static String gf_ConvertReservedW(String arg, String strOMWEBSVR, String strCOMMWEBLOC, String strUSERID ) 
	{
		String     strdes = "" ;           // 전체포맷
		String     strsrc = arg;           // Source
		String     str1 = "";              // 치환 대상 문자
		String     strleft = "";            // 좌측 치환하지 않아도 되는 문자
		String     strmid = "";             // 우측 치환 문자
		String     temp = "";

		if (arg == null || arg == "") {
			temp = "";
			return temp;
		}

		int index = strsrc.indexOf("<");		//스트링 중 예약어가 있는지 parsing

		while (true) {		// URL 주소에 예약어가 없을때 까지 반복.
	
			if (index == -1) {		//예약어가 없을때
				break;
			} else {				//예약어가 존재할때
				strleft = strsrc.substring(0,index);		//예약어가 있는 문자열 앞까지 분리
	
				strmid = strsrc.substring(index + 1);		//예약어를 포함한 문자열까지 분리
				int jndex = strmid.indexOf(">");		//예약어가 있는 문자열의 위치
				if (jndex == -1)		//예약어가 없을때
					break;

				str1 = strmid.substring(0,jndex);		//예약어만 분리
				if (str1.equals("OMWEBSVR")) {
					strdes = strdes + strleft + strOMWEBSVR;

				} else if (str1.equals("COMMWEBLOC"))	{
					strdes = strdes + strleft + strCOMMWEBLOC;

				} else if (str1.equals("USERID"))	{
					strdes = strdes + strleft + strUSERID;
				} else {
					strdes = strdes + strleft + "<" + str1 + ">";
				}
				strsrc = strmid.substring(jndex + 1);				//URL주소에 필요없는 앞부분을
				index = strsrc.indexOf("<");						//다시 반복 서치해야 하기 때문에
																	//URL에 예약어가 있는지 여부를
			}														//다시 검사함.

		}

		temp = strdes + strsrc;

		return temp;
	}

	public static String gf_ConvertReservedW(String arg, HttpServletRequest request) 
	{
		HttpSession session = request.getSession(true);

		String     strdes = "" ;           // 전체포맷
		String     strsrc = arg;           // Source
		String     str1 = "";              // 치환 대상 문자
		String     strleft = "";            // 좌측 치환하지 않아도 되는 문자
		String     strmid = "";             // 우측 치환 문자
		String     temp = "";

		String strOMWEBSVR = (String) session.getAttribute("OMWEBSVR");	// 치환값은 세션에서 가져옴
		String strCOMMWEBLOC = (String) session.getAttribute("COMMWEBLOC");
		String strUSERID = (String) session.getAttribute("USERID");
		String strKMURL = (String) session.getAttribute("KMURL");

		if (arg == null || arg == "") {
			temp = "";
			return temp;
		}

		int index = strsrc.indexOf("<");		//스트링 중 예약어가 있는지 parsing

		while (true) {		// URL 주소에 예약어가 없을때 까지 반복.
	
			if (index == -1) {		//예약어가 없을때
				break;
			} else {				//예약어가 존재할때
				strleft = strsrc.substring(0,index);		//예약어가 있는 문자열 앞까지 분리
	
				strmid = strsrc.substring(index + 1);		//예약어를 포함한 문자열까지 분리
				int jndex = strmid.indexOf(">");		//예약어가 있는 문자열의 위치
				if (jndex == -1)		//예약어가 없을때
					break;

				str1 = strmid.substring(0,jndex);		//예약어만 분리
				if (str1.equals("OMWEBSVR")) {
					strdes = strdes + strleft + strOMWEBSVR;

				} else if (str1.equals("COMMWEBLOC"))	{
					strdes = strdes + strleft + strCOMMWEBLOC;

				} else if (str1.equals("USERID"))	{
					strdes = strdes + strleft + strUSERID;

				} else if (str1.equals("KMURL"))	{
					strdes = strdes + strleft + strKMURL;
				} else {
					strdes = strdes + strleft + "<" + str1 + ">";
				}
				strsrc = strmid.substring(jndex + 1);				//URL주소에 필요없는 앞부분을
				index = strsrc.indexOf("<");						//다시 반복 서치해야 하기 때문에
																	//URL에 예약어가 있는지 여부를
			}														//다시 검사함.

		}

		temp = strdes + strsrc;

		return temp;
	}
	
	public static String SubString(String str, int start, int end)
	{
		String strTemp = str.trim();
		int len = strTemp.length();
		String strRet = null;

		// Only end is clamped to the trimmed length. start must still lie within it.
		if(len < end) {
			strRet = strTemp.substring(start, len);
		}
		else {
			strRet = strTemp.substring(start, end);
		}

		return strRet;
	}

	/**
	 * 허용된 길이에 맞게 문자열을 리턴한다. (2byte문자는 One Byte로 처리)
	 * @param szAllText			입력한 값
	 * @return					문자열 길이
	 */
	public static int gf_Len(String szAllText)
	{
		int nLen = 0;
		szAllText = Trim(szAllText);
		nLen = szAllText.length();
        
		return nLen ;
	}
	/**
	 * 문서번호를 생성한다.
	 * @param str
	 * @return
	 */
	public static String FileIdMake (String str)
	{
		try
		{
			int count = getCount();
			// The millisecond field prints at least two digits but up to three, so the timestamp
			// part is 14 or 15 characters before the 4-digit counter.
			SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSS", new Locale("de","DE"));
			String formattedValue = formatter.format(new Date());
			String id = str + formattedValue + count;

			return id;
		} catch(Exception e){
			e.printStackTrace();
			return str;
		}
	}

	/**
	 * request 로 넘어온 값이 긴 문자열일때 연결해서 하나의 스트링 값으로 리턴.
	 * @param request		HttpServletRequest Object
	 * @param strtmp			비교할 변수
	 * @return
	 */
	public static String gf_ConCatLongstr(HttpServletRequest request, String strtmp)
	{
		String	strbuf = "";

		// Joins all values of a repeated parameter in request order. The parameter must be
		// present, since getParameterValues returns null otherwise.
		for(int i=0 ; i<request.getParameterValues(strtmp).length ; i++) {
			strbuf += request.getParameterValues(strtmp)[i];
		}
		return strbuf ;
	}

	public static boolean Is_HtmlCode(String content)
	{
		content = content.toUpperCase();

		// Case-insensitive check for "<html" or "<embed" anywhere in the content.
		if (content.indexOf("<HTML") == -1 && content.indexOf("<EMBED") == -1)
			return false;
		else
			return true;
	}


	public static String ascTochar(int asc) {
		char div = (char)asc;
		return String.valueOf(div);
	}

	public static String ascTochar(int asc, int num) {
		char div = (char)asc;
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<num;i++){
			sb.append(String.valueOf(div));
		}
		return sb.toString();
	}



	public static boolean uni_chk(String unistr)
	{
 		int lng = unistr.length();

		int c = 0;
		String uni = "";
    	char[] temp = unistr.toCharArray();

		for(int i=0 ; i<lng ; i++) {
   			c = temp[i];
			uni = Integer.toString(c, 16);

   			// U+FFFD is the Unicode replacement character that appears where a decoder met bytes
   			// it could not map.
   			if (uni.equals("fffd")) {
   				return true;
   			}
		}
		return false;
	}


	public static boolean isExistStr(String source,String str,String del)
	{
		boolean ret = false;
		StringTokenizer stn = new StringTokenizer(source,del);
		while(stn.hasMoreTokens()) {
			// Whole-token comparison, so "1" is not found in "10,11". Empty tokens are skipped.
			if (stn.nextToken().equals(str)) {
				ret = true;
				break;
			}
		}
		return ret;
	}




	public static String[] split(String strString,String strDeli)
	{
		int nCount=0; //스트링자를때 필요한토큰 수  
		int nLoc=0-strDeli.length(); //||왔다갔다하는 위치값
		//토큰의 갯수를 구한다.

		do{
			nCount++;
			// The first pass counts non-overlapping delimiters to size the array at occurrences +
			// 1. Unlike StringTokenizer, empty fields are kept: "a||b" split on "|" gives ["a",
			// "", "b"], and a trailing delimiter gives a trailing "".
			nLoc=strString.indexOf(strDeli,nLoc+strDeli.length());
		}while(nLoc!=-1);
      
		String strRemain=strString;
		String[] arrString=new String[nCount]; //스트링 분리시킨 값들을 담아둘 공간
		int nArrayCount=0;

		while(true) {
			nLoc=strRemain.indexOf(strDeli);
			//스트링에 구분자가 없으면 멈춤
			if(nLoc==-1)
				break;
      			arrString[nArrayCount]=strRemain.substring(0,nLoc);
      			strRemain=strRemain.substring(nLoc+strDeli.length());
			nArrayCount++;
		}

		arrString[nArrayCount]=strRemain; 

		return arrString;
	}

	/**
	 * 문자열 중 num 만큼의 길이로 셋팅해 주는 함수
	 * @param str			변환 대상 문자열
	 * @param chr			채우고자 하는 문자열
	 * @param num		    문자열 길이
	 * @return 변환된 문자열
	 */
	public static String fillChar(String str, String chr, int num) 
	{
		StringBuffer sb = new StringBuffer();

		int iLen = gf_LenAtDb(str);
		
		// Left-pads to width num measured by gf_LenAtDb: fillChar("7", "0", 3) gives "007". A
		// string already at or over num is returned neither padded nor cut, and a multi-character
		// chr adds its full length per missing unit.
		for (int i=0; i<(num-iLen); i++) 
		{
			sb.append(chr);
		}
		
		sb.append(str);
		
		return sb.toString();
	}

	public static String[] getPrivArray(String privList)
	{
		// Comma, parentheses and single quotes all act as separators, so "('1','2')" yields ["1",
		// "2"].
		StringTokenizer privToken = new StringTokenizer(privList, ",()'");
		int nPrivCnt = privToken.countTokens();
		String[] arrPriv = new String[nPrivCnt];
		int i=0;
		while (privToken.hasMoreTokens()) {
			arrPriv[i] = privToken.nextToken();
			i++;
		}
		return arrPriv;
	}

	// ('1,2,3') ==> ('?,?,?')
	public static String getPrivQuery(String[] arrPriv)
	{
		int nPrivCnt = arrPriv==null ? 0 : arrPriv.length;

		// An empty list still produces a valid IN clause, one that matches only the empty string.
		if (nPrivCnt < 1)
			return " ('') ";

		String privQuery = "";

		for (int i=0; i<nPrivCnt; i++) {
			if (i > 0)
				privQuery += ",";
			// One placeholder per element, so the caller must bind exactly arrPriv.length values
			// in order.
			privQuery += "?";
		}

		return " (" + privQuery + ") ";
	}

	public static String addDir(String dir1, String dir2) {
		if (dir1 == null)
			return dir2;
		// A trailing separator of either kind is not doubled. A null dir1 returns dir2 alone.
		if (dir1.endsWith("/") || dir1.endsWith("\\"))
			return dir1 + dir2;
		return dir1 + File.separator + dir2;
	}

	public static void script(JspWriter out, String script) {
			if (script == null || script.equals(""))
				return;
			try {
				out.println("<script type='text/javascript'>");
				out.println(script);
				out.println("</script>");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}

	//서버에서 실행하는 자바스크립트 실행 메시지
	public static void scriptAlert(JspWriter out, String msg) {
		if (msg == null || msg.equals(""))
			return;
		scriptAlert(out, msg, "");
	}
	
	public static void scriptAlert(JspWriter out, String msg, String opt) {
		if (msg == null || msg.equals(""))
			return;
		try {
			StringBuffer sb = new StringBuffer();
			out.println("<script type='text/javascript'>");
			sb.append("alert(\"").append(StringEscapeUtils.escapeJavaScript(msg)).append("\");");
			// opt must be non-null and is appended raw after the escaped alert. Only msg is
			// escaped.
			if (!opt.equals("")) {
				sb.append(opt);
			}
			sb.append("</script>");
			out.print(sb.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String stripTag(String html)
	{
		// Element blocks are removed with their contents before the generic tag pass, because once
		// tags are gone their contents can no longer be singled out.
		html = HTML_SCRIPT.matcher(html).replaceAll("");
		html = HTML_STYLE.matcher(html).replaceAll("");
		html = HTML_OPTION.matcher(html).replaceAll("");
		html = HTML_TITLE.matcher(html).replaceAll("");
		html = HTML_HEAD.matcher(html).replaceAll("");
		html = HTML_TAG.matcher(html).replaceAll("");
		html = html.replaceAll("&nbsp;", "");
		
		return html.trim();
	}

	public static String nl2br(String sInput) {
		if (isNullOrEmpty(sInput))
			return "";

		// CRLF must be replaced before lone CR and LF, or one pair would produce two breaks.
		sInput = sInput.replaceAll("\r\n", "<BR />");  // classic MS/DOS line separator
		sInput = sInput.replaceAll("\r", "<BR />");    // Macintosh OS9 line separator
		sInput = sInput.replaceAll("\n", "<BR />");    // Unix OSX line separator

		return sInput;
	}

	public static String checkQueryOrderToken(String input) {
		// Anything other than ASC or DESC, compared trimmed and case-insensitively, becomes "ASC".
		// Valid input is returned untrimmed.
		if (!Trim(input).equalsIgnoreCase("ASC") && !Trim(input).equalsIgnoreCase("DESC")) {
			return "ASC";
		}
		return input;
	}
	public static String checkQueryFieldToken(String input) {
		String output = input;
		int p = input.indexOf(" ");
		if (p >= 0) {
			output = input.substring(0, p);
		}
		return output;
	}
	
	public static boolean containNumber(String input) {
		// True for any input that is not entirely ASCII letters and underscores, including the
		// empty string.
		return !input.matches("[a-zA-Z_]+");
	}

	public static ProcessingException handleError(Exception e) {
		StringWriter sout = null;
		PrintWriter pout = null;
		try {
			sout = new StringWriter();
			pout = new PrintWriter(sout);
			pout.println("\n******** ERROR(message start)*******\n");
			e.printStackTrace(pout);
			pout.println("\n*********ERROR(message end)*********\n");
			System.out.println(e.toString());
			// The full stack trace goes between the marker lines. If building it fails, only the
			// message is kept.
			return new ProcessingException(sout.toString());
		}
		catch (Exception e1) {
			return new ProcessingException(e.getMessage());
		}
		finally 
		{
			if (sout != null) {
				try { sout.close(); } catch (Exception e1) {}
			}
			if (pout != null) {
				try { pout.close(); } catch (Exception e1) {}
			}
		}
	}

	public static String getNewDecData(String encData)
	{
		if(encData==null||encData.equals("")) {
			return "";
		}
		UM_AES aes = new UM_AES();
		String returnString = "";
		
		
		// Null or empty input returns "" above, so this throws IllegalArgumentException only for
		// whitespace-only input.
		Validate.isTrue(StringUtils.isNotBlank(encData), "Error_DecData");
		returnString = aes.decrypt(encData);
		
		return returnString;
	}

	public static String getNewEncData(String decData)
	{
		if(decData==null||decData.equals("")) {
			return "";
		}
		UM_AES aes = new UM_AES();
		String returnString = "";
		
		Validate.isTrue(StringUtils.isNotBlank(decData), "Error_EncData");
		returnString = aes.encrypt(decData);
		
		return returnString;
	}

	public static String getStackTrace(Throwable e) {
	    if (e == null)
	    	return null;
	    
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    e.printStackTrace(pw);
	    
	    pw.flush();
	    
	    return sw.toString();
	}

	public static String formatHtml(String s) {
	    // An empty string returns a non-breaking space so the output is never empty.
	    if (s.length() == 0)
	      return "&nbsp;";

	    String t = "";
	    for (int i = 0; i < s.length(); ++i) {
	    	switch(s.charAt(i)) {
	        	case '"':
	          		t = t + "&quot;";
	          		break;
	        	case '&':
	          		t = t + "&amp;";
	          		break;
	        	case '<':
	          		t = t + "&lt;";
	          		break;
	        	case '>':
	          		t = t + "&gt;";
	          		break;
	        	// CR, LF and a CRLF pair each become a single space. The pair is consumed as one.
	        	case '\r':
	       		  	t = t + " ";
	          		if((i < s.length() - 1) && (s.charAt(i + 1) == '\n'))
	            		i++;
			  		break;
	    		case '\n':
	          		t = t + " ";
	          		break;
	        	default:
	         		t = t + s.charAt(i);
	      	}
	    }

	    // Escaping runs first, so the span tags inserted here are not escaped, and '^' and '#'
	    // pass through the loop unchanged.
	    t = t.replaceAll("\\^\\#","<span class='comm_search_orang'>");
	    t = t.replaceAll("\\#\\^","</span>");

	    return t;
	}
}
