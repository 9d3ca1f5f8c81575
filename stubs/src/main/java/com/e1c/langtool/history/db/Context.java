/*
 * Stand-in for the host's history database service: the context a translated value belongs to.
 */
package com.e1c.langtool.history.db;

/**
 * Context of a translation: the model or the interface
 *
 */
public enum Context {
	MODEL, INTERFACE;

	/**
	 * Get the context by the interface flag
	 *
	 * @param isInterface - is the value a part of the interface
	 * @return the context
	 */
	public static Context valueOf(boolean isInterface) {
		return isInterface ? INTERFACE : MODEL;
	}
}
