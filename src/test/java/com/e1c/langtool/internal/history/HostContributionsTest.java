/*
 * Runs this plug-in's contributions against the host's translation core. Build actions queued on
 * the core change the history storage service, and the external translation provider answers
 * dialog queries and language lists. build() queues a build and then runs the participants at once
 * through syncInvokeParticipants. The other tests only queue, and the language test polls until
 * the history shows the new language. The history storage and the provider are looked up once for
 * the class.
 */
package com.e1c.langtool.internal.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.e1c.langtool.builder.ITranslationBuilderParticipant.IBuildContext.ActionType;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.pagination.PageRequest;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.internal.Activator;
import com.e1c.langtool.internal.HostRuntime;
import com.e1c.langtool.internal.TranslationCore;
import com.e1c.langtool.internal.TranslationCore.BuildContext;
import com.e1c.langtool.internal.TranslationCore.MemoryStorage;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.query.ContextTranslationQuery;
import com.e1c.langtool.storage.StorageID;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class HostContributionsTest {

	private static final TranslateLanguage GERMAN = new TranslateLanguage("de");

	private static final TranslationCore CORE = Activator.getTranslationCore();

	private static IProjectTranslationStorage history;
	private static IExternalTranslationProvider provider;

	@BeforeClass
	public static void startRuntime() throws Exception {
		BundleContext context = HostRuntime.start(Files.createTempDirectory("history").toFile());
		history = context.getService(context.getServiceReference(IProjectTranslationStorage.class));
		// The first contribution at EXTERNAL_TRANSLATION_PROVIDERS is taken as this plug-in's
		// provider; the language test checks that its image is an entry of the history bundle.
		provider = TranslationCore.createContributions(TranslationCore.EXTERNAL_TRANSLATION_PROVIDERS,
				IExternalTranslationProvider.class).get(0);
	}

	@Test
	public void buildActionsUpdateTheHistory() {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Built");
		TranslateLanguage french = new TranslateLanguage("fr");
		CORE.addProject(project, List.of(GERMAN), List.of(french));
		MemoryStorage storage = CORE.addStorage(project, new StorageID("main"));
		// caption and other are interface values and name is a model value; caption and name share
		// resource r1, and other is in r2.
		FeatureValue caption = new FeatureValue("r1", "caption", "Caption", true, "Open");
		FeatureValue name = new FeatureValue("r1", "name", "Name", false, "Name");
		FeatureValue other = new FeatureValue("r2", "caption", "Caption", true, "Close");
		storage.putTranslation(caption, GERMAN, "Öffnen");
		storage.putTranslation(caption, french, "Ouvrir");
		storage.putTranslation(name, french, "Nom");
		storage.putTranslation(name, GERMAN, "Name");
		storage.putTranslation(other, GERMAN, "Schließen");

		build(project, ActionType.ADDED, caption, name);
		build(project, ActionType.ADDED, other);
		// Of the five stored translations, only three reach the history; the French caption and
		// the German name do not.
		assertEquals(Set.of("Open de Öffnen", "Name fr Nom", "Close de Schließen"), history("Built"));
		storage.putTranslation(caption, GERMAN, "Aufmachen");
		build(project, ActionType.CHANGED, caption, name);
		// CHANGED replaces the German caption translation instead of keeping "Öffnen" next to
		// "Aufmachen".
		assertEquals(Set.of("Open de Aufmachen", "Name fr Nom", "Close de Schließen"), history("Built"));
		build(project, ActionType.REMOVED, caption, name);
		// REMOVED with caption and name deletes their records and leaves r2's record.
		assertEquals(Set.of("Close de Schließen"), history("Built"));
		build(project, ActionType.CLEANED);
		// CLEANED with no content leaves no records for the project.
		assertEquals(Set.of(), history("Built"));
	}

	@Test
	public void contextTranslationAnswersFullMatchesOfTheUpdatedHistory() {
		IProject project = project("Dialog", GERMAN);
		MemoryStorage storage = CORE.addStorage(project, new StorageID("main"));
		FeatureValue open = new FeatureValue("r1", "synonym", "Synonym", true, "Open file");
		FeatureValue close = new FeatureValue("r1", "tooltip", "Synonym", true, "Close the file");
		storage.putTranslation(open, GERMAN, "Datei öffnen");
		storage.putTranslation(close, GERMAN, "Datei schließen");
		CORE.queue(new BuildContext(project.getFile("r1"), ActionType.ADDED, List.of(open, close)));

		// The query comes from resource r2 but has the same text as r1's "open" value, and only
		// that translation is returned. "Close the file" is left out even though it shares a word
		// with the query.
		assertEquals(List.of("Datei öffnen"), provider.translate(new ContextTranslationQuery.Builder("Open file", "de")
				.projectName("Dialog").featureValue(new FeatureValue("r2", "synonym", "Synonym", true, "Open file"))
				.build()));

		IProject texts = project("Texts", GERMAN);
		CORE.addStorage(texts, new StorageID("main")).putTranslation(open, GERMAN, "Datei öffnen");
		CORE.queue(new BuildContext(texts.getFile("r1"), ActionType.ADDED, List.of(open)));
		// The list-based translate gives an empty list for "Open file", although the next
		// assertion shows that the history holds a German translation of it.
		assertEquals(Map.of("Open file", List.of()), provider.translate(List.of("Open file"), "en", "de"));
		assertEquals(Set.of("Open file de Datei öffnen"), history("Texts"));
	}

	@Test
	public void languagesComeFromTheHistory() throws Exception {
		IProject project = project("Languages", new TranslateLanguage("kk"));
		FeatureValue open = new FeatureValue("r1", "synonym", "Synonym", true, "Open");
		CORE.addStorage(project, new StorageID("main")).putTranslation(open, new TranslateLanguage("kk"), "Ашу");
		CORE.queue(new BuildContext(project.getFile("r1"), ActionType.ADDED, List.of(open)));

		// each call updates the history in a job: the languages come once it is done
		long end = System.currentTimeMillis() + 10_000;
		// The check is repeated every 50 ms for up to 10 seconds, and the assertion after the loop
		// fails if "kk" has still not appeared.
		while (!provider.getLanguageCodes().contains("kk") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(provider.getLanguageCodes().contains("kk"));
		// For "kk", the name given in English locale is the code itself.
		assertEquals("kk", provider.getLanguages("en").get("kk"));
		assertNotNull(HistoryPlugin.getDefault().getBundle().getEntry(provider.getTranslationItemImageName()));
	}

	private static IProject project(String name, TranslateLanguage language) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// The single language is passed as both language lists of the project.
		CORE.addProject(project, List.of(language), List.of(language));
		return project;
	}

	private static void build(IProject project, ActionType action, FeatureValue... content) {
		// Each build is for resource "r1" of the project, whatever resource ids the content values
		// carry. Running the participants synchronously means the history is updated before build
		// returns.
		CORE.queue(new BuildContext(project.getFile("r1"), action, List.of(content)));
		CORE.syncInvokeParticipants(project, new NullProgressMonitor());
	}

	private static Set<String> history(String project) {
		// Reads the first 100 records of the project, each as "value language translation". A set
		// makes the comparisons ignore record order and duplicates.
		return history.getTranslations(Criteries.projectEqual(project), PageRequest.first(100)).getContent().stream()
				.map(record -> record.getValue() + " " + record.getLanguage() + " " + record.getTranslation())
				.collect(Collectors.toSet());
	}
}
