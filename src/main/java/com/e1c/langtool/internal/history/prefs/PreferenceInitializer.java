/*
 * Writes the history plugin's default-scope preferences: the default query scope order as a
 * comma-separated list, a display colour for each scope, and an enabled flag set to true for each
 * default scope that has one. As defaults, these apply only where no other preference scope sets a
 * value.
 */
package com.e1c.langtool.internal.history.prefs;

import com.e1c.langtool.history.prefs.HistoryTransPrefs;
import com.e1c.langtool.internal.history.HistoryPlugin;

import java.util.List;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * Hex colour strings ranked from the strongest match scope down to the weakest; initScopeColor
	 * pairs each one with a single scope key.
	 */
	private static final String HIGHEST_SCOPE_COLOR = "#A4FF99";
	private static final String HIGHER_SCOPE_COLOR = "#D2FFCC";
	private static final String HIGH_SCOPE_COLOR = "#EFFFCC";
	private static final String PRE_HIGH_SCOPE_COLOR = "#FFFFE2";
	private static final String LOW_SCOPE_COLOR = "#FFF0F0";
	private static final String LOWER_SCOPE_COLOR = "#FFDEDE";
	private static final String LOWEST_SCOPE_COLOR = "#FFCCCC";

	@Override
	public void initializeDefaultPreferences() {
		IEclipsePreferences prefs = DefaultScope.INSTANCE.getNode(HistoryPlugin.PLUGIN_ID);
		List<String> scopeIds = HistoryTransPrefs.getDefaultScopeIds();
		prefs.put(HistoryTransPrefs.SCOPE_ORDER, String.join(",", scopeIds));
		initScopeColor(prefs);
		// A scope without an enabled key gives an empty Optional and so gets no flag.
		scopeIds.forEach(scopeId -> HistoryTransPrefs.getEnabledPrefKeyByScopeId(scopeId)
				.ifPresent(prefKey -> prefs.putBoolean(prefKey, true)));
	}
	
	private void initScopeColor(IEclipsePreferences prefs) {
		prefs.put(HistoryTransPrefs.SCOPE_FULL_MATCH_COLOR, HIGHEST_SCOPE_COLOR);
		prefs.put(HistoryTransPrefs.SCOPE_FULL_MATCH_IN_ALL_RESOURCES_COLOR, HIGHER_SCOPE_COLOR);
		prefs.put(HistoryTransPrefs.SCOPE_FULL_MATCH_IN_ALL_FEATURE_NAMES_COLOR, HIGH_SCOPE_COLOR);
		prefs.put(HistoryTransPrefs.SCOPE_FULL_MATCH_IN_OPPOSITE_CONTEXT_COLOR, PRE_HIGH_SCOPE_COLOR);
		prefs.put(HistoryTransPrefs.SCOPE_FT_WITH_CONTEXT_COLOR, LOW_SCOPE_COLOR);
		prefs.put(HistoryTransPrefs.SCOPE_FT_IN_ALL_RESOURCES_COLOR, LOWER_SCOPE_COLOR);
		prefs.put(HistoryTransPrefs.SCOPE_FT_EVERYWHERE_COLOR, LOWEST_SCOPE_COLOR);
	}

}
