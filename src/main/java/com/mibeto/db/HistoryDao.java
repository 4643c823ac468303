/*
 * Stores and reads search history rows in the history table, where history_type separates the
 * kinds: 1 for metro transfer, 2 for bus line and 3 for bus transfer. Each method opens its own
 * DatabaseHelper, runs one statement and closes it again. The finders return the first matching
 * row or null. The _id they fill in is what updateHistory uses to rewrite that row, and
 * insertHistory adds a new row whose _id SQLite assigns.
 */
package com.mibeto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mibeto.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao {
	
	private Context context;
	private SQLiteDatabase db;
	private DatabaseHelper helper;

	public HistoryDao(Context context) {
		this.context=context;
	}

	/**
	 * Opening through the helper also runs any pending onUpgrade before the history table is
	 * touched.
	 */
	private void open() {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	private void close() {
		if (db != null) {
			db.close();
		}
		if (helper != null) {
			helper.close();
		}
	}
	/**
	 * 删除指定类型的查询记录
	 * @return 删除的记录条数
	 */
	public int deleteByType(String kind) {
		open();
		// Returns how many rows had the given kind, which is zero when none did.
		int result = db.delete("history", "history_type=?", new String[] { kind });
		close();
		return result;
	}

	public void insertHistory(SearchHistory history) {
		open();
		ContentValues cv = new ContentValues();
		// put 方法增加数值
		cv.put("history_type", history.getKind());
		cv.put("startStation", history.getFromStation());
		cv.put("endStation", history.getToStation());
		cv.put("lineName", history.getLineName());
		cv.put("lineName_like", history.getFuzzy());
		cv.put("stationName", history.getStationName());
		cv.put("seacherDate", history.getSearchDate());
		// 插入一条记录
		db.insert("history", null, cv);
		close();
	}

	public void updateHistory(SearchHistory history) {
		open();
		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put("history_type", history.getKind());
		cvUpdate.put("startStation", history.getFromStation());
		cvUpdate.put("endStation", history.getToStation());
		cvUpdate.put("lineName", history.getLineName());
		cvUpdate.put("lineName_like", history.getFuzzy());
		cvUpdate.put("stationName", history.getStationName());
		cvUpdate.put("seacherDate", history.getSearchDate());
		// _id comes from getId, which the finders fill from column 0. If no row has that id,
		// nothing changes.
		db.update("history", cvUpdate, "_id=?", new String[] { history.getId() });
		close();
	}

	public SearchHistory findByLine(String lineName) {
		open();
		String sql = "select * from history where history_type=2 and lineName=?";
		Cursor cursor = db.rawQuery(sql, new String[] { lineName });
		SearchHistory history = null;
		// Column positions follow the create statement in DatabaseHelper because select * is used.
		// If several rows match, only the first the cursor returns is kept, and with no order by
		// which one that is is not fixed.
		if (cursor.moveToNext()) {
			history = new SearchHistory();
			history.setId(cursor.getString(0));
			history.setKind(cursor.getString(1));
			history.setFromStation(cursor.getString(2));
			history.setToStation(cursor.getString(3));
			history.setLineName(cursor.getString(4));
			history.setFuzzy(cursor.getString(5));
			history.setStationName(cursor.getString(6));
			history.setSearchDate(cursor.getString(7));
		}
		cursor.close();
		close();
		return history;
	}
	/**
	 * 按照起点站和终点站查询地铁换乘记录
	 * 
	 * @param startStation
	 *            起点站
	 * @param endStation
	 *            : 终点站
	 */
	public SearchHistory findByStations(String startStation, String endStation) {
		open();
		String sql = "select * from history where history_type=1 and "
				+ "((startStation=? and endStation=?) or"
				+ " (startStation=? and endStation=?))";
		// The pair is bound twice, swapped the second time, so a search from A to B also finds a
		// record saved from B to A.
		Cursor cursor = db.rawQuery(sql, new String[] { startStation, endStation, endStation, startStation });
		SearchHistory history = null;
		if (cursor.moveToNext()) {
			history = new SearchHistory();
			history.setId(cursor.getString(0));
			history.setKind(cursor.getString(1));
			history.setFromStation(cursor.getString(2));
			history.setToStation(cursor.getString(3));
			history.setLineName(cursor.getString(4));
			history.setFuzzy(cursor.getString(5));
			history.setStationName(cursor.getString(6));
			history.setSearchDate(cursor.getString(7));
		}
		cursor.close();
		close();
		return history;
	}

	/**
	 * 按照公交途径站点查询公交换乘记录
	 * 
	 * @param stationName
	 *            : 途经站点名称
	 */
	public SearchHistory findByStation(String stationName) {
		open();
		// Only kind 3 rows are searched, and stationName must match exactly, unlike the LIKE
		// searches in BusDao.
		String sql = "select * from history where history_type=3 and stationName=?";
		Cursor cursor = db.rawQuery(sql, new String[] { stationName });
		SearchHistory history = null;
		if (cursor.moveToNext()) {
			history = new SearchHistory();
			history.setId(cursor.getString(0));
			history.setKind(cursor.getString(1));
			history.setFromStation(cursor.getString(2));
			history.setToStation(cursor.getString(3));
			history.setLineName(cursor.getString(4));
			history.setFuzzy(cursor.getString(5));
			history.setStationName(cursor.getString(6));
			history.setSearchDate(cursor.getString(7));
		}
		cursor.close();
		close();
		return history;
	}

	/**
	 * 按照查询类型显示查询记录，kind的值--公交线路查询为 2，地铁换乘查询为 1 ， 公交换乘为 3
	 * @param kind 查询类型
	 * @param up_or_down 升序 asc，降序 desc
	 */
	
	public List<SearchHistory> queryHistory(String kind, String up_or_down) {
		open();
		String sql = "select _id,history_type,startStation,endStation,lineName,"
				+ "lineName_like,stationName,seacherDate from history where "
				+ "history_type=? order by seacherDate ";
		// Only the direction word is appended to the SQL text; kind is bound as a parameter.
		StringBuilder buffer = new StringBuilder(sql);
		// 只允许 asc 或 desc 拼入 SQL
		String orderby = (up_or_down != null && "desc".equalsIgnoreCase(up_or_down.trim())) ? "desc" : "asc";
		// Anything other than desc, in any case, including null, sorts ascending. seacherDate is a
		// text column, so the ordering compares the stored text.
		sql = buffer.append(orderby).toString();

		Cursor cursor = db.rawQuery(sql, new String[] { kind });
		List<SearchHistory> histories = new ArrayList<SearchHistory>();
		
		while (cursor.moveToNext()) {
			SearchHistory history = new SearchHistory();
			history.setId(cursor.getString(0));
			history.setKind(cursor.getString(1));
			history.setFromStation(cursor.getString(2));
			history.setToStation(cursor.getString(3));
			history.setLineName(cursor.getString(4));
			history.setFuzzy(cursor.getString(5));
			history.setStationName(cursor.getString(6));
			history.setSearchDate(cursor.getString(7));
			histories.add(history);
		}
		cursor.close();
		close();
		return histories;
	}
	
}
