/*
 * Stand-in for the host's history database service: a translation record, equal by its fields.
 */
package com.e1c.langtool.history.db;

import java.util.Objects;

/**
 * A translation of a project's value
 *
 */
public final class ProjectTranslation implements IProjectTranslation {

	private final String value;
	private final String translation;
	private final String language;
	private final String resourceId;
	private final String featureKey;
	private final String featureName;
	private final Context context;
	private final String projectName;
	private final String storageId;

	private ProjectTranslation(Builder builder) {
		value = builder.value;
		translation = builder.translation;
		language = builder.language;
		resourceId = builder.resourceId;
		featureKey = builder.featureKey;
		featureName = builder.featureName;
		context = builder.context;
		projectName = builder.projectName;
		storageId = builder.storageId;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String getTranslation() {
		return translation;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public String getResourceId() {
		return resourceId;
	}

	@Override
	public String getFeatureKey() {
		return featureKey;
	}

	@Override
	public String getFeatureName() {
		return featureName;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public String getProjectName() {
		return projectName;
	}

	@Override
	public String getStorageId() {
		return storageId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(value, translation, language, resourceId, featureKey, featureName, context, projectName,
				storageId);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ProjectTranslation)) {
			return false;
		}
		ProjectTranslation other = (ProjectTranslation) obj;
		return Objects.equals(value, other.value) && Objects.equals(translation, other.translation)
				&& Objects.equals(language, other.language) && Objects.equals(resourceId, other.resourceId)
				&& Objects.equals(featureKey, other.featureKey) && Objects.equals(featureName, other.featureName)
				&& context == other.context && Objects.equals(projectName, other.projectName)
				&& Objects.equals(storageId, other.storageId);
	}

	/**
	 * Builds a translation record
	 *
	 */
	public static final class Builder {

		private final String value;
		private final String translation;
		private final String language;
		private String resourceId;
		private String featureKey;
		private String featureName;
		private Context context;
		private String projectName;
		private String storageId;

		public Builder(String value, String translation, String language) {
			this.value = value;
			this.translation = translation;
			this.language = language;
		}

		public Builder resourceId(String resourceId) {
			this.resourceId = resourceId;
			return this;
		}

		public Builder featureKey(String featureKey) {
			this.featureKey = featureKey;
			return this;
		}

		public Builder featureName(String featureName) {
			this.featureName = featureName;
			return this;
		}

		public Builder context(Context context) {
			this.context = context;
			return this;
		}

		public Builder projectName(String projectName) {
			this.projectName = projectName;
			return this;
		}

		public Builder storageId(String storageId) {
			this.storageId = storageId;
			return this;
		}

		public ProjectTranslation build() {
			return new ProjectTranslation(this);
		}
	}
}
