package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows FacebookLoginDialog's sign-in page: a wait dialog while a page loads, the page's title in the dialog's
 * title, and, when the page sends the browser back to SyncSession.REDIRECT_URI, the result for the dialog's listener
 * (the parameters with the token, a cancel when the user declined, or the server's error); a page that cannot be
 * loaded is an error. The dialog closes with the result.<br>
 */
class LoginWebViewClient extends WebViewClient {
	final FacebookLoginDialog dialog;

	LoginWebViewClient(FacebookLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith(SyncSession.REDIRECT_URI)) {
			return false;
		}
		Bundle values = SyncSession.decodeUrl(url);
		String error = values.getString("error");
		if (error == null) {
			dialog.listener.onEvent(values);
		} else if (error.equals("access_denied")) {
			dialog.listener.onEvent();
		} else {
			dialog.listener.onEvent(new ErrorWithCode(error));
		}
		dialog.dismiss();
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		dialog.listener.onEvent(new AppException(description, errorCode, failingUrl));
		dialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		dialog.progressDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		String title = view.getTitle();
		if (title != null && title.length() > 0) {
			dialog.titleView.setText(title);
		}
		dialog.progressDialog.dismiss();
	}
}
