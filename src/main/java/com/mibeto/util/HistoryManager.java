/*
 * Stores and queries saved searches in the history table. Every method opens its own
 * DataBaseHelper and writable database, runs one insert, update, delete or query, and closes both
 * before returning. history_type separates the kinds of search. The three isExist lookups test
 * types 1, 2 and 3, matching a station pair, a line name and a station name in turn. Each returns
 * the first matching row as a History, or null.
 */
package com.mibeto.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {
	private Context context;
	private SQLiteDatabase database;
	private DataBaseHelper helper;

	public HistoryManager(Context context) {
		this.context = context;
	}

	/**
	 * No _id is supplied, so SQLite assigns the next autoincrement value.
	 */
	public void insert(History history) {
		openDataBase();
		ContentValues values = new ContentValues();
		values.put("history_type", history.getHistoryType());
		values.put("startStation", history.getStartStation());
		values.put("endStation", history.getEndStation());
		values.put("lineName", history.getLineName());
		values.put("lineName_like", history.getLineNameLike());
		values.put("stationName", history.getStationName());
		values.put("seacherDate", history.getSeacherDate());

		database.insert("history", null, values);

		closeDataBase();
	}

	public int delete(String id) {
		openDataBase();
		// Returns the number of rows removed, which is 0 when no row has that id.
		int result = database.delete("history", "_id=?", new String[] { id });
		closeDataBase();
		return result;
	}

	/**
	 * 删除数据库history表中指定历史查询类别的数据项
	 * 
	 * @param type
	 *            历史查询类别
	 * @return 删除的历史查询记录数
	 */
	public int deleteByHistoryType(String type) {

		openDataBase();
		int result = database.delete("history", "history_type=?",
				new String[] { type });
		closeDataBase();
		return result;
	}

	public void update(History history) {
		openDataBase();
		ContentValues values = new ContentValues();
		values.put("history_type", history.getHistoryType());
		values.put("startStation", history.getStartStation());
		values.put("endStation", history.getEndStation());
		values.put("lineName", history.getLineName());
		values.put("lineName_like", history.getLineNameLike());
		values.put("stationName", history.getStationName());
		values.put("seacherDate", history.getSeacherDate());

		// Every column except _id is overwritten from the History, and the row is chosen by its
		// id.
		database.update("history", values, "_id=?",
				new String[] { history.getId() });

		closeDataBase();
	}

	public List<History> findByType(String type, String order) {
		openDataBase();
		List<History> historys = new ArrayList<History>();
		String sql = "select _id,history_type,startStation,endStation,lineName,lineName_like,stationName,seacherDate from history where history_type=? order by seacherDate ";
		// order is appended after 'order by seacherDate', so desc sorts that text column in
		// descending order and an empty string keeps ascending order.
		Cursor cursor = database.rawQuery(sql + order, new String[] { type });
		while (cursor.moveToNext()) { 
			// index restarts at 0 for each row and walks the eight selected columns in the order
			// the query lists them.
			int index = 0;
			History history = new History();
			history.setId(cursor.getString(index++));
			history.setHistoryType(cursor.getString(index++));
			history.setStartStation(cursor.getString(index++));
			history.setEndStation(cursor.getString(index++));
			history.setLineName(cursor.getString(index++));
			history.setLineNameLike(cursor.getString(index++));
			history.setStationName(cursor.getString(index++));
			history.setSeacherDate(cursor.getString(index++));
			historys.add(history);
		}

		cursor.close();
		closeDataBase();
		return historys;
	}

	public History isExistByStation_Station(String startStation, String endStation) {

		openDataBase();

		// The pair is matched in either direction, so a search saved from B to A is found when
		// asking for A to B.
		String sql = "select * from history where history_type=1 and ((startStation=? and endStation=?) or (startStation=? and endStation=?))";
		Cursor cursor = database.rawQuery(sql, new String[] { startStation,
				endStation, endStation, startStation });
		History history = null;
		// Only the first matching row is read; select * relies on the table's column order
		// matching these index reads.
		if (cursor.moveToNext()) {
			int index = 0;
			history = new History();
			history.setId(cursor.getString(index++));
			history.setHistoryType(cursor.getString(index++));
			history.setStartStation(cursor.getString(index++));
			history.setEndStation(cursor.getString(index++));
			history.setLineName(cursor.getString(index++));
			history.setLineNameLike(cursor.getString(index++));
			history.setStationName(cursor.getString(index++));
			history.setSeacherDate(cursor.getString(index++));
		}
		cursor.close();
		closeDataBase();
		return history;
	}

	public History isExistByLineName(String lineName) {
		openDataBase();

		String sql = "select * from history where history_type=2 and lineName=?";
		Cursor cursor = database.rawQuery(sql, new String[] { lineName });
		History history = null;
		if (cursor.moveToNext()) {
			int index = 0;
			history = new History();
			history.setId(cursor.getString(index++));
			history.setHistoryType(cursor.getString(index++));
			history.setStartStation(cursor.getString(index++));
			history.setEndStation(cursor.getString(index++));
			history.setLineName(cursor.getString(index++));
			history.setLineNameLike(cursor.getString(index++));
			history.setStationName(cursor.getString(index++));
			history.setSeacherDate(cursor.getString(index++));
		}
		cursor.close();
		closeDataBase();
		return history;
	}
	public History isExistByStationName(String stationName) {
		openDataBase();
		
		String sql = "select * from history where history_type=3 and stationName=?";
		Cursor cursor = database.rawQuery(sql, new String[] { stationName });
		History history = null;
		if (cursor.moveToNext()) {
			int index = 0;
			history = new History();
			history.setId(cursor.getString(index++));
			history.setHistoryType(cursor.getString(index++));
			history.setStartStation(cursor.getString(index++));
			history.setEndStation(cursor.getString(index++));
			history.setLineName(cursor.getString(index++));
			history.setLineNameLike(cursor.getString(index++));
			history.setStationName(cursor.getString(index++));
			history.setSeacherDate(cursor.getString(index++));
		}
		cursor.close();
		closeDataBase();
		return history;
	}

	
	
	/**
	 * The fields hold a live database only between openDataBase and closeDataBase, since each call
	 * creates a new helper.
	 */
	private void openDataBase() {
		helper = new DataBaseHelper(context);
		database = helper.getWritableDatabase();
	}

	private void closeDataBase() {
		if (database != null) {
			database.close();
		}

		if (helper != null) {
			helper.close();
		}
	}
}
