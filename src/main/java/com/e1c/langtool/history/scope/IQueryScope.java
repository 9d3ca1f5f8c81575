package com.e1c.langtool.history.scope;

/**
 * Search scope is a set of unique rules existing by the scope ID
 *
 */
public interface IQueryScope {

	/**
	 * Scope is represented by the scope id
	 *
	 * @return Unique scope id
	 */
	public String getScopeId();

	/**
	 * Scope can be adapted to query as filters of queried attributes
	 *
	 * @return Scope rules
	 */
	public IQueryScopeRules getRules();

	/**
	 * Scope has an user readable detail
	 *
	 * @return Scope details
	 */
	public IScopeDetails getDetails();

	/**
	 * Scope details
	 *
	 */
	public interface IScopeDetails {

		/**
		 * Scope name
		 *
		 * @return Scope name
		 */
		String getName();

		/**
		 * User readable scope description
		 *
		 * @return Scope description
		 */
		String getDescription();
	}
}
