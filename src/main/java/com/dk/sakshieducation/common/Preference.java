/*
 * Wraps one private SharedPreferences file with a single editor made in the constructor. The save
 * methods only stage values on that editor, and nothing reaches the file until commitPreference
 * writes it synchronously. Getters read the file, so they see a saved value only after it has been
 * committed.
 */
package com.dk.sakshieducation.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences: values are saved into an editor and written by
 * commitPreference.
 */
public class Preference {

	public static final String DEVICE_DISPLAY_WIDTH = "DEVICE_DISPLAY_WIDTH";
	public static final String DEVICE_DISPLAY_HEIGHT = "DEVICE_DISPLAY_HEIGHT";
	private static final String PREFERENCE_NAME = "SakshiEducationPreferences";

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public Preference(Context context)
	{
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// One editor per instance. Values staged through another Preference object are not written
		// by this object's commitPreference.
		editor = preferences.edit();
	}

	public void saveStringInPreference(String key, String value)
	{
		editor.putString(key, value);
	}

	public void saveBooleanInPreference(String key, boolean value)
	{
		editor.putBoolean(key, value);
	}

	public void saveIntInPreference(String key, int value)
	{
		editor.putInt(key, value);
	}

	public String getStringFromPreference(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}

	public boolean getbooleanFromPreference(String key, boolean defaultValue)
	{
		return preferences.getBoolean(key, defaultValue);
	}

	public int getIntFromPreference(String key, int defaultValue)
	{
		return preferences.getInt(key, defaultValue);
	}

	public void commitPreference()
	{
		// commit() returns whether the write succeeded, and that result is not used here.
		editor.commit();
	}
}
