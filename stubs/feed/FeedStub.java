/*
 * Stand-in for the weather feed's server, which can't be had here. It serves forecastrss?w=WOEID
 * on 127.0.0.1 as an RSS document built from the rows of forecasts.csv beside this file, and
 * answers an item titled "City not found" for a woeid it has no row for. The app is pointed at it
 * with the system property weather.feed.base.
 */
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedStub {

	private FeedStub() { }

	/**
	 * Starts the server on an ephemeral port, points the app at it and returns it; stop it when
	 * done.
	 */
	public static HttpServer start() throws IOException {
		Map<String, String[]> rows = new HashMap<String, String[]>();
		List<String> lines = Files.readAllLines(Paths.get("stubs/feed/forecasts.csv"));
		for (String line : lines.subList(1, lines.size())) {
			String[] row = line.split(",");
			rows.put(row[0], row);
		}

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/forecastrss", exchange -> {
			String woeid = "";
			for (String param : exchange.getRequestURI().getQuery().split("&")) {
				if (param.startsWith("w=")) {
					woeid = param.substring(2);
				}
			}
			byte[] body = rss(rows.get(woeid)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("weather.feed.base", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	/** The columns of a row are those of forecasts.csv's header. */
	private static String rss(String[] r) {
		if (r == null) {
			return "<rss version=\"2.0\"><channel><item><title>City not found</title></item></channel></rss>";
		}
		return "<rss version=\"2.0\"><channel>"
				+ "<location city=\"" + r[1] + "\" region=\"" + r[2] + "\"/>"
				+ "<wind speed=\"" + r[5] + "\" chill=\"" + r[6] + "\"/>"
				+ "<atmosphere humidity=\"" + r[7] + "\"/>"
				+ "<astronomy sunrise=\"" + r[8] + "\" sunset=\"" + r[9] + "\"/>"
				+ "<item><title>Conditions for " + r[1] + ", " + r[2] + "</title>"
				+ "<condition text=\"" + r[4] + "\" temp=\"" + r[3] + "\"/>"
				+ "<forecast day=\"" + r[10] + "\" low=\"" + r[11] + "\" high=\"" + r[12] + "\" text=\"" + r[13] + "\"/>"
				+ "<forecast day=\"" + r[14] + "\" low=\"" + r[15] + "\" high=\"" + r[16] + "\" text=\"" + r[17] + "\"/>"
				+ "</item></channel></rss>";
	}
}
