/*
 * Stores and reads news items in the tblNewsData table of the shared database.
 * insertLatestNewsData replaces one language's rows, getLatestNewsData reads them back as 'Latest'
 * items, and insertNewsDetail and getNewsDetail write and read the Description of a single item.
 * Each method gets its database from the one DatabaseHelper instance and closes it in finally.
 * Each one logs failures instead of throwing, so callers get an empty or partial result, or no
 * change.
 */
package com.database.databaseaccess;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.norratec.DAO.NewsDataDAO;

import java.util.Vector;

public class CommonDA
{
	private DatabaseHelper dbHelper;

	public CommonDA()
	{
		// With a null context this fetches the shared helper; if none exists yet, one is built
		// here with no context.
		dbHelper = DatabaseHelper.openDataBase(null);
	}

	public void insertLatestNewsData(String languageType, Vector<NewsDataDAO> vecNewsData)
	{
		SQLiteDatabase db = null;
		try
		{

			db = dbHelper.getWritableDatabase();
			// Deletes before inserting so a refresh never mixes old and new rows of the same
			// language; the transaction keeps the old rows when an insert fails.
			db.beginTransaction();
			String SQL = "DELETE FROM tblNewsData WHERE LanguageType = ?";

			SQLiteStatement deleteStatement = db.compileStatement(SQL);
			deleteStatement.bindString(1, String.valueOf(languageType));
			deleteStatement.execute();
			deleteStatement.close();

			String strQry = "INSERT INTO tblNewsData (NewsId, Headline, HighlightNews, Description, ImagePath, NewsType, LanguageType) VALUES(?,?,?,?,?,?,?)";
			SQLiteStatement stmtInsert = db.compileStatement(strQry);

			// A null or empty vector skips the loop, so this language's rows end up deleted with
			// none put back.
			if (vecNewsData != null && vecNewsData.size() > 0)
			{
				for (NewsDataDAO newsData : vecNewsData)
				{
					// bindString rejects null, so a null field in any item throws, and the whole
					// batch is rolled back, the delete included.
					stmtInsert.bindString(1, newsData.NewsId);
					stmtInsert.bindString(2, newsData.HeadLine);
					stmtInsert.bindString(3, newsData.HighlightNews);
					stmtInsert.bindString(4, newsData.Description);
					stmtInsert.bindString(5, newsData.ImagePath);
					// Every row written here is tagged 'Latest', which is the value
					// getLatestNewsData filters on.
					stmtInsert.bindString(6, "Latest");
					stmtInsert.bindString(7, languageType);
					stmtInsert.executeInsert();
					stmtInsert.clearBindings();
				}
			}

			stmtInsert.close();
			// This is reached only when every insert succeeded; endTransaction in finally commits
			// only if this flag was set.
			db.setTransactionSuccessful();

		}
		catch (Exception e)
		{
			// Errors are only logged; the transaction is rolled back, so the old rows stay.
			Log.e("Error", "" + e.getMessage());
		}
		finally
		{
			if (db != null)
			{
				db.endTransaction();
				db.close();
			}
		}
	}

	public Vector<NewsDataDAO> getLatestNewsData(String languageType)
	{
		Vector<NewsDataDAO> vecNewsData = new Vector<NewsDataDAO>();

		Cursor dbCursor = null;
		SQLiteDatabase db = null;
		try
		{
			db = dbHelper.getReadableDatabase();
			db.acquireReference();
			db.beginTransaction();

			// SELECT * is read by column position below, so the table's first five columns must
			// stay NewsId, Headline, HighlightNews, Description and ImagePath, in that order.
			dbCursor = db.rawQuery("SELECT * FROM tblNewsData WHERE NewsType = 'Latest' AND LanguageType = ?", new String[] { String.valueOf(languageType) });

			if (dbCursor.moveToFirst())
			{
				do
				{
					NewsDataDAO newsData = new NewsDataDAO();
					newsData.NewsId = dbCursor.getString(0);
					newsData.HeadLine = dbCursor.getString(1);
					newsData.HighlightNews = dbCursor.getString(2);
					newsData.Description = dbCursor.getString(3);
					newsData.ImagePath = dbCursor.getString(4);
					vecNewsData.add(newsData);
				} while (dbCursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			Log.e("Error", "" + e.getMessage());
		}
		finally
		{
			if (dbCursor != null && !dbCursor.isClosed())
			{
				dbCursor.close();
			}
			if (db != null)
			{
				db.endTransaction();
				db.releaseReference();
				db.close();
			}
		}

		return vecNewsData;
	}

	public void insertNewsDetail(String newsId, String newsDesc)
	{
		SQLiteDatabase db = null;
		try
		{

			db = dbHelper.getWritableDatabase();
			// This matches on NewsId alone, so rows of every language with that id get the new
			// Description. No match updates nothing and raises no error, and no transaction wraps
			// this single statement.
			SQLiteStatement stmtUpdate = db.compileStatement("UPDATE tblNewsData SET Description = ? WHERE NewsId = ?");
			stmtUpdate.bindString(1, newsDesc);
			stmtUpdate.bindString(2, newsId);
			stmtUpdate.execute();
			stmtUpdate.clearBindings();

			stmtUpdate.close();

		}
		catch (Exception e)
		{
			Log.e("Error", "" + e.getMessage());
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
	}

	public NewsDataDAO getNewsDetail(String newsId, String languageType)
	{
		NewsDataDAO newsData = null;
		Cursor dbCursor = null;
		SQLiteDatabase db = null;
		try
		{
			db = dbHelper.getReadableDatabase();
			db.acquireReference();
			db.beginTransaction();

			dbCursor = db.rawQuery("SELECT Description FROM tblNewsData WHERE NewsId = ? AND LanguageType = ?", new String[] { String.valueOf(newsId), String.valueOf(languageType) });

			// When several rows match, each pass replaces newsData, so the last row's Description
			// is returned. All other fields stay unset, and newsData stays null when nothing
			// matches.
			if (dbCursor.moveToFirst())
			{
				do
				{
					newsData = new NewsDataDAO();
					newsData.Description = dbCursor.getString(0);
				} while (dbCursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			Log.e("Error", "" + e.getMessage());
		}
		finally
		{
			if (dbCursor != null && !dbCursor.isClosed())
			{
				dbCursor.close();
			}
			if (db != null)
			{
				db.endTransaction();
				db.releaseReference();
				db.close();
			}
		}

		return newsData;
	}
}
