/*
 * Stand-in for the host's history database service: the history of project translations.
 */
package com.e1c.langtool.history.db;

import com.e1c.langtool.history.db.pagination.IPage;
import com.e1c.langtool.history.db.pagination.IPageable;
import com.e1c.langtool.history.db.query.IExpression;

import java.util.Collection;
import java.util.List;

/**
 * Storage of the translation history
 *
 */
public interface IProjectTranslationStorage {

	/**
	 * Group the matching records by translation
	 *
	 * @param expression - the records to group
	 * @return translations with their record counts, the most frequent first
	 */
	List<IGroupedTranslation> getGroupedTranslations(IExpression expression);

	/**
	 * Get a page of the matching records
	 *
	 * @param expression - the records to read
	 * @param pageable - the page to read
	 * @return the page
	 */
	IPage<IProjectTranslation> getTranslations(IExpression expression, IPageable pageable);

	/**
	 * @return the language codes of the records
	 */
	Collection<String> getLanguages();

	void addTranslation(IProjectTranslation translation);

	void deleteTranslations(IExpression expression);

	void deleteByProject(String projectName);

	/**
	 * A translation and the number of its records
	 *
	 */
	public interface IGroupedTranslation {

		String getValue();

		long getCount();
	}
}
