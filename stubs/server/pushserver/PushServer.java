/*
 * Stand-in for the launcher's push server, which can't be reached from here: an HTTP server on the
 * JDK alone that takes the device registrations that GCMCheck posts to /gcm_<key>/gcm_register.php
 * and keeps each device's gcm_id.
 */
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {

	private final HttpServer server;
	private final Map<String, String> gcmIds = new ConcurrentHashMap<String, String>();

	private PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * Listens on 127.0.0.1 at the port of the launcher's push URL.
	 */
	public static PushServer start() throws IOException {
		return new PushServer(80);
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The gcm_id that the device registered last, or null.
	 */
	public String gcmIdOf(String deviceId) {
		return gcmIds.get(deviceId);
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())
				|| !exchange.getRequestURI().getPath().matches("/gcm_[^/]+/gcm_register\\.php")) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		Map<String, String> form = parseForm(exchange.getRequestBody());
		String deviceId = form.get("device_id"), gcmId = form.get("gcm_id");
		String result = "FAILED";
		if (deviceId != null && !deviceId.isEmpty() && gcmId != null && !gcmId.isEmpty()) {
			gcmIds.put(deviceId, gcmId);
			result = "SUCCESS";
		}
		byte[] body = ("<result>" + result + "</result>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
