package com.e1c.langtool.history.scope;

import com.e1c.langtool.history.db.query.IExpression;
import com.e1c.langtool.internal.history.query.IProjectTranslatingQuery;

/**
 * Scoped query adapter is used to create expressions for filtering translations depending on a selected scope
 *
 */
public interface IScopedQueryAdapter {

	/**
	 * Checks adaptability of abstract query and search scopes
	 *
	 * @param query - query form filters
	 * @param scope - a particular scope
	 * @return is the adapter adaptable to current filters and scope
	 */
	boolean isAdaptable(IProjectTranslatingQuery query, IQueryScope scope);

	/**
	 * Adaption query to a selected scope
	 *
	 * @param query - query form filters
	 * @param scope - a particular scope
	 * @return expression for filtering translations
	 */
	IExpression adapt(IProjectTranslatingQuery query, IQueryScope scope);
}
