/*
 * Stand-in for the 360 open API's user-info service (user/me.json), which is not here: a small HTTP
 * server on 127.0.0.1 that tells the account of each access token it issued.
 */
package com.qihoo.openapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Serves user/me.json on a free loopback port and answers a request whose access_token was issued
 * by issueToken with that account's id and name; any other or missing token gets an error body,
 * still with status 200.
 */
public class UserInfoServer {

	private final HttpServer server;
	private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

	public UserInfoServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/user/me.json", this::answer);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/me.json";
	}

	public String issueToken(String id, String name) {
		String token = UUID.randomUUID().toString().replace("-", "");
		Map<String, String> account = Map.of("id", id, "name", name);
		accounts.put(token, new JSONObject(account));
		return token;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		JSONObject account = null;
		String query = exchange.getRequestURI().getQuery();
		for (String param : query == null ? new String[0] : query.split("&")) {
			if (param.startsWith("access_token="))
				account = accounts.get(param.substring("access_token=".length()));
		}
		String body = account != null ? account.toString() : "{\"error\":\"unknown access_token\"}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
