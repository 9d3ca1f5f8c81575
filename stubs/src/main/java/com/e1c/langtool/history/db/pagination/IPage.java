/*
 * Stand-in for the host's history database service: one page of records.
 */
package com.e1c.langtool.history.db.pagination;

import java.util.List;

/**
 * A page of records
 *
 */
public interface IPage<T> {

	/**
	 * @return the records of the page
	 */
	List<T> getContent();
}
