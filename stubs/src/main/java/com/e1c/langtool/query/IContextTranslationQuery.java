/*
 * Stand-in for the host's translation core: a translation query from a translation dialog.
 */
package com.e1c.langtool.query;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.storage.StorageID;

/**
 * Query to translate a text in its context
 *
 */
public interface IContextTranslationQuery {

	String getText();

	String getTargetLanguage();

	/**
	 * @return the project of the text or {@code null}
	 */
	String getProjectName();

	/**
	 * @return the feature value of the text or {@code null}
	 */
	FeatureValue getFeatureValue();

	/**
	 * @return the storage of the translation or {@code null}
	 */
	StorageID getStorageId();
}
