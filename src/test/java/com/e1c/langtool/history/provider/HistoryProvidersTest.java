/*
 * Tests the two provider services that the plug-in registers and the scoped query adapter taken
 * from its injector. Records go into the history storage service looked up from the runtime's
 * BundleContext. Queries are built with ContextTranslationQuery builders, and the results are
 * reduced to values, scope ids or page sizes. Only the preferences are cleared between tests, not
 * the storage, and each test uses its own project name.
 */
package com.e1c.langtool.history.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.history.db.Context;
import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.ProjectTranslation;
import com.e1c.langtool.history.db.pagination.IPage;
import com.e1c.langtool.history.db.query.IExpression;
import com.e1c.langtool.history.prefs.HistoryTransPrefs;
import com.e1c.langtool.history.provider.IHistoryTranslationProvider.ITranslationResult;
import com.e1c.langtool.history.provider.IScopedTranslationProvider.IScopedTranslationResult;
import com.e1c.langtool.history.scope.DefaultQueryScopes;
import com.e1c.langtool.history.scope.IScopedQueryAdapter;
import com.e1c.langtool.history.scope.QueryScope;
import com.e1c.langtool.internal.HostRuntime;
import com.e1c.langtool.internal.history.HistoryPlugin;
import com.e1c.langtool.internal.history.query.IProjectTranslatingQuery;
import com.e1c.langtool.internal.history.query.ProjectTranslatingQuery;
import com.e1c.langtool.query.ContextTranslationQuery;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class HistoryProvidersTest {

	private static BundleContext context;
	private static IProjectTranslationStorage storage;

	@BeforeClass
	public static void startRuntime() throws Exception {
		context = HostRuntime.start(Files.createTempDirectory("history").toFile());
		// The storage is looked up once for the class, and add() writes every test record through
		// it.
		storage = service(IProjectTranslationStorage.class);
	}

	@After
	public void clearPrefs() {
		HistoryTransPrefs.clearAll();
	}

	@Test
	public void historyProviderGroupsLimitsAndPages() {
		// Three "Grouped" records give the same German translation, one of them for the different
		// text "open the file". The French record and the "Other" project record give other
		// translations.
		add("Grouped", "r1", "Open file", "Datei öffnen", "de");
		add("Grouped", "r2", "Open file", "Datei öffnen", "de");
		add("Grouped", "r3", "open the file", "Datei öffnen", "de");
		add("Grouped", "r4", "Close file", "Datei schließen", "de");
		add("Grouped", "r5", "Save", "Speichern", "de");
		add("Grouped", "r6", "Open file", "Ouvrir le fichier", "fr");
		add("Other", "r1", "Open file", "Datei aufmachen", "de");
		IHistoryTranslationProvider provider = service(IHistoryTranslationProvider.class);
		ContextTranslationQuery query =
				new ContextTranslationQuery.Builder("Open file", "de").projectName("Grouped").build();

		List<ITranslationResult> results = provider.translate(query);
		// The records are grouped by translation: "Datei öffnen" comes first and "Datei schließen"
		// second. "Speichern", the French translation and the "Other" project's translation are
		// left out.
		assertEquals(Arrays.asList("Datei öffnen", "Datei schließen"), values(results));
		// The first group counts three records: r1, r2 and r3.
		assertEquals(3, results.get(0).totalCount());
		// With a page size of 2, the three records come as pages of 2 and 1. The default iterator
		// returns them all in one page.
		assertEquals(Arrays.asList(2, 1), pageSizes(results.get(0).iterator(2)));
		assertEquals(Arrays.asList(3), pageSizes(results.get(0).iterator()));

		// A limit of 1 keeps only the first group.
		HistoryTransPrefs.setMaxTranslations(1);
		assertEquals(Arrays.asList("Datei öffnen"), values(provider.translate(query)));
	}

	@Test
	public void scopedProviderFollowsScopePreferences() {
		// r1 has the query's exact text, while r2 has different text in another resource.
		add("Scoped", "r1", "Open file", "Datei öffnen", "de");
		add("Scoped", "r2", "Open the door", "Tür öffnen", "de");
		IScopedTranslationProvider provider = service(IScopedTranslationProvider.class);
		ContextTranslationQuery query = new ContextTranslationQuery.Builder("Open file", "de").projectName("Scoped")
				.featureValue(new FeatureValue("r1", "k", "Synonym", true, "Open file")).build();

		// The query carries r1's feature value, so r1's record comes first under SCOPE_FULL_MATCH.
		// r2's record comes second, under SCOPE_FT_IN_ALL_RESOURCES.
		List<IScopedTranslationResult> results = provider.translate(query);
		assertEquals("Datei öffnen", results.get(0).value());
		assertEquals(DefaultQueryScopes.SCOPE_FULL_MATCH, results.get(0).getScopeId());
		assertEquals("Tür öffnen", results.get(1).value());
		assertEquals(DefaultQueryScopes.SCOPE_FT_IN_ALL_RESOURCES, results.get(1).getScopeId());

		// Once SCOPE_FULL_MATCH is disabled, the first result is reported under
		// SCOPE_FULL_MATCH_IN_ALL_RESOURCES instead.
		HistoryTransPrefs.setScopeEnabledByScopeId(DefaultQueryScopes.SCOPE_FULL_MATCH, false);
		assertEquals(DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ALL_RESOURCES,
				provider.translate(query).get(0).getScopeId());

		// Only the two listed scope ids take part; the expected ids show three results, two under
		// one id and one under the other.
		HistoryTransPrefs.setScopeIds(Arrays.asList(DefaultQueryScopes.SCOPE_FT_EVERYWHERE,
				DefaultQueryScopes.SCOPE_FULL_MATCH_IN_ANY_CONTEXT));
		assertEquals(Arrays.asList("scope_7", "scope_7", "scope_3"), scopeIds(provider.translate(query)));
		HistoryTransPrefs.setMaxTranslations(2);
		// A limit of 2 cuts the three results to the first two. The limit therefore counts results
		// across all scopes; a limit per scope would still give 2 + 1 = 3.
		assertEquals(Arrays.asList("scope_7", "scope_7"), scopeIds(provider.translate(query)));

		HistoryTransPrefs.clearAll();
		// After clearAll the defaults apply again, and this query has no feature value.
		ContextTranslationQuery noFeature =
				new ContextTranslationQuery.Builder("Open file", "de").projectName("Scoped").build();
		assertEquals(Arrays.asList("scope_3", "scope_7"), scopeIds(provider.translate(noFeature)));
	}

	@Test
	public void queryAdapterChecksAttributesAndNegatesRules() {
		// The adapter is taken from the plug-in's injector, because start registers only the two
		// provider interfaces as OSGi services.
		IScopedQueryAdapter adapter = HistoryPlugin.getDefault().getInjector().getInstance(IScopedQueryAdapter.class);
		IProjectTranslatingQuery query = ProjectTranslatingQuery.fromContextQuery(
				new ContextTranslationQuery.Builder("Open", "de").projectName("Adapted").build());
		IProjectTranslatingQuery noProject = ProjectTranslatingQuery.fromContextQuery(
				new ContextTranslationQuery.Builder("Open", "de").build());
		// The scope matches records of the query's project whose language differs from the
		// query's.
		QueryScope otherLanguages = new QueryScope.Builder("other").project().notLanguage().build();

		assertTrue(adapter.isAdaptable(query, otherLanguages));
		// Without a project name the query cannot be adapted to a scope that requires the project.
		assertFalse(adapter.isAdaptable(noProject, otherLanguages));
		IExpression expression = adapter.adapt(query, otherLanguages);
		// A French record in "Adapted" matches. The German record fails because it has the query's
		// language, and the "Other" record fails because of its project.
		assertTrue(expression.matches(record("Adapted", "r1", "Open", "Ouvrir", "fr")));
		assertFalse(expression.matches(record("Adapted", "r1", "Open", "Öffnen", "de")));
		assertFalse(expression.matches(record("Other", "r1", "Open", "Ouvrir", "fr")));
	}

	private static IProjectTranslation record(String project, String resourceId, String value, String translation,
			String language) {
		// Feature key, feature name, context and storage id are fixed, so the records differ only
		// in the arguments passed.
		return new ProjectTranslation.Builder(value, translation, language).projectName(project).resourceId(resourceId)
				.featureKey("k").featureName("Synonym").context(Context.INTERFACE).storageId("main").build();
	}

	private static void add(String project, String resourceId, String value, String translation, String language) {
		storage.addTranslation(record(project, resourceId, value, translation, language));
	}

	private static List<String> values(List<? extends ITranslationResult> results) {
		return results.stream().map(ITranslationResult::value).collect(Collectors.toList());
	}

	private static List<String> scopeIds(List<IScopedTranslationResult> results) {
		return results.stream().map(IScopedTranslationResult::getScopeId).collect(Collectors.toList());
	}

	private static List<Integer> pageSizes(Iterator<IPage<IProjectTranslation>> pages) {
		List<Integer> sizes = new ArrayList<>();
		pages.forEachRemaining(page -> sizes.add(page.getContent().size()));
		return sizes;
	}

	private static <T> T service(Class<T> type) {
		return context.getService(context.getServiceReference(type));
	}
}
