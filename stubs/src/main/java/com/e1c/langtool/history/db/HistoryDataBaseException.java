/*
 * Stand-in for the host's history database service: the failure of a history operation.
 */
package com.e1c.langtool.history.db;

/**
 * A history operation failed
 *
 */
public class HistoryDataBaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
