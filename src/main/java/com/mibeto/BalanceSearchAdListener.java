/*
 * Receives interstitial ad callbacks for a BalanceSearch screen. Every callback logs its event
 * under the "InterstitialAd" tag. Only the ready callback does more: it displays the activity's ad
 * over that activity as soon as the ad has loaded.
 */
package com.mibeto;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class BalanceSearchAdListener implements InterstitialAdListener {
        final BalanceSearch searchActivity;

        BalanceSearchAdListener(BalanceSearch activity) {
                searchActivity = activity;
        }

        @Override
        public final void onAdClick(InterstitialAd interstitialAd) {
                Log.i("InterstitialAd", "onAdClick");
        }

        @Override
        public final void onAdDismissed() {
                Log.i("InterstitialAd", "onAdDismissed");
        }

        @Override
        public final void onAdFailed(String reason) {
                Log.i("InterstitialAd", "onAdFailed");
        }

        @Override
        public final void onAdPresent() {
                Log.i("InterstitialAd", "onAdPresent");
        }

        @Override
        public final void onAdReady() {
                Log.i("InterstitialAd", "onAdReady");
                // The ad is shown the moment loading finishes, so the activity's interstitialAd
                // field must already be assigned before this callback can arrive.
                searchActivity.interstitialAd.showAd(searchActivity);
        }
}
