/*
 * Stand-in for the host's translation core: a translation provider of the translation dialogs,
 * contributed at the extension point com.e1c.langtool.externalTranslationProviders.
 */
package com.e1c.langtool.external;

import com.e1c.langtool.query.IContextTranslationQuery;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Translation provider of the translation dialogs
 *
 */
public interface IExternalTranslationProvider {

	/**
	 * @return the path of the image of the provider's translations in its bundle
	 */
	String getTranslationItemImageName();

	List<String> translate(String text, String sourceLocale, String targetLocale);

	Map<String, List<String>> translate(List<String> texts, String sourceLocale, String targetLocale);

	List<String> translate(IContextTranslationQuery query);

	/**
	 * @return the codes of the languages the provider translates to
	 */
	Set<String> getLanguageCodes();

	/**
	 * @param targetLocale - the locale of the names
	 * @return the languages the provider translates to, by code
	 */
	Map<String, String> getLanguages(String targetLocale);

	@Deprecated
	boolean isActive();
}
