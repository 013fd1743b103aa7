/*
 * Records which talents' resumes each user has opened, in a one-table SQLite database keyed by
 * user id and talent id. Unlike PostReadCache, the caller passes the user id to contains and add;
 * getUserId gives the logged-in one. Each call gets the database itself rather than taking one
 * from the caller.
 */
package com.valberix.mobile.android.common.data.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The talents whose resumes a user has opened, kept on the device.
 */
public class ResumeCacheDao extends SQLiteOpenHelper {

	public ResumeCacheDao(Context context) {
		super(context, "resume_read.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The two-column primary key keeps one row per user and talent.
		db.execSQL("CREATE TABLE resume_read (user_id TEXT NOT NULL, tal_id TEXT NOT NULL, PRIMARY KEY (user_id, tal_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The logged-in user. */
	public String getUserId() {
		return String.valueOf(BaseApplication.userId);
	}

	public boolean contains(String userId, String talId) {
		// Reads through the readable database; add below writes through the writable one.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM resume_read WHERE user_id = ? AND tal_id = ?",
				new String[] {userId, String.valueOf(talId)});
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void add(String userId, String talId) {
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("tal_id", talId);
		// CONFLICT_IGNORE turns adding a pair that is already stored into a no-op.
		getWritableDatabase().insertWithOnConflict("resume_read", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
}
