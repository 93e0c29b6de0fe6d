package com.dalvebex.utils;

/**
 * Checks on form input.
 */
public class VerifyUtil {
	/**
	 * Whether the two texts are equal; two nulls are, a null and a text are not.
	 */
	public static boolean isSame(String first, String second) {
		return first == null ? second == null : first.equals(second);
	}
}
