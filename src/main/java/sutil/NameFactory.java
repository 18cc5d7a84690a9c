/*
 * Resolves display names by company, resource id and language through the remote CM_Name
 * component. It caches the results in two Hashtables so that repeated lookups skip the call. The
 * single instance is built eagerly and registers itself with MemoryCacheCenter under
 * "name.resource"; clear and remove are its MemoryCache operations for dropping entries. getName
 * caches per language and substitutes fallback text, while getAllName caches by company and
 * resource id only.
 */
package sutil;

import com.sds.acube.ep.cache.MemoryCache;
import com.sds.acube.ep.cache.MemoryCacheCenter;
import com.sds.acube.ep.locale.AcubeLocale;
import com.sds.acube.ep.locale.LocaleConfigVO;
import com.sds.acube.ep.util.LogFactory;

import common.cm_name.CM_Name;
import common.cm_name.CM_NameHome;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 명칭 조회기
//    Description	: 명칭 조회 및 임시 저장(Caching)하여 DB조회 최소화
////////////////////////////////////////////////////////////////////////////////
public class NameFactory implements MemoryCache {
	private static NameFactory instance = new NameFactory();
	private Hashtable namePool;
	private Hashtable allNamePool;
	private Logger logger = LogFactory.getLogger("portal");
	private String defaultLocaleCode;
	
	private NameFactory() {
        namePool = new Hashtable();
        allNamePool = new Hashtable();
        // The default code is read once here, so the two-argument getName keeps using it for the
        // life of the instance.
        defaultLocaleCode = AcubeLocale.getDefaultCode();
        MemoryCacheCenter.getInstance().register("name.resource", this);
	}
	
	public static NameFactory getInstance() {
		return instance;
	}
	
	public String getName(String strCompId, String strRsId) {
		return getName(strCompId, strRsId, defaultLocaleCode);
	}
	
	/**
	 * 명칭을 조회한다. pool에 없으면 DB에서 조회한다.
	 * @return java.lang.String 명칭 값
	 *
	 */
	public String getName(String strCompId, String strRsId, String strLangType) {
		// 속도 측정을 위해 시작 시간을 기록
       		long startTime = System.currentTimeMillis();		

		String rtnName;
		strLangType = UtilCommon.Trim(strLangType);
		strCompId = UtilCommon.Trim(strCompId);
		strRsId = UtilCommon.Trim(strRsId);
		
		rtnName = "";
		
		//strRsId가 없는 경우 공백 반환
		if (UtilCommon.isNullOrEmpty(strRsId))
			return rtnName;
						
		//언어 타입이 없으면 기본 로케일의 언어를 사용
		if(strLangType.equals("") || strLangType.equals("null")) {
			// A blank or literal "null" language is replaced by the first locale whose DefaultYn
			// is Y. If no locale has Y, the language stays empty and becomes part of the key that
			// way.
			LocaleConfigVO[] arrLocaleConfigVO = AcubeLocale.getLocaleConfigArray();  
			for ( int i = 0; i < arrLocaleConfigVO.length; i++ ) {
				if( arrLocaleConfigVO[i].getDefaultYn().equals("Y") )
				{
					strLangType = arrLocaleConfigVO[i].getLanguage();			
					break;
				}
			}
		}	
		
		// Parts are joined with no separator, so "C01", "RS1" and "ko" give "C01RS1ko".
		String key = strCompId + strRsId + strLangType;
		
		//pool에서 조회, 값이 없으면 DB Query
		rtnName = (String)namePool.get(key);
		
		if( rtnName == null ) {
			try {
				EJBHomeFactory factory = EJBHomeFactory.getFactory();
		        CM_NameHome home = (CM_NameHome)factory.lookUpHome("CM_Name", CM_NameHome.class);
				CM_Name cm_name = home.create();
				rtnName = cm_name.getName(strCompId, strRsId, strLangType);
				
				// A null result is not cached, so the remote call is retried on the next request.
				if (rtnName != null)
					namePool.put(key, rtnName);
			} catch (Exception e) {			
				logger.error("getName", e);
			}
		}

		// Missing, blank or failed lookups return "No name found", which is never cached.
		if( rtnName == null || rtnName.trim().length() == 0 )
			rtnName = "No name found";

		// 속도 측정을 완료하고 시간을 기록한다.
        	long endTime = System.currentTimeMillis();
        	// Only calls that take longer than 2 ms are logged.
        	if( endTime - startTime > 2 ) {
            	logger.debug("getName DB/Cache Query time : "+(endTime - startTime)+"ms");
		}

		return rtnName;
	}
	
	public String getAllName(String strCompId, String strRsId)  {
		
		String rtnAllName;
		
		// Unlike getName, the inputs are not trimmed and there is no empty-id check or fallback
		// text; failures return null.
		String key = strCompId + strRsId;
		
		rtnAllName = (String)allNamePool.get(key);
		
		if( rtnAllName == null ) {
			try {
				EJBHomeFactory factory = EJBHomeFactory.getFactory();
				CM_NameHome home = (CM_NameHome)factory.lookUpHome("CM_Name", CM_NameHome.class);
				CM_Name cm_name = home.create();
				rtnAllName = cm_name.getAllName(strCompId, strRsId);
				// Hashtable rejects null values, so a null result throws here, is logged below and
				// leaves nothing cached.
				allNamePool.put(key, rtnAllName);
				
			} catch (Exception e) {			
				logger.error("getAllNames", e);
			}
		}
		
		return rtnAllName;
	}
	
	public void clear() {
		namePool.clear();
		allNamePool.clear();
	}
	
	public void remove( Object key) {
		String keyValue;
        // An exact key removes one entry. Otherwise every key that contains the given text is
        // removed, so remove("C01") drops every cached name whose key includes C01. allNamePool is
        // handled by the same rule below.
        if( namePool.get( key) == null) {
            Enumeration keys = namePool.keys();
            while( keys.hasMoreElements()) {
                keyValue = (String)keys.nextElement();
                if( keyValue.indexOf( (String)key) > -1) namePool.remove( keyValue);
            }
        }
        else {
        	namePool.remove( key);
        }

        if( allNamePool.get( key) == null) {
            Enumeration keys = allNamePool.keys();
            while( keys.hasMoreElements()) {
                keyValue = (String)keys.nextElement();
                if( keyValue.indexOf( (String)key) > -1) allNamePool.remove( keyValue);
            }
        }
        else {
        	allNamePool.remove( key);
        }
	}
	
}
