/*
 * Holds the localized scope names and descriptions that the default query scopes pass to their
 * builders; a static initializer fills each public String field from a properties bundle when the
 * class is loaded.
 */
package com.e1c.langtool.history.scope;

import org.eclipse.osgi.util.NLS;

final class Messages extends NLS {

	/**
	 * Base name of the properties bundle that NLS reads, including locale variants, so moving or
	 * renaming the bundle file requires changing this value.
	 */
	private static final String BUNDLE_NAME = "com.e1c.langtool.history.scope.messages"; //$NON-NLS-1$

	private Messages() {
		// forbid class instantiation, only static message getters
	}

	/**
	 * NLS assigns each value by matching the field name to a bundle key, so renaming a field
	 * without renaming its key leaves the field without its text.
	 */
	public static String DefaultQueryScopes_FullMatchScopeName;
	public static String DefaultQueryScopes_FullMatchInAllResourcesScopeName;
	public static String DefaultQueryScopes_FullMatchInAllObjectsScopeName;
	public static String DefaultQueryScopes_FullMatchExceptContextScopeName;
	public static String DefaultQueryScopes_AnyWordMatchWithContextScopeName;
	public static String DefaultQueryScopes_AnyWordMatchInAllResourcesScopeName;
	public static String DefaultQueryScopes_AnyWordMatchEverywhereScopeName;

	public static String DefaultQueryScopes_FullMatchOnlyByValueScopeName;

	public static String DefaultQueryScopes_FullMatchScopeDescription;
	public static String DefaultQueryScopes_FullMatchInAllResourcesScopeDescription;
	public static String DefaultQueryScopes_FullMatchInAllObjectsScopeDescription;
	public static String DefaultQueryScopes_FullMatchExceptContextScopeDescription;
	public static String DefaultQueryScopes_AnyWordMatchWithContextDescription;
	public static String DefaultQueryScopes_AnyWordMatchInAllResourcesDescription;
	public static String DefaultQueryScopes_AnyWordMatchEverywhereScopeDescription;

	public static String DefaultQueryScopes_FullMatchOnlyByValueScopeDescription;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
