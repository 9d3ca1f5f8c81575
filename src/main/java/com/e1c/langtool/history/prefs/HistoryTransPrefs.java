package com.e1c.langtool.history.prefs;

import com.e1c.langtool.history.scope.DefaultQueryScopes;
import com.e1c.langtool.internal.history.HistoryPlugin;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.graphics.RGB;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Utility for storing history translations preferences
 *
 */
public final class HistoryTransPrefs {

	/**
	 * Translations received from the providers must be limited by this value
	 */
	public static final String MAX_TRANSLATIONS_KEY = "maxTranslations";

	/**
	 * The default translations number
	 */
	public static final int DEFAULT_MAX_TRANSLATIONS = 20;

	/**
	 * Scope background full match by all attributes(value, language, resourceId, etc...)
	 */
	public static final String SCOPE_FULL_MATCH_COLOR = "scopeColor0";
	/**
	 * Scope background full match by all attributes(value, language, resourceId, etc...) in all resources
	 */
	public static final String SCOPE_FULL_MATCH_IN_ALL_RESOURCES_COLOR = "scopeColor1";
	/**
	 * Scope background full match by all attributes(value, language, context, etc...) in all resources of all objects and attributes
	 */
	public static final String SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES_COLOR = "scopeColor2";
	/**
	 * Scope background full match by all attributes(value, language) in any context and any objects and attributes
	 */
	public static final String SCOPE_FULL_MATCH_IN_OPPOSITE_CONTEXT_COLOR = "scopeColor3";
	/**
	 * Scope background full-text search by all attributes(value, language, resourceId, etc...) and search value by any name
	 */
	public static final String SCOPE_FT_WITH_CONTEXT_COLOR = "scopeColor4";
	/**
	 * Scope background full-text search by all attributes(value, language, context, etc...) in all resources
	 * of all objects and attributes
	 */
	public static final String SCOPE_FT_IN_ALL_RESOURCES_COLOR = "scopeColor5";
	/**
	 * Scope background full-text search by language
	 */
	public static final String SCOPE_FT_EVERYWHERE_COLOR = "scopeColor6";

	/**
	 * Scope enabled flag, full match by all attributes(value, language, resourceId, etc...)
	 */
	public static final String SCOPE_FULL_MATCH_ENABLED = "scopeEnabled0";
	/**
	 * Scope enabled flag, full match by all attributes(value, language, resourceId, etc...) in all resources
	 */
	public static final String SCOPE_FULL_MATCH_IN_ALL_RESOURCES_ENABLED = "scopeEnabled1";
	/**
	 * Scope enabled flag, full match by all attributes except resource id(value, language, context, etc...) in all resources
	 * of all objects and attributes
	 */
	public static final String SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES_ENABLED = "scopeEnabled2";
	/**
	 * Scope enabled flag, full match by all attributes(value, language) in any context and any objects and attributes
	 */
	public static final String SCOPE_FULL_MATCH_IN_OPPOSITE_CONTEXT_ENABLED = "scopeEnabled3";
	/**
	 * Scope enabled flag, full-text search by all attributes(value, language, resourceId, etc...) and search value by any name
	 */
	public static final String SCOPE_FT_WITH_CONTEXT_ENABLED = "scopeEnabled4";
	/**
	 * Scope enabled flag, full-text search by all attributes(value, language, context, etc...) in all resources
	 * of all objects and attributes
	 */
	public static final String SCOPE_FT_IN_ALL_RESOURCES_ENABLED = "scopeEnabled5";
	/**
	 * Scope enabled flag, full-text search by language
	 */
	public static final String SCOPE_FT_EVERYWHERE_ENABLED = "scopeEnabled6";

	/**
	 * The order of scopes
	 */
	public static final String SCOPE_ORDER = "scopeOrder";

	/**
	 * Map of default scope ids to scope background color ids
	 */
	private static final Map<String, String> SCOPE_COLOR_MAP = ImmutableMap.<String, String>builder()
		.put(DefaultQueryScopes.SCOPE_FULL_MATCH, SCOPE_FULL_MATCH_COLOR)
		.put(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_RESOURCES, SCOPE_FULL_MATCH_IN_ALL_RESOURCES_COLOR)
		.put(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES, SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES_COLOR)
		.put(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ANY_CONTEXT, SCOPE_FULL_MATCH_IN_OPPOSITE_CONTEXT_COLOR)
		.put(DefaultQueryScopes.SCOPE_FT_WITH_CONTEXT, SCOPE_FT_WITH_CONTEXT_COLOR)
		.put(DefaultQueryScopes.SCOPE_FT_IN_ALL_RESOURCES, SCOPE_FT_IN_ALL_RESOURCES_COLOR)
		.put(DefaultQueryScopes.SCOPE_FT_EVERYWHERE, SCOPE_FT_EVERYWHERE_COLOR)
		.build();

	/**
	 * Map of default scope ids to scope enabled flag ids
	 */
	private static final Map<String, String> SCOPE_ENABLED_MAP = ImmutableMap.<String, String>builder()
			.put(DefaultQueryScopes.SCOPE_FULL_MATCH, SCOPE_FULL_MATCH_ENABLED)
			.put(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_RESOURCES, SCOPE_FULL_MATCH_IN_ALL_RESOURCES_ENABLED)
			.put(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES, SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES_ENABLED)
			.put(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ANY_CONTEXT, SCOPE_FULL_MATCH_IN_OPPOSITE_CONTEXT_ENABLED)
			.put(DefaultQueryScopes.SCOPE_FT_WITH_CONTEXT, SCOPE_FT_WITH_CONTEXT_ENABLED)
			.put(DefaultQueryScopes.SCOPE_FT_IN_ALL_RESOURCES, SCOPE_FT_IN_ALL_RESOURCES_ENABLED)
			.put(DefaultQueryScopes.SCOPE_FT_EVERYWHERE, SCOPE_FT_EVERYWHERE_ENABLED)
			.build();

	/**
	 * Default scopes order
	 */
	private static final List<String> DEFAULT_SCOPE_IDS = Arrays.asList(
		DefaultQueryScopes.SCOPE_FULL_MATCH,
		DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_RESOURCES,
		DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES,
		DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ANY_CONTEXT,
		DefaultQueryScopes.SCOPE_FT_WITH_CONTEXT,
		DefaultQueryScopes.SCOPE_FT_IN_ALL_RESOURCES,
		DefaultQueryScopes.SCOPE_FT_EVERYWHERE
	);

	/**
	 * Preferences to store settings
	 */
	private static final IEclipsePreferences PREFS = HistoryPlugin.getDefault().getPreferences();

	/**
	 * Get max number of scope translations received from the provider
	 *
	 * @return max number of translations
	 */
	public static int getMaxTranslations() {
		return Integer.valueOf(getValue(MAX_TRANSLATIONS_KEY, String.valueOf(DEFAULT_MAX_TRANSLATIONS)));
	}

	/**
	 * Set max number of scope translations received from the provider
	 *
	 * @param maxNum - max number of translations, must be positive
	 */
	public static void setMaxTranslations(int maxNum) {
		if (maxNum < 1) {
			throw new IllegalArgumentException("The max number of translations returning by scope provider must be positive");
		}

		PREFS.putInt(MAX_TRANSLATIONS_KEY, maxNum);
		flush();
	}

	/**
	 * Get scope color preference key by determined scope id or empty if the scope id is unknown (not contained in {@link #SCOPE_COLOR_MAP})
	 *
	 * @param scopeId - scope id
	 * @return the scope color preference key or empty if the scope id is unknown
	 */
	public static Optional<String> getColorPrefKeyByScopeId(String scopeId) {
		return Optional.ofNullable(SCOPE_COLOR_MAP.get(scopeId));
	}

	/**
	 * Get scope enabled preference key by determined scope id or empty if the scope id is unknown (not contained in {@link #SCOPE_ENABLED_MAP})
	 *
	 * @param scopeId - scope id
	 * @return the scope enabled preference key or empty if the scope id is unknown
	 */
	public static Optional<String> getEnabledPrefKeyByScopeId(String scopeId) {
		return Optional.ofNullable(SCOPE_ENABLED_MAP.get(scopeId));
	}

	/**
	 * Get default scopes order
	 *
	 * @return default scopes order
	 */
	public static List<String> getDefaultScopeIds() {
		return DEFAULT_SCOPE_IDS;
	}

	/**
	 * Get scopes order
	 *
	 * @return scopes order
	 */
	public static List<String> getScopeIds() {
		String prefVal = getValue(SCOPE_ORDER, "");
		return prefVal.isEmpty() ? Collections.emptyList() : Arrays.asList(prefVal.split(","));
	}

	/**
	 * Set scopes order
	 *
	 * @param scopeIds - scopes order
	 */
	public static void setScopeIds(List<String> scopeIds) {
		String prefVal = String.join(",", scopeIds);
		PREFS.put(SCOPE_ORDER, prefVal);
		flush();
	}

	/**
	 * Is the scope turned on
	 *
	 * @param scopeEnabledPrefKey - turned on preference key
	 * @return is the scope turned on or empty optional if the flag is not stored
	 */
	public static Optional<Boolean> isScopeEnabled(String scopeEnabledPrefKey) {
		String value = getValue(scopeEnabledPrefKey, null);
		return Optional.ofNullable(value == null ? null : Boolean.valueOf(value));
	}

	/**
	 * Set flag of turn on scope
	 *
	 * @param scopeEnabledPrefKey - turned on preference key
	 * @param isEnabled - is the flag turned on
	 */
	public static void setScopeEnabled(String scopeEnabledPrefKey, boolean isEnabled) {
		PREFS.putBoolean(scopeEnabledPrefKey, isEnabled);
		flush();
	}

	/**
	 * Set flag of turn on scope by scope id
	 *
	 * @param scopeId - scope id
	 * @param isEnabled - is the flag turned on
	 */
	public static void setScopeEnabledByScopeId(String scopeId, boolean isEnabled) {
		getEnabledPrefKeyByScopeId(scopeId).ifPresent(prefKey -> {
			setScopeEnabled(prefKey, isEnabled);
		});
	}

	/**
	 * Get value of turned on flag by scope id or empty optional if scope id are unknown or the flag is not stored
	 *
	 * @param scopeId - scope id
	 * @return value of turned on flag or empty optional if scope id are unknown or the flag is not stored
	 */
	public static Optional<Boolean> getScopeEnabledByScopeId(String scopeId) {
		Optional<String> prefKey = getEnabledPrefKeyByScopeId(scopeId);
		if (!prefKey.isPresent()) {
			return Optional.empty();
		}

		return isScopeEnabled(prefKey.get());
	}

	/**
	 * Get scope color by preference key or empty optional if the key is unknown
	 *
	 * @param scopeColorPrefKey - the scope color preference key,
	 * 						one of {@link #SCOPE_FULL_MATCH_COLOR}, {@link #SCOPE_FULL_MATCH_IN_ALL_RESOURCES_COLOR} or etc...
	 * @return the scope color by preference key or empty optional if the key is unknown
	 */
	public static Optional<RGB> getScopeColor(String scopeColorPrefKey) {
		String hex = getValue(scopeColorPrefKey, null);
		return Optional.ofNullable(hex == null ? null : hexToRGB(hex));
	}

	/**
	 * Set scope color for the specified preference key
	 *
	 * @param scopeColorPrefKey - the scope color preference key,
	 * 						one of {@link #SCOPE_FULL_MATCH_COLOR}, {@link #SCOPE_FULL_MATCH_IN_ALL_RESOURCES_COLOR} or etc...
	 * @param rgb - scope color
	 */
	public static void setScopeColor(String scopeColorPrefKey, RGB rgb) {
		PREFS.put(scopeColorPrefKey, rgbToHex(rgb));
		flush();
	}

	/**
	 * Get scope color by the scope id or empty optional if the scope id are unknown
	 *
	 * @param scopeId - the scope id
	 * @return scope color or empty optional if the scope id are unknown
	 */
	public static Optional<RGB> getScopeColorByScopeId(String scopeId) {
		Optional<String> prefKey = getColorPrefKeyByScopeId(scopeId);
		if (!prefKey.isPresent()) {
			return Optional.empty();
		}

		return getScopeColor(prefKey.get());
	}

	/**
	 * Set scope color by the scope id
	 *
	 * @param scopeId - scope id
	 * @param color - the color of scope
	 */
	public static void setScopeColorByScopeId(String scopeId, RGB color) {
		getColorPrefKeyByScopeId(scopeId).ifPresent(prefKey -> {
			setScopeColor(prefKey, color);
		});
	}

	/**
	 * Remove all preferences
	 */
	public static void clearAll() {
		try {
			PREFS.clear();
		} catch (BackingStoreException e) {
			throw new RuntimeException(e);
		}
		flush();
	}

	/**
	 * Get value by key
	 *
	 * @param key - the key
	 * @param defaultValue - default value
	 * @return value or the default value if key does not correspond to any value
	 */
	private static String getValue(String key, String defaultValue) {
		// Plugin preferences are looked up first, then the default scope
		IEclipsePreferences[] prefs = {
				HistoryPlugin.getDefault().getPreferences(),
				DefaultScope.INSTANCE.getNode(HistoryPlugin.PLUGIN_ID)
		};

		return Platform.getPreferencesService()
				.get(key, defaultValue, prefs);
	}

	/**
	 * Flush preferences or throw an exception otherwise
	 */
	private static void flush() {
		try {
			PREFS.flush();
		} catch (BackingStoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Convert HEX to RGB
	 *
	 * @param hex - the HEX color
	 * @return RGB color
	 */
	private static RGB hexToRGB(String hex) {
		int r = Integer.valueOf(hex.substring(1, 3), 16);
		int g = Integer.valueOf(hex.substring(3, 5), 16);
		int b = Integer.valueOf(hex.substring(5, 7), 16);
		return new RGB(r, g, b);
	}

	/**
	 * Convert RGB color to HEX
	 *
	 * @param rgb - RGB color
	 * @return HEX color
	 */
	private static String rgbToHex(RGB rgb) {
		return String.format("#%02x%02x%02x", rgb.red, rgb.green, rgb.blue);
	}

	/**
	 * Only private constructor
	 */
	private HistoryTransPrefs() {
		throw new IllegalStateException("Utitlity class");
	}
}
