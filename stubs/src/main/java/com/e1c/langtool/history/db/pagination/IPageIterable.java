/*
 * Stand-in for the host's history database service: what iterates over pages.
 */
package com.e1c.langtool.history.db.pagination;

/**
 * Iterable over pages
 *
 */
public interface IPageIterable<T> extends Iterable<T> {
}
