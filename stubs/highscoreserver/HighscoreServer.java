/*
 * Stand-in for the game's online score server (highscore.php), which these machines don't have.
 * It keeps each uploaded entry (name, score, comment) in memory with the time that it arrived,
 * and answers every request with the entries of the last "sec" seconds, best score first, at
 * most "count", as "name|score|unix seconds|comment|" per entry.
 * The app reaches it unchanged when the JVM's http.proxyHost/http.proxyPort point at it.
 * Run alone: java stubs/highscoreserver/HighscoreServer.java 8080
 */
package highscoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighscoreServer {

	private record Entry(String name, int score, long time, String comment) {
	}

	private final List<Entry> entries = new ArrayList<>();
	private final HttpServer server;

	/** Starts serving on the loopback address; port 0 takes a free one. */
	public HighscoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/prg/leonardfrog/highscore.php", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		long now = System.currentTimeMillis() / 1000;
		StringBuilder body = new StringBuilder();
		synchronized (entries) {
			if (query.containsKey("name") && query.containsKey("score"))
				entries.add(new Entry(query.get("name"), Integer.parseInt(query.get("score")), now,
						query.getOrDefault("comment", "")));
			long since = now - Long.parseLong(query.getOrDefault("sec", "0"));
			entries.stream().filter(e -> e.time() >= since)
					.sorted(Comparator.comparingInt(Entry::score).reversed())
					.limit(Integer.parseInt(query.getOrDefault("count", "100")))
					.forEach(e -> body.append(e.name()).append('|').append(e.score()).append('|')
							.append(e.time()).append('|').append(e.comment()).append('|'));
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		HighscoreServer server = new HighscoreServer(Integer.parseInt(args[0]));
		System.out.println("Highscore stand-in listening on 127.0.0.1:" + server.getPort());
	}
}
