package com.e1c.langtool.internal.history.participant;

import com.e1c.langtool.builder.ITranslationBuilderParticipant;
import com.e1c.langtool.history.db.IProjectTranslation;

import java.util.Collection;

public interface ITranslationCollectingService {

	/**
	 * Collects all project translations under context for that will be parsed.
	 *
	 * @param context
	 *            translation build context
	 * @return collection of translations for history
	 */
	public Collection<IProjectTranslation> collect(ITranslationBuilderParticipant.IBuildContext context);
}
