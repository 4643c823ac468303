/*
 * Launch screen that shows a splash ad and then opens MainActivity. onCreate sets the ad
 * credentials, initialises speech and starts a SplashWaitTask thread. onStart then creates the
 * splash ad inside adsLayout with a SplashAdCallback. jumpToMain leaves only when the window has
 * focus or an earlier call was deferred. Otherwise it sets resumePending, and onRestart retries
 * once the screen comes back.
 */
package com.mibeto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.mibeto.util.SpeakUtil;

public class StartActivity extends Activity {
        private RelativeLayout adsLayout;
        int splashCount = 0;
        boolean splashDone = false;
        public boolean resumePending = false;

        /**
         * 表示开屏广告播放状态结束，准备进入MainActivity
         */
        final void jumpToMain() {
                Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
                // The first call made without focus only sets the flag. A later call goes through
                // because the flag is then true.
                if (this.hasWindowFocus() || resumePending) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                } else {
                        resumePending = true;
                }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.start);
                AdView.setAppSid(this, "YOUR_APP_SID");
                AdView.setAppSec(this, "YOUR_APP_SEC");
                // SpeakUtil is initialized here and released when the app exits (SysApplication.exit).
                SpeakUtil.init(this);
                new Thread(new SplashWaitTask(this)).start();
                // adsLayout is found here, before onStart, which needs it to host the SplashAd.
                adsLayout = (RelativeLayout) findViewById(R.id.adsRl);

        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
        }

        @Override
        protected void onRestart() {
                super.onRestart();
                if (resumePending) {
                        jumpToMain();
                }
        }

        @Override
        protected void onStart() {
                super.onStart();
                // 应用开屏展示
                SplashAdCallback adsListener = new SplashAdCallback(this);
                // This runs on every onStart, so returning to this screen creates a new splash ad.
                new SplashAd(this, adsLayout, adsListener, "", true, SplashAd.SplashType.CACHE);
        }
}
