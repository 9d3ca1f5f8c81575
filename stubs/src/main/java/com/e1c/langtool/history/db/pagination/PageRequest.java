/*
 * Stand-in for the host's history database service: a page request.
 */
package com.e1c.langtool.history.db.pagination;

/**
 * Request of a page by its number and size
 *
 */
public final class PageRequest implements IPageable {

	private final int pageNumber;
	private final int pageSize;

	private PageRequest(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	/**
	 * Request the first page
	 *
	 * @param pageSize - the records per page
	 * @return the request of the first page
	 */
	public static PageRequest first(int pageSize) {
		return new PageRequest(0, pageSize);
	}

	@Override
	public int getPageNumber() {
		return pageNumber;
	}

	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public IPageable next() {
		return new PageRequest(pageNumber + 1, pageSize);
	}
}
