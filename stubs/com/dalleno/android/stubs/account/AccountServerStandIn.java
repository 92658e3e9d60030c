/*
 * Stand-in for the online account's server, which cannot be had here: a small HTTP server on 127.0.0.1 (an ephemeral
 * port) that signs one account in and out and serves that account's contacts, built from the contacts it is given.
 * The app reaches it through SyncSession.serverAddress (and ContactSync's request template for the contact details).
 * The names of the JSON keys, XML tags and paths the app's hidden strings stand for are set on the fields below by
 * whoever runs it, to the same values the app is given.
 *
 *   GET /signin?redirect_uri=R...   the sign-in page: sends the browser on to R#access_token=T&expires_in=S&account=A
 *   GET /signout?access_token=T     ends the session of T: "true" (else "false")
 *   GET /{listPath}?access_token=T  {listKey: [{idKey: key}, ...]}, the account's contacts
 *   GET /{key}?access_token=T       {nameKey: name, phoneKey: phone}, one contact
 *   GET /{detailsPath}?{keyParam}=key&{accountParam}=A
 *                                   <contactTag><nameTag/><phoneTag/><nicknameTag/><sortKeyTag/></contactTag> (XML)
 * A request with a token it did not give (or has ended) gets {"error": {"message", "type", "code"}} (JSON) or an
 * empty reply (XML).
 */
package com.dalleno.android.stubs.account;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class AccountServerStandIn {

	/** One contact of the account. */
	public static final class Contact {
		public final String key;
		public final String name;
		public final String phone;
		public final String nickname;
		public final String sortKey;

		public Contact(String key, String name, String phone, String nickname, String sortKey) {
			this.key = key;
			this.name = name;
			this.phone = phone;
			this.nickname = nickname;
			this.sortKey = sortKey;
		}
	}

	public String listPath = "contacts";
	public String detailsPath = "details";
	public String keyParam = "key";
	public String accountParam = "account";
	public String listKey = "data";
	public String idKey = "id";
	public String nameKey = "name";
	public String phoneKey = "phone";
	public String contactTag = "contact";
	public String nameTag = "name";
	public String phoneTag = "phone";
	public String nicknameTag = "nickname";
	public String sortKeyTag = "sortkey";

	private final String accountName;
	private final List<Contact> contacts = new ArrayList<Contact>();
	private final Set<String> tokens = new HashSet<String>();
	private final List<String> requests = new ArrayList<String>();
	private HttpServer server;

	public AccountServerStandIn(String accountName) {
		this.accountName = accountName;
	}

	public synchronized void add(Contact contact) {
		contacts.add(contact);
	}

	/** Starts serving on 127.0.0.1 at a free port. */
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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

	/** Its address, ending in '/'. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public synchronized boolean isSignedIn(String token) {
		return tokens.contains(token);
	}

	public synchronized int sessions() {
		return tokens.size();
	}

	/** The paths asked for, in order. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath().substring(1);
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		synchronized (this) {
			requests.add(path);
		}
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
		if (path.equals(detailsPath)) {
			Contact contact = find(query.get(keyParam));
			if (contact == null || !accountName.equals(query.get(accountParam))) {
				send(exchange, "");
				return;
			}
			send(exchange, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + contactTag + ">"
					+ element(nameTag, contact.name) + element(phoneTag, contact.phone)
					+ element(nicknameTag, contact.nickname) + element(sortKeyTag, contact.sortKey)
					+ "</" + contactTag + ">");
			return;
		}
		try {
			if (!isSignedIn(query.get("access_token"))) {
				JSONObject error = new JSONObject().put("message", "Invalid access token").put("type", "OAuthException").put("code", 190);
				send(exchange, new JSONObject().put("error", error).toString());
				return;
			}
			if (path.equals(listPath)) {
				JSONArray list = new JSONArray();
				synchronized (this) {
					for (Contact contact : contacts) {
						list.put(new JSONObject().put(idKey, contact.key));
					}
				}
				send(exchange, new JSONObject().put(listKey, list).toString());
				return;
			}
			Contact contact = find(path);
			if (contact == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			send(exchange, new JSONObject().put(nameKey, contact.name).put(phoneKey, contact.phone).toString());
		} catch (JSONException e) {
			exchange.sendResponseHeaders(500, -1);
		}
	}

	private synchronized Contact find(String key) {
		for (Contact contact : contacts) {
			if (contact.key.equals(key)) {
				return contact;
			}
		}
		return null;
	}

	private static String element(String tag, String text) {
		if (text == null) {
			return "";
		}
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + tag + ">" + escaped + "</" + tag + ">";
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
