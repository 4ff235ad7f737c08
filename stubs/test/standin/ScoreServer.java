package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, which can't be had here: it serves
 * http://scores.example/tiembanh/score.php on 127.0.0.1 port 80 (stubs/hosts, given to the JVM in
 * surefire's argLine, points scores.example at this machine). id=1 answers a game's stored scores,
 * best first, as "name&score;name&score"; id=0 stores the name and score and answers a short text.
 * It keeps what it stores while it runs.
 */
public class ScoreServer {
	private final HttpServer server;
	/** Per game name: entries of name and score. */
	private final Map<String, List<String[]>> scores = new HashMap<>();

	private ScoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/tiembanh/score.php", this::handle);
		server.start();
	}

	public static ScoreServer start() throws IOException {
		return new ScoreServer();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		List<String[]> board = scores.computeIfAbsent(query.get("gname"), g -> new ArrayList<>());
		int status = 200;
		String answer;
		if ("0".equals(query.get("id"))) {
			try {
				Integer.parseInt(query.get("score"));
				board.add(new String[] { query.get("name"), query.get("score") });
				answer = "Saved " + query.get("name") + ": " + query.get("score");
			} catch (NumberFormatException e) {
				status = 400;
				answer = "Bad score";
			}
		} else {
			board.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
			List<String> entries = new ArrayList<>();
			for (String[] entry : board) {
				entries.add(entry[0] + "&" + entry[1]);
			}
			answer = String.join(";", entries);
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
