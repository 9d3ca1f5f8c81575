/*
 * Turns the content of a build context into history records. For the context's project it asks the
 * settings manager for the readable storage ids. For each storage it looks up every feature
 * value's translation in each language of the matching kind, interface or model, and keeps only
 * the non-blank ones. Records from all storages are merged into a set, so records that are equal
 * are kept only once.
 */
package com.e1c.langtool.internal.history.participant;

import com.e1c.langtool.builder.ITranslationBuilderParticipant;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.history.db.Context;
import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.ProjectTranslation;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.storage.StorageID;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;

public class TranslationCollectingService implements ITranslationCollectingService {

	@Inject
	private IStorageSettingsManager storageSettingsManager;
	@Inject
	private ITranslationStorageManager storageManager;
	@Inject
	private ITranslatingProjectManager translatingProjectManager;

	@Override
	public Collection<IProjectTranslation> collect(ITranslationBuilderParticipant.IBuildContext context) {
		IProject project = context.getSource().getProject();
		ITranslatingProject translatingProject = translatingProjectManager.getProject(project);
		// A project with no read storages gives an empty set.
		List<StorageID> storageIds = storageSettingsManager.getReadStorageIds(project);
		return storageIds.stream()
				.flatMap(storageId -> getTranslations(context, storageId, translatingProject).stream())
				.collect(Collectors.toSet());
	}

	private List<IProjectTranslation> getTranslations(ITranslationBuilderParticipant.IBuildContext context,
			StorageID storageId, ITranslatingProject translatingProject) {
		IProject project = translatingProject.getProject();
		ITranslationStorageProvider.Storage storage = storageManager.getStorage(project, storageId);
		// A storage id the manager cannot resolve adds no records, and the rest of the collection
		// still goes ahead.
		if (storage == null) {
			return Collections.emptyList();
		}
		List<TranslateLanguage> interfaceLangs = translatingProject.getInterfaceLanguages();
		List<TranslateLanguage> modelLangs = translatingProject.getModelLanguages();
		List<IProjectTranslation> res = new ArrayList<>();
		context.getContent().stream()
				.filter(fv -> !StringUtils.isBlank(fv.getContextKey().getValue()))
				.forEach(fv -> {
					// For example, an interface feature with interface languages en and de, in a
					// storage that holds only an en translation, yields one record for en.
					List<TranslateLanguage> langs = fv.getContextKey().getFeatureSettings().isInterface()
							? interfaceLangs
							: modelLangs;
					for (TranslateLanguage lang : langs) {
						String translatedValue = storage.getTranslation(fv, lang);
						if (!StringUtils.isBlank(translatedValue)) {
							res.add(createTranslation(fv, translatedValue, lang.getLanguageCode(), project,
									storage.getId()));
						}
					}
				});
		return res;
	}

	private IProjectTranslation createTranslation(FeatureValue fv, String trans, String lang, IProject project,
			StorageID id) {
		// The context comes from the same isInterface flag that chose the language list. The owner
		// resource id and storage id are stored as strings, and that owner id is what the builder
		// participant later deletes by.
		return new ProjectTranslation.Builder(fv.getContextKey().getValue(), trans, lang)
				.resourceId(fv.getContextKey().getResourceId().toString())
				.featureKey(fv.getContextKey().getFeatureKey().toString())
				.featureName(fv.getContextKey().getFeatureSettings().getName())
				.context(Context.valueOf(fv.getContextKey().getFeatureSettings().isInterface()))
				.projectName(project.getName())
				.storageId(id.toString())
				.build();
	}

}
