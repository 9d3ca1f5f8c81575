package com.e1c.langtool.history.scope;

/**
 * Translation query scope rules
 *
 */
public interface IQueryScopeRules {

	/**
	 * Search types
	 *
	 */
	public enum SearchType {
		FULL_TEXT,
		EQUAL,
		CONTEXT_INDEPENDENT_EQUAL
	}

	/**
	 * Compare rule that is used to define a query
	 *
	 */
	public enum CompareRule {
		EQUAL,
		NOT_EQUAL,
		SKIP;
	}

	SearchType getValueSearchType();

	CompareRule getLanguage();

	CompareRule getStorageId();

	CompareRule getResourceId();

	CompareRule getFeatureKey();

	CompareRule getFeatureName();

	CompareRule getValue();

	CompareRule getContext();

	/**
	 * Compare rule for the project a translation belongs to
	 *
	 * @return params of a project search rule
	 */
	CompareRule getProject();
}
