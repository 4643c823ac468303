/*
 * Screen for choosing one metro station to look up, using a line spinner and a station spinner.
 * Their listeners receive this activity and keep lineCode and stationCode, both two-digit strings
 * starting at "01". searchOnClick turns the two codes back into a station name through
 * getStations. It then opens MetroStationSearchResult with that name and the four-character code
 * formed by joining the line and station codes, and finishes this screen. Back returns to
 * MetroList and home returns to MainActivity, each clearing the screens above its target.
 */
package com.mibeto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.mobads.AdView;
import com.mibeto.util.BannerAdListener;

public class MetroStationActivity extends BaseActivity {
        private final String TAG = "MetroStationActivity";
        private Spinner lineSpinner;
        Spinner stationSpinner;
        ArrayAdapter<String> stationAdapter;
        /**
         * One-based, zero-padded codes that searchOnClick parses and reduces by one to index the
         * arrays. For example, line "03" with station "10" gives index 2, longGangStationNames,
         * and index 9, "老街".
         */
        String lineCode = "01";
        String stationCode = "01";

        /**
         * The five line names shown in the line spinner. Each array below holds one line's
         * stations, in the same order.
         */
        private String[] lineNames = new String[] { "宝罗线", "蛇口线", "龙岗线", "龙华线",
                        "环中线" };
        private String[] baoLuoStationNames = new String[] { "罗湖", "国贸", "老街", "大剧院", "科学馆",
                        "华强路", "岗厦", "会展中心", "购物公园", "香蜜湖", "车公庙", "竹子林", "侨城东",
                        "华侨城", "世界之窗", "白石洲", "高新园", "深大", "桃园", "大新", "鲤鱼门", "前海湾",
                        "新安", "宝安中心", "宝体", "坪洲", "西乡", "固戍", "后瑞", "机场东" };
        private String[] sheKouStationNames = new String[] { "赤湾", "蛇口港", "海上世界", "水湾",
                        "东角头", "湾厦", "海月", "登良", "后海", "科苑", "红树湾", "世界之窗", "侨城北",
                        "深康", "安托山", "侨香", "香蜜", "香梅北", "景田", "莲花西", "福田", "市民中心",
                        "岗厦北", "华强北", "燕南", "大剧院", "湖贝", "黄贝岭", "新秀" };
        private String[] longGangStationNames = new String[] { "益田", "石厦", "购物公园", "福田",
                        "少年宫", "莲花村", "华新", "通新岭", "红岭", "老街", "晒布", "翠竹", "田贝", "水贝",
                        "草埔", "布吉", "木棉湾", "大芬", "丹竹头", "六约", "塘坑", "横岗", "永湖", "荷坳",
                        "大运", "爱联", "吉祥", "龙城广场", "南联", "双龙" };
        private String[] longHuaStationNames = new String[] { "福田口岸", "福民", "会展中心", "市民中心",
                        "少年宫", "莲花北", "上梅林", "民乐", "白石龙", "深圳北站", "红山", "上塘", "龙胜",
                        "龙华", "清湖" };
        private String[] loopStationNames = new String[] { "前海湾", "临海", "宝华", "宝安中心", "翻身",
                        "灵芝", "洪浪北", "兴东", "留仙洞", "西丽", "大学城", "塘朗", "长岭陂", "深圳北站",
                        "民治", "五和", "坂田", "杨美", "上水径", "下水径", "长龙", "布吉", "百鸽笼", "布心",
                        "太安", "怡景", "黄贝岭" };

        /**
         * Indexes follow the order of lineNames. Any index outside 0 to 4 leaves the result null,
         * so callers rely on lineCode staying between "01" and "05".
         */
        final String[] getStations(int index) {
                String[] stationNames = null;
                switch (index) {
                case 0:
                        stationNames = baoLuoStationNames;
                        break;
                case 1:
                        stationNames = sheKouStationNames;
                        break;
                case 2:
                        stationNames = longGangStationNames;
                        break;
                case 3:
                        stationNames = longHuaStationNames;
                        break;
                case 4:
                        stationNames = loopStationNames;
                        break;
                }
                return stationNames;
        }

        /**
         * CLEAR_TOP brings back an existing MetroList and removes everything above it, and finish
         * drops this screen as well.
         */
        public void backOnClick(View v) {
                Intent intent = new Intent(MetroStationActivity.this, MetroList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        public void homeOnClick(View v) {
                Intent intent = new Intent(MetroStationActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        @Override
        public void onBackPressed() {
                // Same route as backOnClick, so the back key and the on-screen button agree.
                Intent intent = new Intent(this, MetroList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.metro_station_search);

                lineSpinner = (Spinner) findViewById(R.id.lineName_spinner);
                stationSpinner = (Spinner) findViewById(R.id.stationName_spinner);
                // The line list never changes, so this adapter is local. Only the station adapter
                // is kept in a field.
                ArrayAdapter<String> lineSpinnerAdapter = new ArrayAdapter<String>(this,
                                R.layout.simple_spinner_item, lineNames);
                lineSpinnerAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                lineSpinner.setAdapter(lineSpinnerAdapter);
                lineSpinner.setOnItemSelectedListener(new StationLineSelectListener(this));

                // The station list starts on the first line, matching the initial lineCode of
                // "01". The line listener can reach stationAdapter and stationSpinner through
                // their package-visible fields.
                stationAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
                                baoLuoStationNames);
                stationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stationSpinner.setAdapter(stationAdapter);
                stationSpinner.setOnItemSelectedListener(new StationSelectListener(this));

                // The banner is added to adLayout before its listener is attached, and the
                // listener is given the layout.
                LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
                AdView adView = new AdView(this);
                adLayout.addView(adView);
                adView.setListener(new BannerAdListener(adLayout));
        }

        public void searchOnClick(View v) {
                // Both codes are turned back into array positions. stationCode must lie within the
                // chosen line's station count, for example at most "15" for the fourth line.
                String stationName = getStations(Integer.parseInt(lineCode) - 1)[Integer
                                .parseInt(stationCode) - 1];
                Intent intent = new Intent();
                intent.setClass(MetroStationActivity.this, MetroStationSearchResult.class);
                // setFlags replaces any flags rather than adding them; CLEAR_TOP is the only flag
                // here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("stationName", stationName);
                // Joins into a four-character key such as "0310", which MetroStationSearchResult
                // passes to MetroDao.findStation.
                bundle.putString("code", lineCode + stationCode);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing means the back handlers of the result screen open a fresh
                // MetroStationActivity with codes reset to "01".
                finish();
        }

}
