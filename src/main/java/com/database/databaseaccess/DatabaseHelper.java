/*
 * Opens the CurrentAffairs.sqlite database from the app assets through SQLiteAssetHelper at
 * version 1, and openDataBase hands out one shared helper. The context matters only on the first
 * call, which creates the instance; later arguments are ignored.
 */
package com.database.databaseaccess;

import android.content.Context;
import android.database.SQLException;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper
{
	private static DatabaseHelper _databaseHelper;
	private static final String DATABASE_NAME = "CurrentAffairs.sqlite";

	// The version number of our database
	private static final int DATABASE_VERSION = 1;
	
	public DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DatabaseHelper openDataBase(Context context) throws SQLException
	{
		if (_databaseHelper == null)
		{
			_databaseHelper = new DatabaseHelper(context);
		}
		return _databaseHelper;
	}
}
