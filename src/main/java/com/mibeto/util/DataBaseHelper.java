/*
 * Creates the mibeto SQLite database at version 2 with two tables: bus, keyed by xianLu, and
 * history, keyed by an autoincrement _id.
 */
package com.mibeto.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
	public static final String BUS_TABLE = "bus";
	public static final String HISTORY_TABLE = "history";
	private static final String NAME = "mibeto";
	private static final int VERSION = 2;

	public DataBaseHelper(Context context) {

		super(context, NAME, null, VERSION);
	}

	/**
	 * Runs only when the mibeto database file does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// BusManager and HistoryManager read rows by column position, so reordering these columns
		// changes what their setters receive.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS bus(xianLu varchar(50) primary key, " +
				"xianLuMing varchar(40), "+
				"yunYingShiJian varchar(100)," +
				"faCheShiJian varchar(100)," +
				"YunXingShiJian varchar(10)," +
				"piaoJia varchar(30),"+
				"wangCheng text,"+
				"fanCheng text)");
		
		
		
		String tableName = HISTORY_TABLE;
		String create_table="CREATE TABLE IF NOT EXISTS "+tableName+"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"history_type text," +
				"startStation text," +
				"endStation text," +
				"lineName text," +
				"lineName_like text," +
				"stationName text," +
				"seacherDate text)";
		db.execSQL(create_table);
	}

	/**
	 * A file at an older version is only marked as version 2; its tables stay as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
