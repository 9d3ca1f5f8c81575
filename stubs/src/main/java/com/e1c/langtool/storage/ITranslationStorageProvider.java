/*
 * Stand-in for the host's translation core: the translation storages.
 */
package com.e1c.langtool.storage;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.platform.TranslateLanguage;

/**
 * Provider of translation storages
 *
 */
public interface ITranslationStorageProvider {

	/**
	 * Storage of a project's translations
	 *
	 */
	public interface Storage {

		/**
		 * Get the translation of a value
		 *
		 * @param featureValue - the value
		 * @param language - the language
		 * @return the translation or {@code null} if there is none
		 */
		String getTranslation(FeatureValue featureValue, TranslateLanguage language);

		StorageID getId();
	}
}
