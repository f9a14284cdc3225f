/*
 * Keeps one SQLite table: onCreate creates it in a new database file, and onUpgrade drops and
 * recreates it, so a version change loses every stored row. open must run before insertTitle or
 * getSelectedCityTitles, because both use the db field it fills. insertTitle returns the new _id,
 * or -1 when SQLiteDatabase.insert fails; _id, being AUTOINCREMENT, grows with each insert, so
 * sorting by it gives insertion order.
 */
package melvemex.xerite_programi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the city section texts fetched from the web, one row per section and language.
 * Rows are read back in the order they were stored.
 */
public class DBAdapter extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "xerite_programi.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_BASLIQLAR = "basliqlar";
	// Column order is the one seher_info reads: row id, language id, city id, title, text.
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_BASLIQLAR + " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "dil_id INTEGER NOT NULL, "
			+ "city_id INTEGER NOT NULL, "
			+ "basliq TEXT, "
			+ "abzas TEXT)";

	private SQLiteDatabase db = null;

	public DBAdapter(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASLIQLAR);
		onCreate(db);
	}

	public DBAdapter open()
	{
		db = getWritableDatabase();
		return this;
	}

	/** The sections of one city in one language (dil: 0 English, 1 Azerbaijani). */
	public Cursor getSelectedCityTitles(int cityId, int dil)
	{
		// Both ids are bound as strings, and SQLite compares them with the INTEGER columns by
		// affinity. For example, rows (city 1, dil 0, A), (2, 0, X), (1, 1, B) and (1, 0, C) give
		// A then C for city 1, dil 0.
		return db.query(TABLE_BASLIQLAR, new String[] {"_id", "dil_id", "city_id", "basliq", "abzas"},
				"city_id = ? AND dil_id = ?", new String[] {String.valueOf(cityId), String.valueOf(dil)},
				null, null, "_id");
	}

	public long insertTitle(int cityId, int dilId, String basliq, String abzas)
	{
		ContentValues values = new ContentValues();
		values.put("dil_id", dilId);
		values.put("city_id", cityId);
		values.put("basliq", basliq);
		values.put("abzas", abzas);
		return db.insert(TABLE_BASLIQLAR, null, values);
	}
}
