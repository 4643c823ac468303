/*
 * Defines the SQLite database mibeto at version 4, with the tables bus, history and metro, and
 * migrates older copies. onUpgrade runs when an older version is opened. It reloads bus rows
 * parsed by BusDao from the bundled asset, and coming from version 2 it also creates the metro
 * table and fills it from MetroDao's asset. Stored versions other than 2 and 3 are left as they
 * are.
 */
package com.mibeto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mibeto.bean.Bus;
import com.mibeto.bean.Station;

import java.util.List;

/**
 * 创建数据库默认调用onCreate方法，
 * 数据库版本号DATABASE_VERSION升高时调用onUpgrade方法。
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	private Context context;
	private static final String SQLITE_NAME = "mibeto";
	private static final int DATABASE_VERSION = 4;

	public DatabaseHelper(Context context) {
		super(context, SQLITE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS bus(xianLu varchar(50) primary key,"
				+ " xianLuMing varchar(40),"
				+ " yunYingShiJian varchar(100),"
				+ "faCheShiJian varchar(100),YunXingShiJian varchar(10),"
				+ "piaoJia varchar(30),wangCheng text,fanCheng text)");

		db.execSQL("CREATE TABLE IF NOT EXISTS history(_id INTEGER PRIMARY KEY AUTOINCREMENT,history_type text,startStation text,endStation text," +
				"lineName text,lineName_like text,stationName text,seacherDate text)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS metro(code text,zdjs text,zdck text text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, /*
															 * 当前在使用的数据库版本
															 */
	int newVersion /* 新版本 */
	) {
		// The station inserts share one transaction so that they commit together after the bus
		// reload.
		if (oldVersion == 2) {
			// 原先数据库版本为2，添加地铁线路表并插入数据，同时重新导入公交数据
			db.execSQL("CREATE TABLE IF NOT EXISTS metro(code text,zdjs text,zdck text text)");
			insertBuses(db);
			List<Station> stations = new MetroDao(context)
					.loadStations();
			int size=stations.size();
			db.beginTransaction();
			for (int i = 0; i <size ; i++) {
				Station station=stations.get(i);
				ContentValues cv = new ContentValues();
				cv.put("code", station.getId());
				cv.put("zdjs", station.getIntro());
				cv.put("zdck", station.getExits());
				db.insert("metro", null, cv);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		if (oldVersion == 3) {
			insertBuses(db);
		}
	}

	private void insertBuses(SQLiteDatabase db) {
		// The table is emptied first, so the reload replaces every row. BusDao only parses the
		// asset. Rows go through the db passed in rather than a new helper, because this runs
		// inside the helper's own upgrade.
		db.execSQL("delete from bus");
		BusDao busDao=new BusDao(context);
		List<Bus> buses = busDao.loadBusesFromAssets();
		// save buses to database
		db.beginTransaction();
		int size = buses.size();
		for (int i = 0; i <size; i++) {
			Bus bus = buses.get(i);
			ContentValues cv = new ContentValues();
			cv.put("xianLu", bus.getLineName());
			cv.put("xianLuMing", bus.getStartStation());
			cv.put("yunYingShiJian", bus.getOperatingHours());
			cv.put("faCheShiJian", bus.getFirstTime());
			cv.put("YunXingShiJian", bus.getRunningTime());
			cv.put("piaoJia", bus.getPrice());
			cv.put("wangCheng", bus.getStationsForward());
			cv.put("fanCheng", bus.getStationsBackward());
			// xianLu is the primary key, so a repeated line name makes insert return -1 and skips
			// that row while the rest of the transaction continues.
			db.insert("bus", null, cv);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
