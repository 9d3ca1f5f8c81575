package com.e1c.langtool.history.provider;

import com.e1c.langtool.history.db.IProjectTranslation;
import com.e1c.langtool.history.db.pagination.IPage;
import com.e1c.langtool.history.db.pagination.IPageIterable;
import com.e1c.langtool.query.IContextTranslationQuery;

import java.util.Iterator;
import java.util.List;

/**
 * Builds translations from external(json) history or local history
 *
 */
public interface IHistoryTranslationProvider {

	/**
	 * Use a selected translation algorithm to translate the query
	 *
	 * @param query - query to translate
	 * @return translations list
	 */
	List<ITranslationResult> translate(IContextTranslationQuery query);

	/**
	 * Translations details
	 *
	 */
	public interface ITranslationResult extends IPageIterable<IPage<IProjectTranslation>> {

		/**
		 * @return total count in the query
		 */
		long totalCount();

		/**
		 * @return value of the word being translated
		 */
		String value();

		/**
		 * @return an iterator over pages and their translations
		 */
		@Override
		Iterator<IPage<IProjectTranslation>> iterator();

		/**
		 * Returns an iterator over pages and their translations.
		 * After reaching the any page which number specified with the parameter {@code pagesToLoad},
		 * the pageIterator execution ends
		 *
		 * @param pagesToLoad - read pages' count
		 * @return an iterator over pages and their translations
		 */
		Iterator<IPage<IProjectTranslation>> iterator(int pagesToLoad);

	}

}
