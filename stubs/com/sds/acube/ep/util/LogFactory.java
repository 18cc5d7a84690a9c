// Stand-in for the ACUBE EP framework (not served by any registry): only the members that this
// library calls. It hands on to log4j.
package com.sds.acube.ep.util;

import org.apache.log4j.Logger;

public class LogFactory {
	public static Logger getLogger(String name) {
		return Logger.getLogger(name);
	}
}
