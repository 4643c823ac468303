/*
 * Fills the bus and metro tables in a single pass. It first writes a marker to the shared
 * preferences, then loads bus records from assets and station records through MetroDao. Each set
 * is inserted inside its own transaction, after which the database and its helper are closed and
 * the loading dialog is dismissed. Progress is shared through the activity's dataCount field, and
 * every tenth record posts a message carrying the activity's stage to progressHandler. The
 * database must be open and writable when run starts and is closed at the end.
 */
package com.mibeto;

import android.content.ContentValues;
import android.os.Message;

import com.mibeto.bean.Bus;
import com.mibeto.bean.Station;
import com.mibeto.db.BusDao;
import com.mibeto.db.MetroDao;

import java.util.List;

/**
 * Copies bus and metro station data into the bus and metro tables, posting progress to
 * mainActivity.progressHandler.
 */
final class DataSyncTask implements Runnable {
        final MainActivity mainActivity;

        DataSyncTask(MainActivity activity) {
                mainActivity = activity;
        }

        @Override
        public final void run() {
                // commit writes synchronously, so the marker is stored before any row is inserted.
                mainActivity.sharedPreferences.edit().putString("name", "mibeto").commit();

                BusDao dao = new BusDao(mainActivity);
                List<Bus> list = dao.loadBusesFromAssets();
                MetroDao stationsDao = new MetroDao(mainActivity);
                // Both lists are fully loaded before either transaction begins, so no transaction
                // is held open during file or DAO reads.
                List<Station> stations = stationsDao.loadStations();

                int size = list.size();
                mainActivity.database.beginTransaction();
                for (int i = 0; i < size; i++) {
                        // dataCount is set to the loop index, so a message goes out for the very
                        // first bus (0 % 10 == 0), then again at 10, 20 and so on.
                        mainActivity.dataCount = i;
                        Bus bus = list.get(i);
                        ContentValues values = new ContentValues();
                        values.put("xianLu", bus.getLineName());
                        values.put("xianLuMing", bus.getStartStation());
                        values.put("yunYingShiJian", bus.getOperatingHours());
                        values.put("faCheShiJian", bus.getFirstTime());
                        values.put("YunXingShiJian", bus.getRunningTime());
                        values.put("piaoJia", bus.getPrice());
                        values.put("wangCheng", bus.getStationsForward());
                        values.put("fanCheng", bus.getStationsBackward());

                        mainActivity.database.insert("bus", null, values);
                        if (mainActivity.dataCount % 10 == 0) {
                                Message msg = new Message();
                                msg.what = mainActivity.stage;
                                mainActivity.progressHandler.sendMessage(msg);
                        }
                }

                // Without this call, endTransaction would roll back every bus insert made in the
                // loop above.
                mainActivity.database.setTransactionSuccessful();
                mainActivity.database.endTransaction();

                size = stations.size();
                mainActivity.database.beginTransaction();
                for (int i = 0; i < size; i++) {
                        // Counting continues from the last bus index instead of restarting. For
                        // example, with 500 buses dataCount ends at 499, and the first station
                        // raises it to 500, which posts a message. The count seen by the handler
                        // therefore runs across both tables.
                        mainActivity.dataCount++;
                        Station station = stations.get(i);
                        ContentValues values = new ContentValues();
                        values.put("code", station.getId());
                        values.put("zdjs", station.getIntro());
                        values.put("zdck", station.getExits());
                        mainActivity.database.insert("metro", null, values);
                        if (mainActivity.dataCount % 10 == 0) {
                                Message msg = new Message();
                                msg.what = mainActivity.stage;
                                mainActivity.progressHandler.sendMessage(msg);
                        }
                }

                mainActivity.database.setTransactionSuccessful();
                mainActivity.database.endTransaction();

                // The database is closed before its helper, and the dialog is dismissed only after
                // all inserts and closes have run.
                mainActivity.database.close();
                mainActivity.databaseHelper.close();
                mainActivity.loadingDialog.dismiss();
        }
}
