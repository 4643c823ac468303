/*
 * Shows the metro map as a bitmap in a draggable image view and loads an interstitial ad when the
 * screen opens. onCreate reads the screen size, decodes a map bitmap fitted to it through
 * MetroMapDecoder and gives both the bitmap and this activity to DragImageView. It then registers
 * MapLayoutListener on the view's tree observer so that later layout passes are reported to this
 * activity. Back and home mirror MetroMapActivity: each starts its target with CLEAR_TOP and then
 * finishes.
 */
package com.mibeto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.baidu.mobads.InterstitialAd;
import com.mibeto.util.MetroMapDecoder;
import com.mibeto.view.DragImageView;

public class MetroMapActivity2 extends BaseActivity {

	DragImageView mapImageView; //拖动
	/**
	 * The screen size is read once in onCreate and is not refreshed if the display changes later.
	 */
	int screenWidth, screenHeight,mapOffset;
	private ViewTreeObserver viewTreeObserver; //监听imageview对象
	InterstitialAd interstitialAd;

    //切换到 地铁站
	public void backOnClick(View v) {
		Intent intent = new Intent(this, MetroList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		MetroMapActivity2.this.finish();
	}

    //切换到 主页面
	public void homeOnClick(View v){
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		MetroMapActivity2.this.finish();
	}
	
	//按 返回键的时候 同backOnClick
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MetroList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		MetroMapActivity2.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.metro_map_2);
        mapImageView = (DragImageView) findViewById(R.id.map_imageview);
        WindowManager wm=this.getWindowManager(); // 获取屏幕宽度
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight=wm.getDefaultDisplay().getHeight();
        // The decoder receives the screen dimensions, so the bitmap it returns is sized for this
        // display rather than for the full image.
        Bitmap bitmap = MetroMapDecoder.decodeMetroMap(this,screenWidth, screenHeight);
        mapImageView.setImageBitmap(bitmap);
        mapImageView.setActivity(this);
        
		viewTreeObserver = mapImageView.getViewTreeObserver();  //监听控件大小的变化
		// The global layout listener runs after layout, when the image view has real measured
		// sizes, which onCreate cannot read yet.
		viewTreeObserver.addOnGlobalLayoutListener(new MapLayoutListener(this));
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setListener(new InterstitialAdCallback(this));
    	// loadAd() only starts loading; the registered callback receives what happens next.
    	interstitialAd.loadAd();
	}

}
