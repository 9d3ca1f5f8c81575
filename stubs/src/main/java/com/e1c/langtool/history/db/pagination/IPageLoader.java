/*
 * Stand-in for the host's history database service: loads the pages of a query.
 */
package com.e1c.langtool.history.db.pagination;

/**
 * Loader of pages
 *
 */
public interface IPageLoader<T> {

	/**
	 * Load a page
	 *
	 * @param pageable - the page to load
	 * @return the page
	 */
	IPage<T> load(IPageable pageable);
}
