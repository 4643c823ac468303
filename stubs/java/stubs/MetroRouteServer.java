/*
 * Stand-in for the metro route server that MetroSearch asks (that server can't be had here).
 * A plain Java program: java -cp target/classes stubs.MetroRouteServer PORT
 * It answers GET /szmc/minxl?format=html&startcode=LLSS&endcode=LLSS (two-digit line and
 * station, numbered as MetroSearch's lists) with a show_topic div and five cells: price, the
 * lines passed (joined by 、), number of stations, distance and time. The route is the one with
 * fewest stops over its own copy of the five lines, changing where two lines share a station.
 * Fare rule: 2 yuan for up to 4 stops, 1 yuan more for each further 4 stops or part of them.
 * Each stop counts 1.5 km and 3 minutes, each change 5 minutes more.
 * An unknown code gets a page without a route.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MetroRouteServer {

	static final String[] LINE_NAMES = { "宝罗线", "蛇口线", "龙岗线", "龙华线", "环中线" };
	static final String[][] LINES = {
			{ "罗湖", "国贸", "老街", "大剧院", "科学馆", "华强路", "岗厦", "会展中心", "购物公园", "香蜜湖", "车公庙",
					"竹子林", "侨城东", "华侨城", "世界之窗", "白石洲", "高新园", "深大", "桃园", "大新", "鲤鱼门", "前海湾",
					"新安", "宝安中心", "宝体", "坪洲", "西乡", "固戍", "后瑞", "机场东" },
			{ "赤湾", "蛇口港", "海上世界", "水湾", "东角头", "湾厦", "海月", "登良", "后海", "科苑", "红树湾", "世界之窗",
					"侨城北", "深康", "安托山", "侨香", "香蜜", "香梅北", "景田", "莲花西", "福田", "市民中心", "岗厦北",
					"华强北", "燕南", "大剧院", "湖贝", "黄贝岭", "新秀" },
			{ "益田", "石厦", "购物公园", "福田", "少年宫", "莲花村", "华新", "通新岭", "红岭", "老街", "晒布", "翠竹",
					"田贝", "水贝", "草埔", "布吉", "木棉湾", "大芬", "丹竹头", "六约", "塘坑", "横岗", "永湖", "荷坳",
					"大运", "爱联", "吉祥", "龙城广场", "南联", "双龙" },
			{ "福田口岸", "福民", "会展中心", "市民中心", "少年宫", "莲花北", "上梅林", "民乐", "白石龙", "深圳北站",
					"红山", "上塘", "龙胜", "龙华", "清湖" },
			{ "前海湾", "临海", "宝华", "宝安中心", "翻身", "灵芝", "洪浪北", "兴东", "留仙洞", "西丽", "大学城", "塘朗",
					"长岭陂", "深圳北站", "民治", "五和", "坂田", "杨美", "上水径", "下水径", "长龙", "布吉", "百鸽笼", "布心",
					"太安", "怡景", "黄贝岭" } };

	/** The station a code names, or null. */
	static String station(String code) {
		if (code == null || !code.matches("\\d{4}")) {
			return null;
		}
		int line = Integer.parseInt(code.substring(0, 2)) - 1;
		int stop = Integer.parseInt(code.substring(2)) - 1;
		return line >= 0 && line < LINES.length && stop >= 0 && stop < LINES[line].length ? LINES[line][stop] : null;
	}

	/** Stops of the route with fewest stops, each with the line that reaches it. */
	static List<String[]> route(String from, String to) {
		Map<String, String[]> previous = new HashMap<String, String[]>();
		ArrayDeque<String> queue = new ArrayDeque<String>();
		previous.put(from, new String[] { null, null });
		queue.add(from);
		while (!queue.isEmpty() && !previous.containsKey(to)) {
			String here = queue.poll();
			for (int l = 0; l < LINES.length; l++) {
				for (int s = 0; s < LINES[l].length; s++) {
					if (!LINES[l][s].equals(here)) {
						continue;
					}
					for (int next = s - 1; next <= s + 1; next += 2) {
						if (next >= 0 && next < LINES[l].length && !previous.containsKey(LINES[l][next])) {
							previous.put(LINES[l][next], new String[] { here, LINE_NAMES[l] });
							queue.add(LINES[l][next]);
						}
					}
				}
			}
		}
		List<String[]> stops = new ArrayList<String[]>();
		for (String at = to; at != null && previous.containsKey(at); at = previous.get(at)[0]) {
			stops.add(0, new String[] { at, previous.get(at)[1] });
		}
		return stops;
	}

	static String answer(String startCode, String endCode) {
		String from = station(startCode);
		String to = station(endCode);
		if (from == null || to == null) {
			return "<html><body><p>没有找到线路</p></body></html>";
		}
		List<String[]> stops = route(from, to);
		List<String> lines = new ArrayList<String>();
		for (String[] stop : stops) {
			if (stop[1] != null && (lines.isEmpty() || !lines.get(lines.size() - 1).equals(stop[1]))) {
				lines.add(stop[1]);
			}
		}
		int hops = stops.size() - 1;
		int price = hops <= 4 ? 2 : 2 + (hops - 4 + 3) / 4;
		int minutes = hops * 3 + Math.max(0, lines.size() - 1) * 5;
		return "<html><body><div class=\"show_topic\">" + from + "→" + to + "</div><table><tr>"
				+ "<td>" + price + "元</td><td>" + String.join("、", lines) + "</td><td>" + hops + "站</td>"
				+ "<td>" + (hops * 1.5) + "公里</td><td>" + minutes + "分钟</td></tr></table></body></html>";
	}

	static String parameter(String query, String name) {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	static void reply(HttpExchange exchange, String html) throws IOException {
		byte[] body = html.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/szmc/minxl", (HttpExchange exchange) -> {
			String query = exchange.getRequestURI().getQuery();
			reply(exchange, answer(parameter(query, "startcode"), parameter(query, "endcode")));
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("metro route stand-in on http://127.0.0.1:" + args[0]);
	}
}
