/*
 * Reads metro station details. findStation looks up one row of the metro table by code, and
 * loadStations parses the bundled metro.txt asset into Station objects. DatabaseHelper calls
 * loadStations while upgrading from version 2 to fill that table, so the parser never opens the
 * database itself.
 */
package com.mibeto.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mibeto.bean.Station;
import com.mibeto.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class MetroDao {

	private Context context;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	public MetroDao(Context context) {
		this.context = context;
	}	
	
	public Station findStation(String id){
		dbHelper =new DatabaseHelper(context);
		database=dbHelper.getWritableDatabase();
		// Only the first row with the code is used, and null is returned when there is none.
		Cursor cursor=database.rawQuery("select code,zdjs,zdck from metro where code=? ", new String[]{id });
		Station station=null;
		if(cursor.moveToFirst()){			
			station=new Station();
			station.setId(cursor.getString(0));
			station.setIntro(cursor.getString(1));
			station.setExits(cursor.getString(2));
		}
		cursor.close();
		if (database != null){
			database.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		return station;
	}
	
	/**
	 * 加载地铁站点信息资源
	 */
	public List<Station> loadStations() {
		InputStream is;
		// Returns null if the asset cannot be opened, or the stations read so far if a later read
		// fails.
		List<Station> stations = null;
		try {
			is = context.getAssets().open("metro.txt");
			// assets中的文件只能通过流进行，不能使用FileInputStream
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			String[] stationArray;
			Station station;
			stations = new ArrayList<Station>();
			while (true) {
				line = reader.readLine();
				// 读到空行或文件末尾时结束
				if(StringUtil.isBlank(line)){
					break;
				}
				// Each line holds code, intro and optional exits, separated by '|'.
				stationArray = line.split("\\|");
				station = new Station();
				station.setId(stationArray[0]);
				station.setIntro(stationArray[1]);
				// Without a third field the exits are left unset, and a line with a single field
				// throws.
				if (stationArray.length == 3){
					station.setExits(stationArray[2]);
				}
				stations.add(station);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stations;
	}
}
