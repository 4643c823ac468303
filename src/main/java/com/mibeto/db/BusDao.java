/*
 * Reads bus line records from the bus table into Bus objects, and parses the bundled bus asset for
 * the database upgrade. Each public query opens its own DatabaseHelper through open2, runs one SQL
 * statement, copies every cursor row into a Bus and calls close before returning, so no connection
 * outlives a call. loadBusesFromAssets never opens the database, so DatabaseHelper can call it
 * while it is upgrading.
 */
package com.mibeto.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mibeto.R;
import com.mibeto.bean.Bus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/*'xianLu','xianLuMing','yunYingShiJian','faCheShiJian','YunXingShiJian','piaoJia','wangCheng','fanCheng';
*/
public final class BusDao {
	/**
	 * database and dbHelper are set by open2 and released by close inside each query; between
	 * calls they hold only closed handles.
	 */
	private Context context;
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public BusDao(Context context) {
		this.context = context;
	}

	/**
	 * A fresh helper is built on every call, and getWritableDatabase runs onUpgrade first whenever
	 * the stored schema is older, which reloads the bus table.
	 */
	private void open2() {
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	private void close() {
		if (database != null) {
			database.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * 取得所有地铁公交
	 */
	public List<Bus> getAllBuses() {
		open2();
		Cursor cursor = database
				.rawQuery(
						"select * from bus where xianLu like '地铁%' order by xianLu", null);
		List<Bus> buses = new ArrayList<Bus>();
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			// Columns are read by position, which works because select * returns them in the order
			// declared in DatabaseHelper.onCreate: xianLu, xianLuMing, yunYingShiJian,
			// faCheShiJian, YunXingShiJian, piaoJia, wangCheng, fanCheng.
			bus.setLineName(cursor.getString(0));
			bus.setStartStation(cursor.getString(1));
			bus.setOperatingHours(cursor.getString(2));
			bus.setFirstTime(cursor.getString(3));
			bus.setRunningTime(cursor.getString(4));
			bus.setPrice(cursor.getString(5));
			bus.setStationsForward(cursor.getString(6));
			bus.setStationsBackward(cursor.getString(7));
			buses.add(bus);
		}
		cursor.close();
		close();
		return buses;
	}

	/**
	 * 取得分页数据
	 */
	public List<Bus> getBusesPage(int page) {
		// 得到每页记录数
		int pageSize=Integer.parseInt(context.getResources().getString(R.string.bus_page_size));
		
		open2();
		Cursor cursor = database.rawQuery(
				"select * from bus order by xianLu", null);
		List<Bus> list = new ArrayList<Bus>();
		// 从第page页开始，取pageSize条记录
		 cursor.move((page - 1) * pageSize);
		
		// Pages are 1-based and the cursor starts before the first row. With page 3 and a page
		// size of 10, move(20) lands on index 19 and the first moveToNext reads index 20, the 21st
		// row; page 1 moves by zero. count stops the loop after pageSize rows, and a page past the
		// end gives an empty list.
		int count = 0;
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setLineName(cursor.getString(0));
			bus.setStartStation(cursor.getString(1));
			bus.setOperatingHours(cursor.getString(2));
			bus.setFirstTime(cursor.getString(3));
			bus.setRunningTime(cursor.getString(4));
			bus.setPrice(cursor.getString(5));
			bus.setStationsForward(cursor.getString(6));
			bus.setStationsBackward(cursor.getString(7));
			list.add(bus);
			count++;
			if (count == pageSize){
				break;
			}
		}
		cursor.close();
		close();		
		return list;
	}

	/**
	 * 公交查询
	 * 
	 * @param stationName
	 *            查询文本
	 */
	public List<Bus> searchBuses(String stationName) {
		// Wrapping the text in % gives a substring match against either the forward or the
		// backward station list; a % or _ in the text also acts as a LIKE wildcard.
		String stationLike = "%" + stationName + "%";
		open2();
		Cursor cursor = database
				.rawQuery(
						"select * from bus where wangCheng like ? or fanCheng like ?  order by xianLu",
						new String[] {stationLike, stationLike });

		List<Bus> busList = new ArrayList<Bus>();
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setLineName(cursor.getString(0));
			bus.setStartStation(cursor.getString(1));
			bus.setOperatingHours(cursor.getString(2));
			bus.setFirstTime(cursor.getString(3));
			bus.setRunningTime(cursor.getString(4));
			bus.setPrice(cursor.getString(5));
			bus.setStationsForward(cursor.getString(6));
			bus.setStationsBackward(cursor.getString(7));			
			busList.add(bus);
		}
		cursor.close();
		close();
		return busList;
	}

	public List<Bus> searchBusesBetween(String station1, String station2) {
		String station1Like = "%" + station1 + "%";
		String station2Like = "%" + station2 + "%";
		open2();
		// A line matches only when both stations appear in the same direction's list; their order
		// within that list is not checked.
		Cursor cursor = database
				.rawQuery(
						"select * from bus where (wangCheng like ? and wangCheng like ?) or (fanCheng like ? and fanCheng like ?) order by xianLu",
						new String[] { station1Like, station2Like,
								station1Like, station2Like });
		List<Bus> busList = new ArrayList<Bus>();
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setLineName(cursor.getString(0));
			bus.setStartStation(cursor.getString(1));
			bus.setOperatingHours(cursor.getString(2));
			bus.setFirstTime(cursor.getString(3));
			bus.setRunningTime(cursor.getString(4));
			bus.setPrice(cursor.getString(5));
			bus.setStationsForward(cursor.getString(6));
			bus.setStationsBackward(cursor.getString(7));
			busList.add(bus);
		}
		cursor.close();
		close();
		return busList;
	}

	public List<Bus> findBusesByLine(String lineName, boolean fuzzy) {
		// 把公交线路全部大写
		lineName = lineName.toUpperCase();
		List<Bus> list = new ArrayList<Bus>();
		open2();
		Cursor cursor = null;
		// Fuzzy mode matches any line name that contains the upper-cased text. Exact mode accepts
		// only four spellings: for input 5 these are 5, 5路, 5区间车 and 5路区间.
		if (fuzzy) {
			cursor = database.rawQuery(
							"select * from bus where xianLu like ? order by xianLu",
							new String[] { "%" + lineName + "%" });
		} else {
			cursor = database
					.rawQuery("select * from bus where xianLu in(?,?,?,?) order by xianLu",
							new String[] {  lineName, 
									lineName + "路", lineName + "区间车",
									lineName + "路区间" });
		}
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setLineName(cursor.getString(0));
			bus.setStartStation(cursor.getString(1));
			bus.setOperatingHours(cursor.getString(2));
			bus.setFirstTime(cursor.getString(3));
			bus.setRunningTime(cursor.getString(4));
			bus.setPrice(cursor.getString(5));
			bus.setStationsForward(cursor.getString(6));
			bus.setStationsBackward(cursor.getString(7));
			list.add(bus);
		}
		cursor.close();
		close();
		return list;
	}

	/**
	 * 加载公交信息资源
	 */
	public List<Bus> loadBusesFromAssets() {
		// Returns null when the asset cannot be opened, and only the buses read so far if a later
		// read fails.
		InputStream is;
		List<Bus> buses = null;
		try {
			is = context.getAssets().open("mibeto.txt");
			// assets中的文件只能通过流进行，不能使用FileInputStream
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			String[] parts;
			Bus bus;
			buses = new ArrayList<Bus>();
			int allCount=0;
			// One bus is read per line until the count equals the buses_all_count string resource,
			// so the asset needs at least that many lines. Each line splits on '|' into seven or
			// eight fields.
			do {
				line = reader.readLine();
				parts = line.split("\\|");
				bus = new Bus();
				bus.setLineName(parts[0]);
				bus.setStartStation(parts[1]);
				bus.setOperatingHours(parts[2]);
				bus.setFirstTime(parts[3]);
				bus.setRunningTime(parts[4]);
				bus.setPrice(parts[5]);
				bus.setStationsForward(parts[6]);
				// 没有第8个字段（返程站点）时，返程站点设为空
				if (parts.length == 8){
					bus.setStationsBackward(parts[7]);
				}else{
					bus.setStationsBackward("");					
				}
				buses.add(bus);
				allCount++;
			} while (allCount!=Integer.parseInt(context.getString(R.string.buses_all_count)));
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buses;
	}	
}
