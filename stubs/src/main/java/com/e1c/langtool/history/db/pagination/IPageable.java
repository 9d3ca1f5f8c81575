/*
 * Stand-in for the host's history database service: the position and size of a page.
 */
package com.e1c.langtool.history.db.pagination;

/**
 * Request of a page
 *
 */
public interface IPageable {

	/**
	 * @return the page number, from 0
	 */
	int getPageNumber();

	/**
	 * @return the records per page
	 */
	int getPageSize();

	/**
	 * @return the request of the following page
	 */
	IPageable next();
}
