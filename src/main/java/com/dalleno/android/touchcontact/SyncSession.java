package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The session of the online account the contacts are synced from. Signing in opens FacebookLoginDialog on the
 * account server's sign-in page; the page sends the browser back to REDIRECT_URI with the access token, which
 * LoginWebViewClient hands on (PrefsStore keeps it between runs). Requests to the account server carry the token;
 * ContentLoader runs each on its own thread. fetch signs out.<br>
 */
class SyncSession {
	// The account server's address (ending in '/'): the setting account_server, which ContactSync reads when it starts.
	static String serverAddress;
	// where the sign-in page sends the browser back to, with the token (or an error) as its parameters
	static final String REDIRECT_URI = "signin://done";
	static final String SIGN_IN_PATH = "signin";
	static final String SIGN_OUT_PATH = "signout";
	static final String TOKEN = "access_token";
	static final String EXPIRES_IN = "expires_in";
	static final String ACCOUNT = "account";

	final String appId;
	String accessToken;
	long expires;
	String accountName;
	private FacebookLoginDialog signIn;

	SyncSession(String appId) {
		this.appId = appId;
	}

	boolean isAuthenticated() {
		return accessToken != null && (expires == 0L || System.currentTimeMillis() < expires);
	}

	boolean isEnabled() {
		return isAuthenticated();
	}

	boolean isActive() {
		return isAuthenticated();
	}

	boolean isReady() {
		return isAuthenticated();
	}

	// a sign-in page is open
	boolean isBusy() {
		return signIn != null && signIn.isShowing();
	}

	String getAccountName() {
		return accountName;
	}

	void requestPermissions(Activity activity, String[] permissions, final Listener listener) {
		StringBuilder scope = new StringBuilder();
		for (int i = 0; i < permissions.length; i++) {
			if (i > 0) {
				scope.append(',');
			}
			scope.append(permissions[i]);
		}
		Bundle params = new Bundle();
		params.putString("client_id", appId);
		params.putString("redirect_uri", REDIRECT_URI);
		params.putString("response_type", "token");
		params.putString("scope", scope.toString());
		signIn = new FacebookLoginDialog(activity, serverAddress + SIGN_IN_PATH + '?' + encodeUrl(params), new Listener() {
			@Override
			public void onEvent(Bundle values) {
				accessToken = values.getString(TOKEN);
				accountName = values.getString(ACCOUNT);
				String expiresIn = values.getString(EXPIRES_IN);
				expires = expiresIn == null || expiresIn.equals("0") ? 0L : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
				if (isAuthenticated()) {
					listener.onEvent(values);
				} else {
					listener.onEvent(new ErrorWithCode("The sign-in gave no access token"));
				}
			}

			@Override
			public void onEvent() {
				listener.onEvent();
			}

			@Override
			public void onEvent(AppException exception) {
				listener.onEvent(exception);
			}

			@Override
			public void onEvent(ErrorWithCode exception) {
				listener.onEvent(exception);
			}
		});
		signIn.show();
	}

	// The sign-in runs in a dialog, not in an activity of its own: no activity result is the session's.
	void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	// Sends a request to the account server, with the session's token, and returns the reply's text.
	String sendRequest(String path, Bundle params, String method) throws IOException {
		Bundle query = new Bundle(params);
		if (isAuthenticated()) {
			query.putString(TOKEN, accessToken);
		}
		boolean get = method.equals("GET");
		String address = serverAddress + path;
		if (get) {
			address += (address.indexOf('?') < 0 ? '?' : '&') + encodeUrl(query);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			connection.setRequestMethod(method);
			if (!get) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(encodeUrl(query).getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					reply.write(buffer, 0, n);
				}
				return reply.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	// Signs out: the sign-in page's cookies go, the server ends the session, and the token is dropped.
	String fetch(Context context) throws IOException {
		CookieManager.getInstance().removeAllCookies(null);
		String reply = sendRequest(SIGN_OUT_PATH, new Bundle(), "GET");
		accessToken = null;
		expires = 0L;
		accountName = null;
		return reply;
	}

	static String encodeUrl(Bundle params) {
		StringBuilder text = new StringBuilder();
		try {
			for (String key : params.keySet()) {
				Object value = params.get(key);
				if (value == null) {
					continue;
				}
				if (text.length() > 0) {
					text.append('&');
				}
				text.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value.toString(), "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always there
		}
		return text.toString();
	}

	// the parameters of a URL, from its query and its fragment
	static Bundle decodeUrl(String url) {
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url);
		String[] parts = {uri.getEncodedQuery(), uri.getEncodedFragment()};
		for (String part : parts) {
			if (part == null) {
				continue;
			}
			for (String pair : part.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					values.putString(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
				}
			}
		}
		return values;
	}
}
