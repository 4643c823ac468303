/*
 * Shows the metro map as the local asset page map.html in a zoomable WebView, with a banner ad
 * below it. The back button and the back key return to MetroList, and the home button returns to
 * MainActivity. Each of these navigation paths also finishes this activity.
 */
package com.mibeto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mibeto.util.BannerAdListener;

public class MetroMapActivity extends BaseActivity {
	
	//切换到 地铁站 
	public void backOnClick(View v) {
		Intent intent = new Intent(this , MetroList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		MetroMapActivity.this.finish();
	}

	//切换到 主页面 
	public void homeOnClick(View v){
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		MetroMapActivity.this.finish();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this , MetroList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		MetroMapActivity.this.finish();
	}

	private WebView mapWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_map);
		
		mapWebView = (WebView) findViewById(R.id.map_webview);
		// An initial scale of 100 shows the page at 100 percent, and useWideViewPort lets the
		// page's own viewport width set the layout.
		mapWebView.setInitialScale(100);
		
		WebSettings settings = mapWebView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);   
        settings.setUseWideViewPort(true);
		
		mapWebView.loadUrl("file:///android_asset/map.html");
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		com.baidu.mobads.AdView adView = new com.baidu.mobads.AdView(this);
		adLayout.addView(adView);
		adView.setListener(new BannerAdListener(adLayout));
		
	}
	
}
