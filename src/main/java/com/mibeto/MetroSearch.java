/*
 * Screen for picking a start and an end metro station. Two line spinners share one adapter over
 * the five line names, and each station spinner has its own adapter and its own selection
 * listener. The listener classes receive this activity and work on its package-visible spinners,
 * adapters, codes, routeInfo, progressDialog and resultHandler. The static helpers take the
 * activity as a parameter, giving those classes access to its station arrays and its connectivity
 * service. Back and home each clear the screens above their target and finish this one, and any
 * speech is stopped when the screen is destroyed.
 */
package com.mibeto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.mobads.AdView;
import com.mibeto.util.BannerAdListener;
import com.mibeto.util.SpeakUtil;
import com.mibeto.util.SysApplication;

public class MetroSearch extends BaseActivity {
        private Spinner startLineSpinner;
        Spinner startStationSpinner;
        private Spinner endLineSpinner;
        Spinner endStationSpinner;
        private Button searchButton;
        ArrayAdapter<String> startStationAdapter;
        ArrayAdapter<String> endStationAdapter;
        /**
         * getLineStations maps indexes 0 to 4 of this array to the five station arrays below, in
         * this order. A new line therefore needs both an entry here and a case there.
         */
        private String[] lineNames = new String[] { "宝罗线", "蛇口线", "龙岗线", "龙华线", "环中线" };
        String[] baoLuoStations = new String[] { "罗湖", "国贸", "老街", "大剧院", "科学馆", "华强路", "岗厦", "会展中心", "购物公园",
                        "香蜜湖", "车公庙", "竹子林", "侨城东", "华侨城", "世界之窗", "白石洲", "高新园", "深大", "桃园", "大新",
                        "鲤鱼门", "前海湾", "新安", "宝安中心", "宝体", "坪洲", "西乡", "固戍", "后瑞", "机场东" };
        String[] sheKouStations = new String[] { "赤湾", "蛇口港", "海上世界", "水湾", "东角头", "湾厦", "海月", "登良",
                        "后海", "科苑", "红树湾", "世界之窗", "侨城北", "深康", "安托山", "侨香", "香蜜", "香梅北", "景田",
                        "莲花西", "福田", "市民中心", "岗厦北", "华强北", "燕南", "大剧院", "湖贝", "黄贝岭", "新秀" };
        String[] longGangStations = new String[] { "益田", "石厦", "购物公园", "福田", "少年宫", "莲花村", "华新", "通新岭", "红岭",
                        "老街", "晒布", "翠竹", "田贝", "水贝", "草埔", "布吉", "木棉湾", "大芬", "丹竹头", "六约", "塘坑",
                        "横岗", "永湖", "荷坳", "大运", "爱联", "吉祥", "龙城广场", "南联", "双龙" };
        String[] longHuaStations = new String[] { "福田口岸", "福民", "会展中心", "市民中心", "少年宫", "莲花北", "上梅林", "民乐",
                        "白石龙", "深圳北站", "红山", "上塘", "龙胜", "龙华", "清湖" };
        String[] loopStations = new String[] { "前海湾", "临海", "宝华", "宝安中心", "翻身", "灵芝", "洪浪北", "兴东", "留仙洞",
                        "西丽", "大学城", "塘朗", "长岭陂", "深圳北站", "民治", "五和", "坂田", "杨美", "上水径", "下水径",
                        "长龙", "布吉", "百鸽笼", "布心", "太安", "怡景", "黄贝岭" };
        /**
         * Two-digit codes that start at "01", matching the first line and the first station the
         * spinners show on creation.
         */
        String startLineCode = "01";
        String startStationCode = "01";
        String endLineCode = "01";
        String endStationCode = "01";
        /**
         * Fixed at six entries, so anything filling it must stay within indexes 0 to 5.
         */
        String[] routeInfo = new String[6];
        ProgressDialog progressDialog = null;
        /**
         * Distinct outcome codes, 1 for failure and 2 for completion, so a receiver can tell the
         * two results apart.
         */
        static final int SEARCH_FAILED = 1;
        static final int SEARCH_DONE = 2;
        /**
         * Created by the field initialiser, so the handler already exists before onCreate runs.
         */
        SearchResultHandler resultHandler = new SearchResultHandler(this);

        // 按线路下标返回该线路的站点列表，下标无效时返回null
        static String[] getLineStations(MetroSearch search, int index) {
                // The field itself is returned, not a copy, so changing the returned array changes
                // this activity's list. For example, index 3 yields the 15-station
                // longHuaStations.
                String[] stations;
                switch (index) {
                case 0:
                        stations = search.baoLuoStations;
                        break;
                case 1:
                        stations = search.sheKouStations;
                        break;
                case 2:
                        stations = search.longGangStations;
                        break;
                case 3:
                        stations = search.longHuaStations;
                        break;
                case 4:
                        stations = search.loopStations;
                        break;
                default:
                        stations = null;
                        break;
                }
                return stations;
        }

        // 判断当前是否有可用的网络连接
        static boolean isNetworkConnected(MetroSearch search) {
                // getActiveNetworkInfo gives null when no network is active, which the check turns
                // into false. A network that exists but is not yet connected also gives false.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) search
                                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, an existing MetroList in the task is brought back and
         * everything above it is removed. finish also drops this screen.
         */
        public void backOnClick(View v) {
                Intent intent = new Intent(MetroSearch.this, MetroList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        public void homeOnClick(View v) {
                Intent intent = new Intent(MetroSearch.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        @Override
        public void onBackPressed() {
                // Same route as backOnClick, so the hardware back key and the back button lead to
                // the same place.
                Intent intent = new Intent(MetroSearch.this, MetroList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.metro_search);
                SysApplication.getInstance().addActivity(this);

                startLineSpinner = (Spinner) findViewById(R.id.startMetro);
                startStationSpinner = (Spinner) findViewById(R.id.startStation);
                endLineSpinner = (Spinner) findViewById(R.id.endMetro);
                endStationSpinner = (Spinner) findViewById(R.id.endStation);
                searchButton = (Button) findViewById(R.id.search);

                // 为线路选择器设置adapter
                ArrayAdapter<String> lineAdapter = new ArrayAdapter<String>(this,
                                R.layout.simple_spinner_item, lineNames);
                lineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                startLineSpinner.setAdapter(lineAdapter);
                endLineSpinner.setAdapter(lineAdapter);

                // Both station spinners start on the first line's stations, matching the "01" line
                // codes. Keeping separate adapter fields lets each side be replaced on its own.
                startStationAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
                                baoLuoStations);
                startStationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                startStationSpinner.setAdapter(startStationAdapter);

                endStationAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
                                baoLuoStations);
                endStationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                endStationSpinner.setAdapter(endStationAdapter);

                // Each listener is given this activity so it can reach the spinners, adapters and
                // codes above.
                startLineSpinner.setOnItemSelectedListener(new StartLineSelectListener(this));
                endLineSpinner.setOnItemSelectedListener(new EndLineSelectListener(this));
                startStationSpinner.setOnItemSelectedListener(new StartStationSelectListener(
                                this));
                endStationSpinner.setOnItemSelectedListener(new EndStationSelectListener(this));
                searchButton.setOnClickListener(new SearchClickListener(this));
                // The banner view is added to adLayout before its listener is set, and
                // BannerAdListener receives the layout rather than the view.
                LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
                AdView adView = new AdView(this);
                adLayout.addView(adView);
                adView.setListener(new BannerAdListener(adLayout));
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Stops any speech still playing so it does not outlast this screen.
                SpeakUtil.stopSpeaking();
        }

}
