package com.e1c.langtool.history.provider;

import com.e1c.langtool.query.IContextTranslationQuery;

import java.util.List;

/**
 * Builds translations from external(json) history or local history. The provider determines scope id by request
 *
 */
public interface IScopedTranslationProvider {

	/**
	 * Use a selected translation algorithm to translate the query
	 *
	 * @param query - query to translate
	 * @return translations list
	 */
	List<IScopedTranslationResult> translate(IContextTranslationQuery query);

	/**
	 * An extended translation details with the scope id
	 *
	 */
	public interface IScopedTranslationResult extends IHistoryTranslationProvider.ITranslationResult {
		/**
		 * @return a scope id that is provided by the provider
		 */
		String getScopeId();
	}
}
