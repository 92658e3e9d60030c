/*
 * Stand-in for the online account's server, which cannot be had here: a small HTTP server at the address it is given
 * (the app's setting account_server, on this machine) that signs one account in and out. The app asks for the
 * account's contacts under hidden paths, JSON keys and XML tags, which stay empty, so the server knows no contacts.
 *
 *   GET /signin?redirect_uri=R...   the sign-in page: sends the browser on to R#access_token=T&expires_in=S&account=A
 *   GET /signout?access_token=T     ends the session of T: "true" (else "false")
 *   GET /{anything else}?access_token=T
 *                                   a token it did not give (or has ended): {"error": {"message", "type", "code"}};
 *                                   else 404
 */
package com.dalleno.android.stubs.account;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class AccountServerStandIn {

	private final String accountName;
	private final Set<String> tokens = new HashSet<String>();
	private HttpServer server;

	public AccountServerStandIn(String accountName) {
		this.accountName = accountName;
	}

	/** Starts serving at the address (http://HOST:PORT/). */
	public void start(String address) throws IOException {
		URI uri = URI.create(address);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public synchronized boolean isSignedIn(String token) {
		return tokens.contains(token);
	}

	public synchronized int sessions() {
		return tokens.size();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath().substring(1);
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		if (path.equals("signin")) {
			String token = UUID.randomUUID().toString();
			synchronized (this) {
				tokens.add(token);
			}
			String location = query.get("redirect_uri") + "#access_token=" + token + "&expires_in=3600&account=" + accountName;
			exchange.getResponseHeaders().add("Location", location);
			exchange.sendResponseHeaders(302, -1);
			return;
		}
		if (path.equals("signout")) {
			boolean ended;
			synchronized (this) {
				ended = tokens.remove(query.get("access_token"));
			}
			send(exchange, ended ? "true" : "false");
			return;
		}
		try {
			if (!isSignedIn(query.get("access_token"))) {
				JSONObject error = new JSONObject().put("message", "Invalid access token").put("type", "OAuthException").put("code", 190);
				send(exchange, new JSONObject().put("error", error).toString());
				return;
			}
			exchange.sendResponseHeaders(404, -1);
		} catch (JSONException e) {
			exchange.sendResponseHeaders(500, -1);
		}
	}

	private static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (query == null) {
			return values;
		}
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return values;
	}
}
