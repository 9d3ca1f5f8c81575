/*
 * Stand-in for the host's translation core: translating projects with their languages, their
 * translation storages, and the queue of built resources handed to the contributed build participants.
 */
package com.e1c.langtool.internal;

import com.e1c.langtool.builder.IBuiltResourceQueue;
import com.e1c.langtool.builder.ITranslationBuilderParticipant;
import com.e1c.langtool.builder.ITranslationBuilderParticipant.IBuildContext;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.storage.StorageID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Projects, storages and built resources of the host
 *
 */
public class TranslationCore implements ITranslatingProjectManager, IStorageSettingsManager,
		ITranslationStorageManager, IBuiltResourceQueue {

	/**
	 * Extension point of the build participants
	 */
	public static final String BUILDER_PARTICIPANTS = "com.e1c.langtool.builderParticipants";

	/**
	 * Extension point of the translation providers of the translation dialogs
	 */
	public static final String EXTERNAL_TRANSLATION_PROVIDERS = "com.e1c.langtool.externalTranslationProviders";

	private final Map<IProject, ITranslatingProject> projects = new HashMap<>();
	private final Map<IProject, Map<StorageID, MemoryStorage>> storages = new HashMap<>();
	private final Map<IProject, List<IBuildContext>> pending = new LinkedHashMap<>();

	/**
	 * Create the classes contributed at an extension point
	 *
	 * @param point - the extension point id
	 * @param type - the type of the contributions
	 * @return the contributions
	 */
	public static <T> List<T> createContributions(String point, Class<T> type) {
		List<T> contributions = new ArrayList<>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
			try {
				contributions.add(type.cast(element.createExecutableExtension("class")));
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
		return contributions;
	}

	/**
	 * Make the project a translating project
	 *
	 * @param project - the project
	 * @param interfaceLanguages - the languages of the interface values
	 * @param modelLanguages - the languages of the model values
	 */
	public synchronized void addProject(IProject project, List<TranslateLanguage> interfaceLanguages,
			List<TranslateLanguage> modelLanguages) {
		projects.put(project, new ITranslatingProject() {

			@Override
			public IProject getProject() {
				return project;
			}

			@Override
			public List<TranslateLanguage> getInterfaceLanguages() {
				return interfaceLanguages;
			}

			@Override
			public List<TranslateLanguage> getModelLanguages() {
				return modelLanguages;
			}
		});
	}

	/**
	 * Add a storage the project's translations are read from
	 *
	 * @param project - the project
	 * @param id - the storage id
	 * @return the storage to fill
	 */
	public synchronized MemoryStorage addStorage(IProject project, StorageID id) {
		MemoryStorage storage = new MemoryStorage(id);
		storages.computeIfAbsent(project, key -> new LinkedHashMap<>()).put(id, storage);
		return storage;
	}

	/**
	 * Queue a build of a resource for the participants
	 *
	 * @param context - the build
	 */
	public synchronized void queue(IBuildContext context) {
		pending.computeIfAbsent(context.getSource().getProject(), key -> new ArrayList<>()).add(context);
	}

	@Override
	public synchronized ITranslatingProject getProject(IProject project) {
		return projects.get(project);
	}

	@Override
	public synchronized List<StorageID> getReadStorageIds(IProject project) {
		return new ArrayList<>(storages.getOrDefault(project, Map.of()).keySet());
	}

	@Override
	public synchronized ITranslationStorageProvider.Storage getStorage(IProject project, StorageID storageId) {
		return storages.getOrDefault(project, Map.of()).get(storageId);
	}

	@Override
	public synchronized Collection<IProject> getBuiltProjects() {
		return new ArrayList<>(pending.keySet());
	}

	@Override
	public synchronized void syncInvokeParticipants(IProject project, IProgressMonitor monitor) {
		List<IBuildContext> contexts = new ArrayList<>(pending.getOrDefault(project, List.of()));
		if (contexts.isEmpty()) {
			return;
		}
		pending.get(project).clear();
		for (ITranslationBuilderParticipant participant : createContributions(BUILDER_PARTICIPANTS,
				ITranslationBuilderParticipant.class)) {
			contexts.forEach(context -> participant.build(context, monitor));
		}
	}

	@Override
	public void asyncInvokeParticipants(IProject project, Runnable callback) {
		Job.create("Translation build participants of " + project.getName(), monitor -> {
			syncInvokeParticipants(project, monitor);
			callback.run();
		}).schedule();
	}

	/**
	 * Build of a resource
	 *
	 */
	public static final class BuildContext implements IBuildContext {

		private final IResource source;
		private final ActionType actionType;
		private final Collection<FeatureValue> content;

		public BuildContext(IResource source, ActionType actionType, Collection<FeatureValue> content) {
			this.source = source;
			this.actionType = actionType;
			this.content = content;
		}

		@Override
		public IResource getSource() {
			return source;
		}

		@Override
		public Collection<FeatureValue> getContent() {
			return content;
		}

		@Override
		public ActionType getActionType() {
			return actionType;
		}
	}

	/**
	 * Translation storage in memory
	 *
	 */
	public static final class MemoryStorage implements ITranslationStorageProvider.Storage {

		private final StorageID id;
		private final Map<List<String>, String> translations = new HashMap<>();

		private MemoryStorage(StorageID id) {
			this.id = id;
		}

		/**
		 * Store the translation of a value
		 *
		 * @param featureValue - the value
		 * @param language - the language
		 * @param translation - the translation
		 */
		public synchronized void putTranslation(FeatureValue featureValue, TranslateLanguage language,
				String translation) {
			translations.put(key(featureValue, language), translation);
		}

		@Override
		public synchronized String getTranslation(FeatureValue featureValue, TranslateLanguage language) {
			return translations.get(key(featureValue, language));
		}

		@Override
		public StorageID getId() {
			return id;
		}

		private static List<String> key(FeatureValue featureValue, TranslateLanguage language) {
			FeatureValue.ContextKey key = featureValue.getContextKey();
			return List.of(key.getResourceId(), key.getFeatureKey(), key.getValue(), language.getLanguageCode());
		}
	}
}
