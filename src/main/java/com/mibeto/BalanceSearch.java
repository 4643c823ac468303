/*
 * Lets the user look up a card balance. onCreate restores the last card number from the "cardNo"
 * preferences and sets up a banner ad and an interstitial ad. balanceButtonOnClick checks the
 * number's length and the network, saves the number, shows a progress dialog and starts
 * BalanceQueryTask on a new thread with this activity and the number. The dialog and handler are
 * kept in fields that live as long as the activity. Back, home and the hardware back key all
 * return to MainActivity the same way.
 */
package com.mibeto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.mibeto.util.BannerAdListener;
import com.mibeto.util.SpeakUtil;
import com.mibeto.util.SysApplication;

public class BalanceSearch extends BaseActivity {
	private EditText cardNoEdit;
	TextView resultView;
	private SharedPreferences preferences;
	
	final String tag = "BalanceSearch";
	/** 插屏广告代码 **/
	InterstitialAd interstitialAd;
	
	ProgressDialog progressDialog = null;
	static final int QUERY_FAILED = 1;
	static final int QUERY_DONE = 2;
	BalanceHandler handler = new BalanceHandler(this);
	
	/**
	 * 查询余额
	 * @param view
	 */
	public void balanceButtonOnClick(View view) {
		String cardNo = cardNoEdit.getText().toString();
		String errorInfo = "卡号必须是9位或12位！";
		// Only the length is tested, so any 9- or 12-character entry passes: "12345678" (8) is
		// rejected with a toast and speech, while "123456789" (9) goes on.
		if ((cardNo.length()!=9)&&(cardNo.length()!=12)){
			Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
			SpeakUtil.speak(errorInfo);
		} else {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when no network is active, so null counts as not
			// connected.
			boolean isConnected = (info != null && info.isConnected());
			if (!isConnected) {
				Toast.makeText(this, "你的设备没有联网，请联网后再查询！",
						Toast.LENGTH_SHORT).show();
				SpeakUtil.speak("你的设备没有联网，请联网后再查询！");
			} else {
				// The number is saved before the query starts, so onCreate shows it next time
				// whatever the query's outcome; commit writes synchronously.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("lastCardNo", cardNo);
				editor.commit();
				
				
				progressDialog = new ProgressDialog(BalanceSearch.this);
				progressDialog.setMessage("正在请求中...");
				progressDialog.show();
				SpeakUtil.speak("正在请求中,请稍候");
				// The query runs off the UI thread because Android forbids network calls on the
				// main thread.
				new Thread(new BalanceQueryTask(this, cardNo)).start();
			}

		}
	}
	/**
	 * 返回首页
	 * @param view
	 */
	public void homeOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(BalanceSearch.this, MainActivity.class);
		// CLEAR_TOP closes any activities above an existing MainActivity instead of stacking a new
		// one, and finish removes this screen as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BalanceSearch.this.finish();
	}
	
	/**
	 * 返回上页
	 * @param view
	 */
	public void backOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(BalanceSearch.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BalanceSearch.this.finish();
	}
	
	/**
	 * 手机返回键
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(BalanceSearch.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		BalanceSearch.this.finish();
	}
	


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		setContentView(R.layout.balance_search);
		
		SysApplication.getInstance().addActivity(this);
		
		this.cardNoEdit = (EditText) findViewById(R.id.cardno);
		this.resultView = (TextView) findViewById(R.id.result);

		// The default of "" leaves the field empty on first launch, before any number has been
		// saved under "lastCardNo".
		preferences = getSharedPreferences("cardNo", MODE_PRIVATE);
		String lastCardNo = preferences.getString("lastCardNo", "");		
		this.cardNoEdit.setText(lastCardNo);
		
		/** Banner广告 **/
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
		
		/** 插屏广告 **/
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setListener(new BalanceSearchAdListener(this));
		interstitialAd.loadAd();
	}

}
