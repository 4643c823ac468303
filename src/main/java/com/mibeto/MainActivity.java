/*
 * Serves as the home screen: five buttons open the bus, bus list, metro, balance and about
 * screens. onCreate treats a blank "name" entry in the "bus" preferences as a first run. On a
 * first run it reads the expected bus and metro counts from resources, shows a loading dialog that
 * cannot be cancelled, opens a writable database and starts DataSyncTask on a new thread. On later
 * runs it shows a full-width prompt dialog only when AppInstallChecker.isReady reports false. A
 * back press asks for confirmation by requiring a second press within 4 seconds.
 */
package com.mibeto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mibeto.db.DatabaseHelper;
import com.mibeto.util.AppInstallChecker;
import com.mibeto.util.StringUtil;
import com.mibeto.util.SysApplication;

public class MainActivity extends BaseActivity  implements View.OnClickListener {

	private Button busButton;//线路查询
	private Button busListButton; //线路列表 
	private Button subwayButton; //地铁指南
	private Button balanceSearchButton; //余额查询
	private Button aboutButton; //关于我们

	/**
	 * The state fields without private are package-visible, so the handler, task and listener
	 * classes built with this activity can reach them.
	 */
	SharedPreferences sharedPreferences;
	DatabaseHelper databaseHelper;
	SQLiteDatabase database;
	TextView tipTextView;
	Dialog loadingDialog;
	Handler handler;
	Dialog alertDialog;
	int dataCount = 0;
	int busesAllCount = 0;
	int metroAllCount = 0;
	/**
	 * Created with the field initializer, so the handler already exists before onCreate runs.
	 */
	ProgressHandler progressHandler =  new ProgressHandler(this);
	int stage = 1;
	long lastBackPressTime = 0;

	// 安装失败时给出提示
	static boolean installApk(MainActivity activity, Context context, String fileName) {
		boolean installed = false;
		if (!AppInstallChecker.install(context, fileName)) {
			Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
		} else {
			installed = true;
		}
		return installed;
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference against the five stored fields. A view that is not one
		// of them does nothing.
		if(busButton == v){
			// FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the task,
			// finishing the activities above it instead of stacking another copy.
			startActivity(new Intent(this, BusActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (busListButton == v){
			startActivity(new Intent(this, BusListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (subwayButton == v){
			Intent intent = new Intent(this,  MetroList.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity(intent);
		} else if (balanceSearchButton == v) {
			Intent intent = new Intent(this,  BalanceSearch.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity(intent);
		} else if (aboutButton == v) {
			Intent intent = new Intent(this,  AboutActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		SysApplication.getInstance().addActivity(this);

		handler = new SpeechInitHandler(this);
			
		busButton = (Button) findViewById(R.id.bus);
		busListButton = (Button) findViewById(R.id.busList);
		subwayButton = (Button) findViewById(R.id.subway);
		balanceSearchButton = (Button) findViewById(R.id.balanceSeach);
		aboutButton = (Button) findViewById(R.id.about);

		busButton.setOnClickListener(this);
		busListButton.setOnClickListener(this);
		subwayButton.setOnClickListener(this);
		balanceSearchButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		//第一次进入加载数据
		sharedPreferences = getSharedPreferences("bus", Context.MODE_PRIVATE);
		String versionName = sharedPreferences.getString("name","");
		
		// The first-run test only checks that the stored value is blank; a missing key yields ""
		// through the default argument.
		if (StringUtil.isBlank(versionName))  {

			// Integer.parseInt throws if either resource string is not a plain integer, so these
			// resources must hold digits only.
			busesAllCount = Integer.parseInt(getResources().getString(R.string.buses_all_count));
			metroAllCount = Integer.parseInt(getResources().getString(R.string.metro_all_count));
			
			String text = getString(R.string.download_tips);
			
			LayoutInflater loadingInflater = LayoutInflater.from(this);  
			View loadingLayout = loadingInflater.inflate(R.layout.loading_dialog, null);  
				
			LinearLayout layout = (LinearLayout) loadingLayout.findViewById(R.id.dialog_view);  
			ImageView img = (ImageView) loadingLayout.findViewById(R.id.img);  
			tipTextView = (TextView) loadingLayout.findViewById(R.id.tipTextView);
				
			// 使用ImageView显示动画
			img.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
			tipTextView.setText(text);
			
			loadingDialog = new Dialog(this, R.style.loading_dialog); 	
			// The dialog cannot be dismissed by the user, so whatever code runs after the import
			// is responsible for closing it.
			loadingDialog.setCancelable(false);// 不可以用"返回键"取消
			loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
			
			loadingDialog.show();
				
			//创建数据库
			databaseHelper = new DatabaseHelper(this);
			// The writable database is opened on the UI thread before the import thread starts, so
			// the task can use it as soon as it runs.
			database = databaseHelper.getWritableDatabase();

			
			//导入数据放到database里面去
			new Thread(new DataSyncTask(this)).start();

		}  else if (!AppInstallChecker.isReady(this)) {
			final Dialog useTipDialog = new Dialog(this,R.style.dialog);
			View tipView = getLayoutInflater().inflate(R.layout.superman_alertdialog, null);
			useTipDialog.setContentView(tipView);
			Button ok = (Button) tipView.findViewById(R.id.ok);
			Button cancel = (Button) tipView.findViewById(R.id.cancel);
			TextView title = (TextView) tipView.findViewById(R.id.title);
			
			title.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);

			ok.setOnClickListener(new MainLoadingDialogClickListener(this,useTipDialog));
			cancel.setOnClickListener(new MainDismissDialogClickListener(this,useTipDialog));

			useTipDialog.show();
			// The width is set after show() and reapplied with setAttributes, which stretches the
			// dialog to the full screen width.
			Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
			WindowManager.LayoutParams p = useTipDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
			p.width = d.getWidth();    // 宽度设置为屏幕宽度
			useTipDialog.getWindow().setAttributes(p);  
		}
	}
	   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventSave = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN) {
	    	 // First press: the toast is shown and the time is recorded. A press within 4000 ms of
	    	 // that time finishes and exits the process. A later press shows the toast again and
	    	 // restarts the window.
	    	 if((System.currentTimeMillis() - lastBackPressTime) > 4000){
	                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
	                lastBackPressTime = System.currentTimeMillis();
	    	 }else{
	    	        finish();
	    	        System.exit(0);
	    	 }
	    	    // Back presses are always reported as handled, so the default back behaviour never
	    	    // runs on this screen.
	    	    eventSave=true;
        }else {
        	eventSave = super.onKeyDown(keyCode, event);
        }
	    return eventSave;
	}
}
