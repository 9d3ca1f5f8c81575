/*
 * Stand-in for the host's history database service: one translation record of the history.
 */
package com.e1c.langtool.history.db;

/**
 * A translation of a project's value, as the history keeps it
 *
 */
public interface IProjectTranslation {

	String getValue();

	String getTranslation();

	String getLanguage();

	String getResourceId();

	String getFeatureKey();

	String getFeatureName();

	Context getContext();

	String getProjectName();

	String getStorageId();
}
