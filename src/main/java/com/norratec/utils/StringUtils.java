package com.norratec.utils;

public class StringUtils {

	/**
	 * "true" and "1" are true, whatever their case; anything else is false.
	 */
	public static boolean getBool(String value) {
		return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
	}
}
