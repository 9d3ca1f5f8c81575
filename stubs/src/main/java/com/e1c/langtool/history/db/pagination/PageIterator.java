/*
 * Stand-in for the host's history database service: iterates over the pages of a query.
 */
package com.e1c.langtool.history.db.pagination;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Loads page after page until the total number of records is read
 *
 */
public class PageIterator<T> implements Iterator<IPage<T>> {

	private final IPageLoader<T> loader;
	private final long total;
	private IPageable pageable;
	private long loaded;

	/**
	 * Create the iterator
	 *
	 * @param loader - loads the pages
	 * @param first - the first page to load
	 * @param total - the number of records to read
	 */
	public PageIterator(IPageLoader<T> loader, IPageable first, long total) {
		this.loader = loader;
		this.pageable = first;
		this.total = total;
	}

	@Override
	public boolean hasNext() {
		return loaded < total;
	}

	@Override
	public IPage<T> next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		IPage<T> page = loader.load(pageable);
		pageable = pageable.next();
		// an empty page ends the records even when fewer than the total are left
		loaded = page.getContent().isEmpty() ? total : loaded + page.getContent().size();
		return page;
	}
}
