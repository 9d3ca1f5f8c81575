/*
 * Stand-in for the host's translation core: a language of a translating project.
 */
package com.e1c.langtool.platform;

/**
 * Language to translate to
 *
 */
public final class TranslateLanguage {

	private final String languageCode;

	public TranslateLanguage(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getLanguageCode() {
		return languageCode;
	}
}
