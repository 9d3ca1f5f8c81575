package com.e1c.langtool.history.scope;

import com.e1c.langtool.history.scope.IQueryScopeRules.SearchType;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class DefaultQueryScopes {

	/**
	 * Scope that corresponds to query, performs full match search by attributes value,
	 *  language, resource id, feature name, and context
	 */
	public static final String SCOPE_FULL_MATCH = "scope_0";
	/**
	 * Scope that corresponds to query, performs full match search by attributes value,
	 *  language, feature name, and context, but resource id
	 */
	public static final String SCOPE_FULL_MATCH_IN_ALL_RESOURCES = "scope_1";
	/**
	 * Scope that corresponds to query, performs full match search by attributes value,
	 *  language, and context, but resource id, and feature name
	 */
	public static final String SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES = "scope_2";
	/**
	 * Scope that corresponds to query, performs full match search by attributes value and language,
	 *  but resource id, feature name, and context
	 */
	public static final String SCOPE_FULL_MATCH_IN_ANY_CONTEXT = "scope_3";
	/**
	 * Scope that corresponds to query, performs full-text search by all attributes, including resource id,
	 * feature name and context
	 */
	public static final String SCOPE_FT_WITH_CONTEXT = "scope_5";
	/**
	 * Scope that corresponds to query, performs full-text search by all attributes, including context,
	 * but resource id
	 */
	public static final String SCOPE_FT_IN_ALL_RESOURCES = "scope_6";
	/**
	 * Scope that corresponds to query, performs full-text search by all attributes except context, resource id
	 * and feature name
	 */
	public static final String SCOPE_FT_EVERYWHERE = "scope_7";

	private static final IQueryScope FULL_MATCH_SCOPE =
			new QueryScope.Builder(SCOPE_FULL_MATCH)
			.language()
			.value()
			.resourceId()
			.featureName()
			.context()
			.project()
			.valueSearchType(SearchType.EQUAL)
			.scopeName(Messages.DefaultQueryScopes_FullMatchScopeName)
			.description(Messages.DefaultQueryScopes_FullMatchScopeDescription)
			.build();

	private static final IQueryScope FULL_MATCH_IN_ALL_RESOURCES_SCOPE =
			new QueryScope.Builder(SCOPE_FULL_MATCH_IN_ALL_RESOURCES)
			.language()
			.value()
			.featureName()
			.context()
			.project()
			.valueSearchType(SearchType.EQUAL)
			.scopeName(Messages.DefaultQueryScopes_FullMatchInAllResourcesScopeName)
			.description(Messages.DefaultQueryScopes_FullMatchInAllResourcesScopeDescription)
			.build();

	private static final IQueryScope FULL_MATCH_IN_ALL_OBJECTS_SCOPE =
			new QueryScope.Builder(SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES)
			.language()
			.value()
			.context()
			.project()
			.valueSearchType(SearchType.EQUAL)
			.scopeName(Messages.DefaultQueryScopes_FullMatchInAllObjectsScopeName)
			.description(Messages.DefaultQueryScopes_FullMatchInAllObjectsScopeDescription)
			.build();

	private static final IQueryScope FULL_MATCH_EXCEPT_CONTEXT_SCOPE =
			new QueryScope.Builder(SCOPE_FULL_MATCH_IN_ANY_CONTEXT)
			.language()
			.value()
			.project()
			.valueSearchType(SearchType.CONTEXT_INDEPENDENT_EQUAL)
			.scopeName(Messages.DefaultQueryScopes_FullMatchExceptContextScopeName)
			.description(Messages.DefaultQueryScopes_FullMatchExceptContextScopeDescription)
			.build();

	private static final IQueryScope ANY_WORD_MATCH_WITH_CONTEXT_SCOPE =
			new QueryScope.Builder(SCOPE_FT_WITH_CONTEXT)
			.language()
			.value()
			.resourceId()
			.featureName()
			.context()
			.project()
			.valueSearchType(SearchType.FULL_TEXT)
			.scopeName(Messages.DefaultQueryScopes_AnyWordMatchWithContextScopeName)
			.description(Messages.DefaultQueryScopes_AnyWordMatchWithContextDescription)
			.build();

	private static final IQueryScope ANY_WORD_MATCH_IN_ALL_RESOURCES_SCOPE =
			new QueryScope.Builder(SCOPE_FT_IN_ALL_RESOURCES)
			.language()
			.value()
			.featureName()
			.context()
			.project()
			.valueSearchType(SearchType.FULL_TEXT)
			.scopeName(Messages.DefaultQueryScopes_AnyWordMatchInAllResourcesScopeName)
			.description(Messages.DefaultQueryScopes_AnyWordMatchInAllResourcesDescription)
			.build();

	private static final IQueryScope ANY_WORD_MATCH_EVERYWHERE_SCOPE =
			new QueryScope.Builder(SCOPE_FT_EVERYWHERE)
			.language()
			.value()
			.project()
			.valueSearchType(SearchType.FULL_TEXT)
			.scopeName(Messages.DefaultQueryScopes_AnyWordMatchEverywhereScopeName)
			.description(Messages.DefaultQueryScopes_AnyWordMatchEverywhereScopeDescription)
			.build();

	private static final List<IQueryScope> SCOPES_LIST = ImmutableList.of(
			FULL_MATCH_SCOPE,
			FULL_MATCH_IN_ALL_RESOURCES_SCOPE,
			FULL_MATCH_IN_ALL_OBJECTS_SCOPE,
			FULL_MATCH_EXCEPT_CONTEXT_SCOPE,
			ANY_WORD_MATCH_WITH_CONTEXT_SCOPE,
			ANY_WORD_MATCH_IN_ALL_RESOURCES_SCOPE,
			ANY_WORD_MATCH_EVERYWHERE_SCOPE
			);

	private static final Map<String, IQueryScope> SCOPES_MAP = ImmutableMap.<String, IQueryScope>builder()
			.put(SCOPE_FULL_MATCH, FULL_MATCH_SCOPE)
			.put(SCOPE_FULL_MATCH_IN_ALL_RESOURCES, FULL_MATCH_IN_ALL_RESOURCES_SCOPE)
			.put(SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES, FULL_MATCH_IN_ALL_OBJECTS_SCOPE)
			.put(SCOPE_FULL_MATCH_IN_ANY_CONTEXT, FULL_MATCH_EXCEPT_CONTEXT_SCOPE)
			.put(SCOPE_FT_WITH_CONTEXT, ANY_WORD_MATCH_WITH_CONTEXT_SCOPE)
			.put(SCOPE_FT_IN_ALL_RESOURCES, ANY_WORD_MATCH_IN_ALL_RESOURCES_SCOPE)
			.put(SCOPE_FT_EVERYWHERE, ANY_WORD_MATCH_EVERYWHERE_SCOPE)
			.build();

	public static List<IQueryScope> getDefaultScopeList() {
		return SCOPES_LIST;
	}

	public static Map<String, IQueryScope> getDefaultScopeMap() {
		return SCOPES_MAP;
	}

	private DefaultQueryScopes() {
		throw new IllegalStateException("Utility class");
	}
}
