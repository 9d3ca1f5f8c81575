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
public final class ContextTranslationQuery implements IContextTranslationQuery {

	private final String text;
	private final String sourceLanguage;
	private final String targetLanguage;
	private final String projectName;
	private final FeatureValue featureValue;
	private final StorageID storageId;

	private ContextTranslationQuery(Builder builder) {
		text = builder.text;
		sourceLanguage = builder.sourceLanguage;
		targetLanguage = builder.targetLanguage;
		projectName = builder.projectName;
		featureValue = builder.featureValue;
		storageId = builder.storageId;
	}

	@Override
	public String getText() {
		return text;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	@Override
	public String getTargetLanguage() {
		return targetLanguage;
	}

	@Override
	public String getProjectName() {
		return projectName;
	}

	@Override
	public FeatureValue getFeatureValue() {
		return featureValue;
	}

	@Override
	public StorageID getStorageId() {
		return storageId;
	}

	/**
	 * Builds a query
	 *
	 */
	public static final class Builder {

		private final String text;
		private final String targetLanguage;
		private String sourceLanguage;
		private String projectName;
		private FeatureValue featureValue;
		private StorageID storageId;

		public Builder(String text, String targetLanguage) {
			this.text = text;
			this.targetLanguage = targetLanguage;
		}

		public Builder sourceLanguage(String sourceLanguage) {
			this.sourceLanguage = sourceLanguage;
			return this;
		}

		public Builder projectName(String projectName) {
			this.projectName = projectName;
			return this;
		}

		/**
		 * Set the feature value of the text
		 *
		 * @param featureValue - the feature value
		 * @return the builder
		 */
		public Builder featureValue(FeatureValue featureValue) {
			this.featureValue = featureValue;
			return this;
		}

		public Builder storageId(StorageID storageId) {
			this.storageId = storageId;
			return this;
		}

		public ContextTranslationQuery build() {
			return new ContextTranslationQuery(this);
		}
	}
}
