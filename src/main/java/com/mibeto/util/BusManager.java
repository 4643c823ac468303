/*
 * Reads and writes bus line rows in the local SQLite database and turns them into Bus objects.
 * Each public query opens a fresh DataBaseHelper and writable database through openDataBase, runs
 * one SQL statement, and copies the eight columns of every row into a Bus by position. It then
 * closes the cursor and the database, so the database and helper fields point at a live connection
 * only during a call. The positional reads depend on the column order that DataBaseHelper gives
 * the bus table. getBusesFromTxtFile instead parses a bundled asset, and findLikeStation and
 * findLikeXianLu build suggestion arrays from findAll.
 */
package com.mibeto.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mibeto.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BusManager {
	private Context context;
	private SQLiteDatabase database;
	private DataBaseHelper helper;

	public BusManager(Context context) {
		this.context = context;
	}

	/**
	 * Returns lines where both names occur as substrings of the same direction's stop list, either
	 * wangCheng or fanCheng; the order of the two stops within that list is not checked.
	 */
	public List<Bus> findByStationAndStation(String startStation,
			String endStation) {
		// Wrapping each name in % turns the LIKE comparisons into substring matches.
		startStation = "%" + startStation + "%";
		endStation = "%" + endStation + "%";

		String sql="select * from bus where (wangCheng like ? and wangCheng like ?) or (fanCheng like ? and fanCheng like ?) order by xianLu";
		openDataBase();
		Cursor cursor = database.rawQuery(sql, new String[] { startStation,
				endStation, startStation, endStation });
		List<Bus> buses = new ArrayList<Bus>();

		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			// Column positions 0 to 7 follow the order in which DataBaseHelper.onCreate declares
			// the bus columns.
			bus.setXianLu(cursor.getString(0));
			bus.setXianLuMing(cursor.getString(1));
			bus.setYunYingShiJian(cursor.getString(2));
			bus.setFaCheShiJian(cursor.getString(3));
			bus.setYunXingShiJian(cursor.getString(4));
			bus.setPiaoJia(cursor.getString(5));
			bus.setWangCheng(cursor.getString(6));
			bus.setFanCheng(cursor.getString(7));
			buses.add(bus);
		}
		closeCursor(cursor);
		closeDataBase();
		return buses;
	}
	
	/**
	 * 根据路线名称到数据库bus表中查找相应的数据
	 * @param lineName 需要查找的线路名称
	 * @param isLineNameLike 是否需要模糊查找
	 * @return
	 */
	public List<Bus> findByLineName(String lineName,boolean isLineNameLike) {
		
		// Upper-casing lets an entry such as m1 match a stored M1.
		lineName=lineName.toUpperCase();
		List<Bus> buses = new ArrayList<Bus>();
		openDataBase();
		Cursor cursor=null;
		if(isLineNameLike){//模糊查找
			cursor = database.rawQuery("select * from bus where xianLu like ? order by xianLu",new String[]{
					"%"+lineName+"%"});
		}
		else {
			String sql="select * from bus where xianLu in(?,?,?,?) order by xianLu";
			// The exact search tries four spellings: for input m1 the arguments are M1, M1路, M1区间车
			// and M1路区间.
			cursor = database.rawQuery(sql,new String[]{lineName,lineName+"路",lineName+"区间车",lineName+"路区间"});
		}
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setXianLu(cursor.getString(0));
			bus.setXianLuMing(cursor.getString(1));
			bus.setYunYingShiJian(cursor.getString(2));
			bus.setFaCheShiJian(cursor.getString(3));
			bus.setYunXingShiJian(cursor.getString(4));
			bus.setPiaoJia(cursor.getString(5));
			bus.setWangCheng(cursor.getString(6));
			bus.setFanCheng(cursor.getString(7));
			buses.add(bus);
		}
		closeCursor(cursor);
		closeDataBase();
		return buses;
	}
	public List<Bus> findByStation(String station) {
		// The same substring pattern is bound to both direction columns, so a stop found in either
		// list selects the row once.
		station = "%" + station + "%";
		openDataBase();
		Cursor cursor = database
				.rawQuery(
						"select * from bus where wangCheng like ? or fanCheng like ?  order by xianLu",
						new String[] { station,station,});
		List<Bus> buses = new ArrayList<Bus>();

		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setXianLu(cursor.getString(0));
			bus.setXianLuMing(cursor.getString(1));
			bus.setYunYingShiJian(cursor.getString(2));
			bus.setFaCheShiJian(cursor.getString(3));
			bus.setYunXingShiJian(cursor.getString(4));
			bus.setPiaoJia(cursor.getString(5));
			bus.setWangCheng(cursor.getString(6));
			bus.setFanCheng(cursor.getString(7));
			buses.add(bus);
		}
		closeCursor(cursor);
		closeDataBase();
		return buses;
	}

	public List<Bus> findAll() {
		openDataBase();
		Cursor cursor = database.rawQuery(
				"select * from bus order by xianLu", null);
		List<Bus> buses = new ArrayList<Bus>();

		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setXianLu(cursor.getString(0));
			bus.setXianLuMing(cursor.getString(1));
			bus.setYunYingShiJian(cursor.getString(2));
			bus.setFaCheShiJian(cursor.getString(3));
			bus.setYunXingShiJian(cursor.getString(4));
			bus.setPiaoJia(cursor.getString(5));
			bus.setWangCheng(cursor.getString(6));
			bus.setFanCheng(cursor.getString(7));
			buses.add(bus);
		}
		closeCursor(cursor);
		closeDataBase();
		return buses;
	}

	public List<Bus> findBySubway() {
		openDataBase();
		Cursor cursor = database.rawQuery(
				"select * from bus where xianLu like '地铁%' order by xianLu", null);
		List<Bus> buses = new ArrayList<Bus>();

		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setXianLu(cursor.getString(0));
			bus.setXianLuMing(cursor.getString(1));
			bus.setYunYingShiJian(cursor.getString(2));
			bus.setFaCheShiJian(cursor.getString(3));
			bus.setYunXingShiJian(cursor.getString(4));
			bus.setPiaoJia(cursor.getString(5));
			bus.setWangCheng(cursor.getString(6));
			bus.setFanCheng(cursor.getString(7));
			buses.add(bus);
		}
		closeCursor(cursor);
		closeDataBase();
		return buses;
	}
	/**
	 * 读取sztong.txt文本文件中所有的公交的信息
	 * @return
	 */
	public List<Bus> getBusesFromTxtFile(){
		List<Bus> buses=null;
		try {
			InputStream inputStream=context.getAssets().open("mibeto.txt");
			BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
			
			String line=null;
			String[] fields;
			int i=0;
			buses=new ArrayList<Bus>();
			// The loop reads exactly 951 lines, stopping when ++i reaches 951, so the asset needs
			// at least that many lines, each with at least seven ';'-separated fields.
			do{
				line=reader.readLine();
				fields=line.split(";");
				Bus bus=new Bus();
				bus.setXianLu(fields[0]);
				bus.setXianLuMing(fields[1]);
				bus.setYunYingShiJian(fields[2]);
				bus.setFaCheShiJian(fields[3]);
				bus.setYunXingShiJian(fields[4]);
				bus.setPiaoJia(fields[5]);
				bus.setWangCheng(fields[6]);
				// A line with only seven fields gets an empty fanCheng instead of an out-of-range
				// read.
				bus.setFanCheng(fields.length==8?fields[7]:"");
				buses.add(bus);
			}while(++i!=951);
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buses;
	}
	/**
	 * 向bus表插入一条公交数据
	 * @param bus
	 */
	public void insert(Bus bus) {
		
		openDataBase();
		ContentValues values = new ContentValues();
		values.put("xianLu", bus.getXianLu());
		values.put("xianLuMing", bus.getXianLuMing());
		values.put("yunYingShiJian", bus.getYunYingShiJian());
		values.put("faCheShiJian", bus.getFaCheShiJian());
		values.put("YunXingShiJian", bus.getYunXingShiJian());
		values.put("piaoJia", bus.getPiaoJia());
		values.put("wangCheng", bus.getWangCheng());
		values.put("fanCheng", bus.getFanCheng());
		// xianLu is the primary key, and SQLiteDatabase.insert returns -1 rather than throwing
		// when a row with that key already exists.
		database.insert("bus", null, values);
		closeDataBase();
	}
	/**
	 * Builds station suggestions from the first 30 lines of findAll: every stop of both directions
	 * is trimmed and added once, in order of first appearance.
	 */
	public String[] findLikeStation(){
		BusUtil busUtil=new BusUtil();
		List<Bus> buses=findAll();
		List<String> stations=new ArrayList<String>();
		int i=0;
		for (Bus bus : buses) {
			String[] wangcheng=busUtil.getStations(bus.getWangCheng());
			for (String station : wangcheng) {
				if(!stations.contains(station.trim())){
					stations.add(station.trim());
				}
			}
			String[] fancheng=busUtil.getStations(bus.getFanCheng());
			for (String station : fancheng) {
				if(!stations.contains(station.trim())){
					stations.add(station.trim());
				}
			}
			// The counter counts lines already processed, so the loop breaks after the thirtieth
			// line; with fewer lines the loop simply ends.
			if(++i==30){
				break;
			}
		}
		
		String[] result=new String[stations.size()];
		for(int j=0;j<result.length;j++){
			result[j]=stations.get(j);
		}
		return result;
	}
	
	/**
	 * Returns the first xianLu values in xianLu order: with 40 rows the array has 40 entries, with
	 * 500 rows it has 101.
	 */
	public String[] findLikeXianLu(){
		List<Bus> buses=findAll();
		String[] result=new String[Math.min(buses.size(), 101)];
		
		for(int i=0;i<result.length;i++){
			result[i]=buses.get(i).getXianLu();
			// This copies at most 101 line names, indices 0 to 100, and result holds no more.
			if(i==100){
				break;
			}
		}
		return result;
	}
	public List<Bus> getBusesByPage(int page){
		// The page size comes from a string resource parsed as an int, and pages are numbered from
		// 1.
		int pageSize=Integer.parseInt(context.getResources().getString(R.string.bus_page_size));
		openDataBase();
		Cursor cursor = database.rawQuery(
				"select * from bus order by xianLu", null);
		List<Bus> buses = new ArrayList<Bus>();
		int i=0;
		// move is relative to the position before the first row, so page 3 with size 10 moves by
		// 20 to index 19, and the next moveToNext reads index 20, the 21st row; page 1 moves by 0.
		cursor.move((page-1)*pageSize);
		while (cursor.moveToNext()) {
			Bus bus = new Bus();
			bus.setXianLu(cursor.getString(0));
			bus.setXianLuMing(cursor.getString(1));
			bus.setYunYingShiJian(cursor.getString(2));
			bus.setFaCheShiJian(cursor.getString(3));
			bus.setYunXingShiJian(cursor.getString(4));
			bus.setPiaoJia(cursor.getString(5));
			bus.setWangCheng(cursor.getString(6));
			bus.setFanCheng(cursor.getString(7));
			buses.add(bus);
			i++;
			// Stops after pageSize rows; the last page may hold fewer, and a page past the end
			// gives an empty list.
			if(i==pageSize){
				break;
			}
		}
		closeCursor(cursor);
		closeDataBase();
		return buses;
	}

	private void openDataBase() {
		// A new helper is created on every call and released in closeDataBase, so each
		// openDataBase must be paired with closeDataBase.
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

	private void closeCursor(Cursor cursor) {
		cursor.close();
	}
}
