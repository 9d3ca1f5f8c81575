/*
 * Checks the history preferences on a freshly started bundle, reads each setter's value back by
 * scope id, and checks that clearAll restores the defaults. One runtime serves the whole class, so
 * the preferences persist between tests; clearPrefs after each test stops one test's settings from
 * changing the next test's expectations.
 */
package com.e1c.langtool.history.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.e1c.langtool.history.scope.DefaultQueryScopes;
import com.e1c.langtool.history.scope.IQueryScope;
import com.e1c.langtool.internal.HostRuntime;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import org.eclipse.swt.graphics.RGB;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class HistoryTransPrefsTest {

	@BeforeClass
	public static void startRuntime() throws Exception {
		// A new temporary directory is passed on each run, so the runtime does not start from
		// files that an earlier run wrote.
		HostRuntime.start(Files.createTempDirectory("history").toFile());
	}

	@After
	public void clearPrefs() {
		HistoryTransPrefs.clearAll();
	}

	@Test
	public void bundleStartsWithDefaults() {
		// The bundle holding HistoryTransPrefs must already be ACTIVE, started by the runtime,
		// before its defaults are read.
		assertEquals(Bundle.ACTIVE, FrameworkUtil.getBundle(HistoryTransPrefs.class).getState());
		// With nothing stored, the scope order is exactly the default id list.
		assertEquals(HistoryTransPrefs.getDefaultScopeIds(), HistoryTransPrefs.getScopeIds());
		assertEquals(20, HistoryTransPrefs.getMaxTranslations());
		for (String scopeId : HistoryTransPrefs.getDefaultScopeIds()) {
			// A known scope id gives a present Optional, and each default scope starts enabled.
			assertEquals(Optional.of(true), HistoryTransPrefs.getScopeEnabledByScopeId(scopeId));
		}
		assertEquals(Optional.of(new RGB(0xA4, 0xFF, 0x99)),
				HistoryTransPrefs.getScopeColorByScopeId(DefaultQueryScopes.SCOPE_FULL_MATCH));
		// Mapping each default scope to its color gives seven distinct values, so no two of those
		// scopes share a color.
		assertEquals(7, HistoryTransPrefs.getDefaultScopeIds().stream()
				.map(id -> HistoryTransPrefs.getScopeColorByScopeId(id).get())
				.distinct().count());
	}

	@Test
	public void preferencesAreSetByScopeIdAndCleared() {
		// Zero is rejected as a limit with IllegalArgumentException; a positive value is then
		// stored and read back.
		assertThrows(IllegalArgumentException.class, () -> HistoryTransPrefs.setMaxTranslations(0));
		HistoryTransPrefs.setMaxTranslations(3);
		assertEquals(3, HistoryTransPrefs.getMaxTranslations());

		// The stored order holds just two ids, and the getter returns this list as given, without
		// adding the other defaults.
		List<String> order = Arrays.asList(DefaultQueryScopes.SCOPE_FT_EVERYWHERE,
				DefaultQueryScopes.SCOPE_FULL_MATCH);
		HistoryTransPrefs.setScopeIds(order);
		assertEquals(order, HistoryTransPrefs.getScopeIds());

		HistoryTransPrefs.setScopeEnabledByScopeId(DefaultQueryScopes.SCOPE_FT_EVERYWHERE, false);
		assertEquals(Optional.of(false),
				HistoryTransPrefs.getScopeEnabledByScopeId(DefaultQueryScopes.SCOPE_FT_EVERYWHERE));
		RGB color = new RGB(1, 2, 254);
		HistoryTransPrefs.setScopeColorByScopeId(DefaultQueryScopes.SCOPE_FT_EVERYWHERE, color);
		assertEquals(Optional.of(color),
				HistoryTransPrefs.getScopeColorByScopeId(DefaultQueryScopes.SCOPE_FT_EVERYWHERE));

		// An id that was never configured gives Optional.empty rather than false or a default
		// color.
		assertEquals(Optional.empty(), HistoryTransPrefs.getScopeEnabledByScopeId("scope_4"));
		assertEquals(Optional.empty(), HistoryTransPrefs.isScopeEnabled("scopeEnabled7"));
		assertEquals(Optional.empty(), HistoryTransPrefs.getScopeColorByScopeId("scope_4"));

		// clearAll resets the limit to 20, the order to the defaults and the flag to true. The
		// color assertion checks only that the color set above is gone.
		HistoryTransPrefs.clearAll();
		assertEquals(20, HistoryTransPrefs.getMaxTranslations());
		assertEquals(HistoryTransPrefs.getDefaultScopeIds(), HistoryTransPrefs.getScopeIds());
		assertEquals(Optional.of(true),
				HistoryTransPrefs.getScopeEnabledByScopeId(DefaultQueryScopes.SCOPE_FT_EVERYWHERE));
		assertNotEquals(Optional.of(color),
				HistoryTransPrefs.getScopeColorByScopeId(DefaultQueryScopes.SCOPE_FT_EVERYWHERE));
	}

	/**
	 * Default scope names are resolved from message bundles, and the first scope is expected to be
	 * named "Full match".
	 */
	@Test
	public void defaultScopesAreNamedFromMessages() {
		List<IQueryScope> scopes = DefaultQueryScopes.getDefaultScopeList();
		assertEquals("Full match", scopes.get(0).getDetails().getName());
		// Collecting the names into a HashSet loses nothing only if every name is distinct.
		assertEquals(scopes.size(), new HashSet<>(scopes.stream().map(s -> s.getDetails().getName()).toList()).size());
		for (IQueryScope scope : scopes) {
			// Eclipse NLS returns text starting "NLS missing message" for a key without a message,
			// so this shows every name was resolved.
			assertFalse(scope.getDetails().getName().startsWith("NLS missing message"));
			assertTrue(scope.getDetails().getDescription().length() > 20);
		}
	}
}
