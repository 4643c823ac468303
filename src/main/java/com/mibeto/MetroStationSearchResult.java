/*
 * Shows one metro station's details using the name and code passed in the launching intent. The
 * code is looked up with MetroDao.findStation, the introduction and exits are rendered as HTML,
 * and the combined displayed text is read aloud through SpeakUtil. Back leads to
 * MetroStationActivity and home leads to MainActivity. Speech is stopped when the screen is
 * destroyed.
 */
package com.mibeto;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.mibeto.bean.Station;
import com.mibeto.db.MetroDao;
import com.mibeto.util.BannerAdListener;
import com.mibeto.util.SpeakUtil;
import com.mibeto.util.StringUtil;

public class MetroStationSearchResult extends BaseActivity {
        private TextView stationNameView;
        private TextView introView;
        private TextView exitView;
        private Button closeButton;

        public void backOnClick(View v) {
                Intent intent = new Intent(MetroStationSearchResult.this,
                                MetroStationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        public void homeOnClick(View v) {
                Intent intent = new Intent(MetroStationSearchResult.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        @Override
        public void onBackPressed() {
                Intent intent = new Intent(this, MetroStationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.metro_station_search_result);
                stationNameView = (TextView) findViewById(R.id.stationName_textivew);
                introView = (TextView) findViewById(R.id.zdjs_textivew);
                exitView = (TextView) findViewById(R.id.zdck_textivew);
                closeButton = (Button) findViewById(R.id.close_button);

                Intent intent = getIntent();
                // The extras must carry "stationName" and "code", as
                // MetroStationActivity.searchOnClick puts them, so this screen expects to be
                // started that way.
                Bundle bundle = intent.getExtras();
                String stationName = bundle.getString("stationName");
                stationNameView.setText(stationName
                                + getString(R.string.metrostation_result_title_textview));

                String code = bundle.getString("code");
                MetroDao stationDao = new MetroDao(this);
                // The result is used without a null check, so the code must match a stored
                // station.
                Station station = stationDao.findStation(code);
                // The introduction is rendered as HTML.
                String intro = station.getIntro();
                // A blank introduction leaves the view with whatever text the layout gave it.
                if (!StringUtil.isBlank(intro)) {
                        introView.setText(Html.fromHtml(intro));
                }

                String exit = station.getExits();
                if (!StringUtil.isBlank(exit)) {
                        // Exits are stored as one string separated by '#'. Each separator becomes
                        // a line break, and a trailing break ends the last exit, so "A#B" becomes
                        // "A<br/>B<br/>".
                        exit = exit.replaceAll("#", "<br/>");
                        exit = exit + "<br/>";
                        exitView.setText(Html.fromHtml(exit));
                }
                // The rendered view text is read rather than the raw HTML, so tags are not spoken.
                // If a field was blank, the view's existing text is read in its place.
                SpeakUtil.speak("站点介绍：" + introView.getText()
                                .toString()
                                + "站点出口："
                                + exitView.getText()
                                                .toString());

                // The close button's listener receives this activity so it can act on the screen.
                closeButton.setOnClickListener(new StationOpenListener(this));
                LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
                AdView adView = new AdView(this);
                adLayout.addView(adView);
                adView.setListener(new BannerAdListener(adLayout));
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Stops speech so the description is not read on after leaving.
                SpeakUtil.stopSpeaking();
        }

}
