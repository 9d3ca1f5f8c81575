/*
 * Stand-in for the host's translation core: a translatable value of a feature of a resource.
 */
package com.e1c.langtool.collector;

/**
 * Value of a resource's feature to translate
 *
 */
public final class FeatureValue {

	private final ContextKey contextKey;

	/**
	 * Create the feature value
	 *
	 * @param resourceId - the resource that holds the value
	 * @param featureKey - the key of the feature in the resource
	 * @param featureName - the name of the feature
	 * @param isInterface - is the value a part of the interface, else of the model
	 * @param value - the value
	 */
	public FeatureValue(String resourceId, String featureKey, String featureName, boolean isInterface,
			String value) {
		contextKey = new ContextKey(resourceId, featureKey, new FeatureSettings(featureName, isInterface), value);
	}

	public ContextKey getContextKey() {
		return contextKey;
	}

	/**
	 * Where the value stands and what it is
	 *
	 */
	public static final class ContextKey {

		private final String resourceId;
		private final String featureKey;
		private final FeatureSettings featureSettings;
		private final String value;

		private ContextKey(String resourceId, String featureKey, FeatureSettings featureSettings, String value) {
			this.resourceId = resourceId;
			this.featureKey = featureKey;
			this.featureSettings = featureSettings;
			this.value = value;
		}

		public String getResourceId() {
			return resourceId;
		}

		public String getFeatureKey() {
			return featureKey;
		}

		public FeatureSettings getFeatureSettings() {
			return featureSettings;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Settings of a feature
	 *
	 */
	public static final class FeatureSettings {

		private final String name;
		private final boolean isInterface;

		private FeatureSettings(String name, boolean isInterface) {
			this.name = name;
			this.isInterface = isInterface;
		}

		public String getName() {
			return name;
		}

		public boolean isInterface() {
			return isInterface;
		}
	}
}
