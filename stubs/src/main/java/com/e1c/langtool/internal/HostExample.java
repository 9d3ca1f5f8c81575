/*
 * Plays the host's part, and no more: sets up a project, queues its build and asks the translation
 * providers contributed to the translation dialogs, as the host's dialog would. Not part of the plug-in.
 */
package com.e1c.langtool.internal;

import com.e1c.langtool.builder.ITranslationBuilderParticipant.IBuildContext.ActionType;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.internal.TranslationCore.BuildContext;
import com.e1c.langtool.internal.TranslationCore.MemoryStorage;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.query.ContextTranslationQuery;
import com.e1c.langtool.query.IContextTranslationQuery;
import com.e1c.langtool.storage.StorageID;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The example: translation of a value from the history of a built project
 *
 */
public final class HostExample {

	public static void main(String[] args) throws Exception {
		HostRuntime.start(new File("target/example"));
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Demo");
		TranslationCore core = Activator.getTranslationCore();
		TranslateLanguage german = new TranslateLanguage("de");
		core.addProject(project, List.of(german), List.of(german));
		MemoryStorage storage = core.addStorage(project, new StorageID("main"));
		FeatureValue open = new FeatureValue("Catalog.Files", "synonym", "Synonym", true, "Open file");
		FeatureValue close = new FeatureValue("Catalog.Files", "tooltip", "Synonym", true, "Close the file");
		storage.putTranslation(open, german, "Datei öffnen");
		storage.putTranslation(close, german, "Datei schließen");
		core.queue(new BuildContext(project.getFile("Catalog.Files.mdo"), ActionType.ADDED, List.of(open, close)));

		IContextTranslationQuery query = new ContextTranslationQuery.Builder("Open file", "de")
				.sourceLanguage("en")
				.projectName(project.getName())
				.featureValue(new FeatureValue("Catalog.Orders", "synonym", "Synonym", true, "Open file"))
				.build();
		for (IExternalTranslationProvider provider : TranslationCore.createContributions(
				TranslationCore.EXTERNAL_TRANSLATION_PROVIDERS, IExternalTranslationProvider.class)) {
			System.out.println(provider.getClass().getSimpleName() + ".translate(\"Open file\", de): "
					+ provider.translate(query));
			System.out.println(provider.getClass().getSimpleName() + ".getLanguageCodes(): "
					+ provider.getLanguageCodes());
		}
		HostRuntime.stop();
	}

	private HostExample() {
		throw new IllegalStateException("Utility class");
	}
}
