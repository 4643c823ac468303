/*
 * Stand-in for the card balance server that BalanceSearch posts to (that server can't be had
 * here). A plain Java program: java -cp target/classes stubs.CardBalanceServer PORT [CARD_FILE]
 * It answers POST /sztnet/qryCard.do (form field cardno) with a page holding a form and then the
 * balance text in a div, looked up in the card file (default stubs/cards.txt: number|balance).
 * An unknown card gets its own message.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class CardBalanceServer {

	static Map<String, String> readCards(Path file) throws IOException {
		Map<String, String> cards = new HashMap<String, String>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			String[] fields = line.split("\\|");
			if (!line.startsWith("#") && fields.length == 2) {
				cards.put(fields[0].trim(), fields[1].trim());
			}
		}
		return cards;
	}

	static String answer(Map<String, String> cards, String cardNo) {
		String balance = cards.get(cardNo);
		String text = balance == null ? "没有找到卡号" + cardNo + "，请核对后再查询"
				: "卡号" + cardNo + "的余额为" + balance + "元";
		return "<html><body><div><form action=\"qryCard.do\" method=\"post\"><input name=\"cardno\"/></form>"
				+ "<div>" + text + "</div></div></body></html>";
	}

	public static HttpServer start(int port, Path cardFile) throws IOException {
		final Map<String, String> cards = readCards(cardFile);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sztnet/qryCard.do", (HttpExchange exchange) -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String cardNo = MetroRouteServer.parameter(form, "cardno");
			MetroRouteServer.reply(exchange, answer(cards, cardNo == null ? "" : URLDecoder.decode(cardNo, "UTF-8")));
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/cards.txt"));
		System.out.println("card balance stand-in on http://127.0.0.1:" + args[0]);
	}
}
