/*
 * Stand-in for the host's translation core: string helpers.
 */
package com.e1c.langtool.common;

/**
 * String helpers
 *
 */
public final class StringUtils {

	/**
	 * Is the string {@code null}, empty or whitespace only
	 *
	 * @param string - the string
	 * @return is the string blank
	 */
	public static boolean isBlank(String string) {
		return string == null || string.isBlank();
	}

	private StringUtils() {
		throw new IllegalStateException("Utility class");
	}
}
