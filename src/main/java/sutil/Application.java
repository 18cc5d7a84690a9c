/*
 * Reads application settings from Application.xml in the classpath properties directory when the
 * class is first initialized, and serves them through static lookups. A key is a dot-separated
 * path into the XML, so "WEB_INFO.EPBASE" walks the WEB_INFO node and then its EPBASE child; the
 * getString and getValue family may first rename the key through Application.var.properties. Each
 * value read is kept in propPool with its ${KEY} placeholders expanded, and company-specific reads
 * are kept under the key plus "." plus the company id. loadNew fixes the order: read the XML, load
 * the key mapping, fill the public static fields, merge the INCLUDE files, then empty propPool.
 */
package sutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*****************************************************************************/
/*      Source Name   : Application XML
/*      Description   : Management for Application's Resource File(XML)
/*****************************************************************************/
public class Application implements Serializable{

    private static final long serialVersionUID = 1L;
	
    /**
     * Application의 정보를 xml에서 주입받고 저장한다.
     **/
    private static XmlOption	m_option;
    /**
     * 하위 호환성을 위하여 존재, 이전 Key명칭을 mapping
     **/
    private static Properties	m_compatible;
    /**
     * properties 디렉터리의 경로
     */
    private static String            m_sPropPath;

    /**
     * Application의 정보를 xml에서 읽어오는 과정에서 Memory Pool을 유지한다.
     */
    private static HashMap<String, String> propPool = new HashMap();
    
    /** Key명칭에서 계위를 표시한다. **/
    public static final String DELIM			    = ".";
    /** XML에서 지원하지 않는 형태로 리스트형 Value값을 담당한다. **/
    public static final String DELIM_VALUE		= ",";
    /**
     * These public fields are filled only by setStaticVariables during loadNew, before INCLUDE
     * files are merged, so values that exist only in merged files do not reach them.
     */
    public static String     WEBLOCATION;
    public static String     EPBASE;
    public static String     ATTACHWEBLOC;
    public static String     ATTACHTYPE;
    public static String     STARTPAGE;
    public static String     MAILCONTENTTYPE;
    public static String     IMGPATH;
    public static String     STRHTTP;
    public static String     SECUMODE;
    public static String[]	FTPIMGSVR;
    public static String     WEBAPP_PATH;
    public static String mailflag;
	public static String	KMWEBIP;
	public static String[]	SFTP_WASSVR;
	public static String	SFTP_SVR;
	public static String	SFTP_TEMP;
	public static int		SFTP_MAXSIZE;
	public static String	SFTP_VERSION;
	public static String	STOR_SVR;
	public static int		STOR_PORT;
	public static String	STOR_VOL;
	public static String	STOR_FILTER;
	
	/** OpenMail 설정 */
    public static String[] DEFOMWEBSVR;
    public static String[] OMCONNSVR;
    public static String[] OMSVR;
    public static String[] OMWEBIP;
    public static String		EPHOME;
    public static String		EPIMAGE;
    public static String		EPHTDOCS;
    public static String		XML_HOME;

    /** GMT defined by Server */
    public static String     SERVER_GMT;

    /** DATE_FORMAT defined by Server */
    public static String     DATE_FORMAT;

    /** TIME_FORMAT defined by Server */
    public static String     TIME_FORMAT;

    /** GMT Flag defined by Server */
    public static int		GMTFLAG;
    public static int		DAYLIGHTFLAG;
    
    public static String COMPID;
    public static String PPATH;
    public static boolean DEBUG;
    
    public static String BASE_URL;
    
    static {
        // loadPropHome must run first because loadAppXml, loadVarProp and the INCLUDE merge all
        // build their file paths from m_sPropPath.
        loadPropHome();
        loadNew();
    }

    public static String getValue( String key) {
        return Application.getString( key);
    }
    public static String getValue( String key, String defaultValue) {
        return Application.getString( key, defaultValue);
    }
    public static String getString( String key) {
        return Application.getString( key, "");
    }

    /**
     * Maps the key through Application.var.properties, then reads the XML. For example, if that
     * file holds OLDKEY=WEB_INFO.EPBASE, getString("OLDKEY") returns the WEB_INFO.EPBASE value;
     * unmapped keys are used as they are.
     */
    public static String getString( String key, String defaultValue) {
        String sMapKey = getMapping( key);
        return Application.getXmlString( sMapKey, defaultValue);
    }

    public static String getXmlString( String Key) {
        return Application.getXmlString(Key, "");
    }
    
    /** 값 안의 ${KEY} 템플릿을 해당 Key의 값으로 치환한다. */
    public static String adjustTemplate( String value){
    	if( UtilCommon.isNullOrEmpty(value)) return "";  
    	String result = "" ;
    	try {
 
	    	// Null, empty or placeholder-free input ends here, which is how the recursion at the
	    	// end of this method stops.
	    	if ( value.indexOf("${") < 0 ) return value;
	    	int tsIdx = value.indexOf("${");
	    	int teIdx = value.indexOf( "}", tsIdx);
	    	if ( tsIdx < 0 || teIdx < 0  )  return value;
	    	String templateKey = value.substring(tsIdx+"${".length(), teIdx);
	    	String templateValue = propPool.get(templateKey);
	
	    	
	    	// On a cache miss the value is read from the XML. A missing node or a blank value
	    	// returns the string unchanged, including any later placeholders, so unknown
	    	// references stay literal.
	    	if( templateValue == null ) {
	    		Node oNode = Application.getKeyNode(templateKey);
	    		if( oNode == null ) {
	    			return value;
	    		}
	    		templateValue = m_option.read( (Element)oNode, "VALUE");
	    		
	            if( UtilCommon.Trim( templateValue).length() == 0) return value;
	            
	    		propPool.put( templateKey, templateValue);
	    	}
	    	// Every occurrence of the same placeholder is replaced at once. quoteReplacement keeps
	    	// $ and \ in the value literal instead of letting them be read as group references.
	    	result = value.replaceAll( "\\$\\{" + templateKey + "\\}", Matcher.quoteReplacement(templateValue) );	    	
    	} catch (Exception e){
    		e.printStackTrace();
    	}

    	// Each call resolves one placeholder, so "${A}/${B}" expands A first and then B. A
    	// substituted value that itself holds ${...} is expanded the same way.
    	return adjustTemplate(result);
    }
 
    public static String getXmlString( String key, String defaultValue) {
        String sValue	= null;
        try {
        	// Empty values are pooled too. The first call for a blank key returns defaultValue,
        	// but later calls return "" from the pool.
        	sValue = propPool.get( key);        	
            if( sValue != null) return sValue;
            Node oNode = Application.getKeyNode( key);
            // A missing path returns defaultValue without pooling it, so the XML is walked again
            // on the next call.
            if( oNode == null) {
                return defaultValue;
            }
            sValue = m_option.read( (Element)oNode, "VALUE");
        	sValue = adjustTemplate(sValue);
            propPool.put( key, sValue);
            if(sValue==null||sValue.length()==0) return defaultValue;
            
        } catch( Exception e) {
        	sValue = defaultValue;
        }
        return sValue;
    }

    public static String getString( String sCompId, String key, String defaultValue) {
        String sMapKey = getMapping( key);
        return getXmlString(sCompId, sMapKey, defaultValue);
    }
    
    public static String getXmlString( String sCompID, String key, String defaultValue) {
        String sValue	= null;
        try {
        	// The pool key adds the company id, so ("C01", "BASIC_INFO.MAILFLAG") is cached as
        	// "BASIC_INFO.MAILFLAG.C01", separately from the shared value.
        	sValue = propPool.get( key + DELIM + sCompID);
            if( sValue != null) return sValue;
            Node oNode = Application.getKeyNode( key);
            if( oNode == null) return defaultValue;
            // 회사별 값이 없으면 공통 값을 사용
            sValue = m_option.readValue( (Element)oNode, "VALUE", "compid", sCompID);
            
            // A null or empty company read falls back to the shared getXmlString result, which is
            // then also cached under the company key. On an exception the shared value is used and
            // nothing is cached under the company key.
            if(sValue==null||sValue.length()==0) {
            	sValue = getXmlString(key, defaultValue);
            }
            sValue = adjustTemplate(sValue);
            propPool.put( key + DELIM + sCompID, sValue);
        } catch( Exception e) {
            sValue = getXmlString( key, defaultValue);
        }

        return sValue;
    }

    /**
     * Returns 0 for a missing or empty value. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException to the caller; the overloads below behave the same way.
     */
    public static int getInt( String key) {
        int nRet = 0;
        String sValue = Application.getString( key, "");
        if( sValue.length() == 0) return nRet;
        nRet = Integer.parseInt( sValue);
        return nRet;
    }

    public static int getInt( String key, int defaultValue) {
        int nRet = 0;
        String sValue = Application.getString( key, "");
        if( sValue.length() == 0) return defaultValue;
        nRet = Integer.parseInt( sValue);
        return nRet;
    }

    public static int getString( String sCompID, String key, int defaultValue) {
        int nRet = 0;
        String sValue = getString( sCompID, key, "");
        if( sValue.length() == 0) return defaultValue;
        nRet = Integer.parseInt( sValue);
        return nRet;
    }

    public static int getValueInt( String key) {
        return getInt( key);
    }

    private static String getMapping( String key) {
        // m_compatible must already be loaded. A key with no mapping, or with an empty mapping,
        // passes through unchanged.
        String sMapString = m_compatible.getProperty( key);
        if( (sMapString == null) || (sMapString.length() == 0)) {
            sMapString = key;
        }
        return sMapString;
    }

    private static String[] getKeys( String key) {
        // StringTokenizer skips empty tokens, so "A..B" gives ["A","B"]. A key with no tokens
        // returns null.
        StringTokenizer token = new StringTokenizer( key, Application.DELIM);
        int nCount = token.countTokens();
        if( nCount == 0) return null;
        String[] keys = new String[nCount];
        for( int i = 0; i < nCount; i++) {
            keys[i] = token.nextToken();
        }

        return keys;
    }

    /**
     * Starts from the top-level node named by the first part and descends one child for each
     * remaining part. Any exception, such as the one an empty key causes, yields null, which
     * callers treat as a missing key.
     */
    private static Node getKeyNode( String key) {
        Node oNode = null;
        try {
            String[] keys = Application.getKeys( key);
            oNode = m_option.getNode( keys[0]);

            for( int i = 1; i < keys.length; i++) {
                oNode = m_option.getSubNode( (Element)oNode, keys[i]);
            }
            return oNode;
        } catch( Exception e) {
            oNode = null;
        }
        return oNode;
    }

    public static String[] getValueArray( String key) {
        return getValueArray(key,DELIM_VALUE);
    }
  
    /**
     * Returns null, not an empty array, when the value is empty. Items are not trimmed and empty
     * items are dropped, so "a, ,b" gives ["a", " ", "b"] and "a,,b" gives ["a", "b"].
     */
    public static String[] getValueArray( String key,String delim) {
        String arrValue = getString( key, "");
        if( arrValue == null || arrValue.length()==0) return null;
        StringTokenizer token = new StringTokenizer( arrValue, delim);
        int count = token.countTokens();
        String[] arrRet = new String[count];
        for( int i = 0; i < count; i++) {
            arrRet[i] = token.nextToken();
        }
        return arrRet;
    }
    
    private static void loadPropHome() {
        // If the properties resource is absent, getResource returns null and the resulting
        // NullPointerException makes class initialization fail. getPath returns the URL path, so
        // characters such as spaces stay percent-encoded.
        ClassLoader loader = ProcessingException.class.getClassLoader();
        m_sPropPath = loader.getResource( "properties").getPath() + "/";
    }

    /**
     * @return properties 디렉터리의 경로
     */
    public static String getPropHome() {
        return m_sPropPath;
    }

    
    public static void loadNew () {
        /** Application입력 */
        Application.loadAppXml();
 
        /** Application.property입력 */
        Application.loadVarProp();
        
        /**미리 담아야 할 항목들에 대해*/
        setStaticVariables();
        
        /**INCLUDE된 상세설정*/
        String[] includeXML = getValueArray("INCLUDE","\n");

        // INCLUDE holds one file name per line. Each line is trimmed and blank lines are skipped,
        // so "\n a.xml\n\n b.xml" merges a.xml and then b.xml into the loaded document.
        if( includeXML != null) {
          for( int i = 0; i < includeXML.length; i++) {
              String xml = UtilCommon.Trim( includeXML[i]);
              if( xml.length() == 0) continue;
              /** 상세 설정 병합함. */ 
              m_option.mergeDocument( getPropHome() + "/" + xml); 
          }
        }

        // Clearing the pool drops the values cached while the static fields were filled, so later
        // lookups read the merged document.
        propPool.clear();
    }
   
    public static XmlOption loadAppXml() {
    	
        m_option = new XmlOption( getPropHome() + "/Application.xml");
        
        return m_option;
    }

    public static Properties loadVarProp() {
        try {
            File propFile = new File( getPropHome() + "/Application.var.properties");
            // m_compatible is assigned before load, so if the file cannot be read it stays an
            // empty Properties and every key maps to itself; only the return value is null.
            m_compatible = new Properties();
            m_compatible.load( new FileInputStream( propFile));
        } catch( Exception e) {
            e.printStackTrace();
            return null;
        } 
        return m_compatible;
    }

    public static ArrayList getAllString() {
        return m_option.readAll( "APPLICATION");
    }
    
    /**미리 담아야 할 항목들에 대해*/
    private static void setStaticVariables() {
        
    	getXmlString("ENCODING.WAS_APPLICATION", "8859_1");
    	
    	/**서버의 기본 COMPID*/
        COMPID = Application.getXmlString("BASIC_INFO.COMPID","");
        // Fields read with getXmlString use the XML path directly. Those read through
        // getValueArray, getValueInt or getValue pass through getMapping first, so only they can
        // be redirected by Application.var.properties.
        MAILCONTENTTYPE = Application.getXmlString(	"BASIC_INFO.MAILCONTENTTYPE", "");        
        SECUMODE = Application.getXmlString("BASIC_INFO.SECUMODE", "");
        mailflag = Application.getXmlString("BASIC_INFO.MAILFLAG", "");
        
        EPBASE = Application.getXmlString("WEB_INFO.EPBASE", "");
        ATTACHWEBLOC = Application.getXmlString("WEB_INFO.ATTACHWEBLOC", "");
        STARTPAGE = Application.getXmlString( "WEB_INFO.STARTPAGE", "");
        IMGPATH = Application.getXmlString("WEB_INFO.IMGPATH", "");
        STRHTTP = Application.getXmlString("WEB_INFO.STRHTTP", "");
        FTPIMGSVR = Application.getValueArray("WEB_INFO.FTPIMGSVR");
        WEBAPP_PATH = Application.getXmlString("WEB_INFO.WEBAPP_PATH", "");
        EPHOME = Application.getXmlString("WEB_INFO.EPHOME", "");
        EPIMAGE = Application.getXmlString(	"WEB_INFO.EPIMAGE", "");
        EPHTDOCS = Application.getXmlString("WEB_INFO.EPHTDOCS", "");
        
		XML_HOME = Application.getXmlString("WEB_INFO.XML_HOME", "");

		PPATH = Application.getXmlString("WEB_INFO.PPATH", "");
        SFTP_WASSVR = Application.getValueArray("WEB_INFO.FTPWASSVR");
        
        ATTACHTYPE = Application.getXmlString("MODULE_COMMUNITY.ATTACHTYPE", "");
        
        KMWEBIP = Application.getXmlString("LINK.KMWEBIP", "");
        SFTP_SVR = Application.getXmlString("ATTACH.SFTP_SVR","");
        SFTP_TEMP = Application.getXmlString("ATTACH.SFTP_TEMP","");
        // An empty value gives 0. A non-numeric value throws NumberFormatException, which during
        // class initialization escapes the static initializer.
        SFTP_MAXSIZE = Application.getValueInt("ATTACH.SFTP_MAXSIZE");
        SFTP_VERSION = Application.getXmlString("ATTACH.SFTP_VERSION","");
        STOR_SVR = Application.getXmlString("ATTACH.STOR_SVR","");
        STOR_PORT = Application.getValueInt("ATTACH.STOR_PORT");
        STOR_VOL = Application.getXmlString("ATTACH.STOR_VOL","");
        STOR_FILTER = Application.getXmlString("ATTACH.STOR_FILTER","");
		
		/** OpenMail 설정*/
		DEFOMWEBSVR = Application.getValueArray("OPENMAIL.DEFOMWEBSVR");
		OMCONNSVR = Application.getValueArray("OPENMAIL.OMCONNSVR");
		OMSVR = Application.getValueArray("OPENMAIL.OMSVR");
		OMWEBIP = Application.getValueArray("OPENMAIL.OMWEBIP");
		
        SERVER_GMT = Application.getXmlString("DATE_INFO.SERVER_GMT", "");
        DATE_FORMAT = Application.getXmlString("DATE_INFO.DATE_FORMAT", "");
        TIME_FORMAT = Application.getXmlString("DATE_INFO.TIME_FORMAT", "");
        GMTFLAG = Application.getValueInt("DATE_INFO.GMT_FLAG");
        DAYLIGHTFLAG = Application.getValueInt("DATE_INFO.DAY_LIGHT_FLAG");
        // DEBUG is true only for the exact value Y; any other value, or no value, gives false.
        DEBUG = "Y".equals( Application.getValue("DEBUG_INFO.DEBUG"));
        BASE_URL = Application.getValue("WEB_INFO.BASE_URL");
    }
    
}
