/*
 * Keeps the translation history store in step with translation builds. For each build event it
 * collects the project's translations through the collecting service. It then replaces, deletes or
 * wipes stored rows according to the event's action type. Added and changed content share one
 * replace path, which deletes every row owned by the touched resources before inserting the fresh
 * set. A history database failure is logged and not passed to the caller.
 */
package com.e1c.langtool.internal.history.participant;

import com.e1c.langtool.builder.ITranslationBuilderParticipant;
import com.e1c.langtool.history.db.HistoryDataBaseException;
import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.IProjectTranslationStorage;
import com.e1c.langtool.history.db.query.Criteries;
import com.e1c.langtool.history.db.query.ExpressionBuilder;
import com.e1c.langtool.internal.history.HistoryPlugin;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public final class HistoryBuilderParticipant implements ITranslationBuilderParticipant {

	@Inject
	private ITranslationCollectingService collectingService;
	@Inject
	private IProjectTranslationStorage projectTranslationService;

	@Override
	public void build(IBuildContext context, IProgressMonitor monitor) {
		if (context == null) {
			return;
		}
		// Concurrent build calls with the same context object run one at a time here, so one
		// call's deletes and inserts do not interleave with another's.
		synchronized (context) {
			Collection<IProjectTranslation> translations = collectingService.collect(context);
			try {
				switch (context.getActionType()) {
					case ADDED :
						update(translations);
						break;
					case CHANGED :
						update(translations);
						break;
					case REMOVED :
						remove(translations);
						break;
					case CLEANED :
						// Clean drops every stored row of the project by its name and does not use
						// the translations collected above.
						clean(context.getSource().getProject().getName());
						break;
					default :
						break;
				}
			} catch (HistoryDataBaseException e) {
				HistoryPlugin.logError(e);
			}
		}
	}

	private void add(Collection<IProjectTranslation> translations) {
		translations.forEach(trans -> projectTranslationService.addTranslation(trans));
	}

	private void clean(String projectName) {
		projectTranslationService.deleteByProject(projectName);
	}

	private void remove(Collection<IProjectTranslation> translations) {
		// Each owner id is deleted only once, so translations from resources A, A and B give two
		// delete calls.
		Set<String> resourceIds = new HashSet<>();
		translations.forEach(trans -> {
			String resId = trans.getResourceId();
			if (!resourceIds.contains(resId)) {
				resourceIds.add(resId);
				removeTranslationsByResourceId(resId);
			}
		});
	}

	private void update(Collection<IProjectTranslation> translations) {
		// Removing first matters: adding first would let the owner-wide delete wipe out the rows
		// just inserted.
		remove(translations);
		add(translations);
	}

	private void removeTranslationsByResourceId(String resourceId) {
		projectTranslationService.deleteTranslations(
				ExpressionBuilder.where(Criteries.ownerEqual(resourceId))
					.build());
	}

}
