/*
 * isBlank is true for null, empty or whitespace-only strings, e.g. "  " gives true.
 */
package com.mibeto.util;

public final class StringUtil {
	public static boolean isBlank(String str) {
		return (str==null)||(str.trim().length()==0);
	}
}
