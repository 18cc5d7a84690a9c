// Stand-in for the ACUBE EP framework (not served by any registry): only the members that this
// library calls.
package com.sds.acube.ep.locale;

public class LocaleConfigVO {
	private String language;
	private String defaultYn;

	public LocaleConfigVO(String language, String defaultYn) {
		this.language = language;
		this.defaultYn = defaultYn;
	}

	public String getLanguage() {
		return language;
	}

	public String getDefaultYn() {
		return defaultYn;
	}
}
