// Stand-in for the ACUBE EP framework (not served by any registry): only the members that this
// library calls. It answers from the JVM's default locale.
package com.sds.acube.ep.locale;

import java.util.Locale;

public class AcubeLocale {
	/** The default locale's language code, as in the default entry of getLocaleConfigArray. */
	public static String getDefaultCode() {
		return Locale.getDefault().getLanguage();
	}

	/** One entry, the JVM's default locale, marked default. */
	public static LocaleConfigVO[] getLocaleConfigArray() {
		return new LocaleConfigVO[] { new LocaleConfigVO(getDefaultCode(), "Y") };
	}
}
