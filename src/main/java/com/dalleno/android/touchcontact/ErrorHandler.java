/*
 * An ErrorAdapter tied to a PermissionRequester that adds side effects to two cases: an I/O
 * error's message goes to EventDispatcher.notifyMessage before the base handling, and a message
 * triggers EventDispatcher.notifyPause in place of the base handling. The remaining overrides only
 * defer to ErrorAdapter.
 */
package com.dalleno.android.touchcontact;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class ErrorHandler extends ErrorAdapter {
	final PermissionRequester owner;

	ErrorHandler(PermissionRequester owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onUrlError(ErrorWithCode error, Object extra) {
		super.onUrlError(error, extra);
	}

	@Override
	public void onFileNotFound(FileNotFoundException e, Object extra) {
		super.onFileNotFound(e, extra);
	}

	@Override
	public void onIoError(IOException e, Object extra) {
		EventDispatcher.notifyMessage(e.getMessage());
		super.onIoError(e, extra);
	}

	@Override
	public void onMessage(String message, Object extra) {
		// super.onMessage is not called, so whatever ErrorAdapter does for messages is replaced by
		// this pause.
		EventDispatcher.notifyPause();
	}

	@Override
	public void onMalformedUrl(MalformedURLException e, Object extra) {
		super.onMalformedUrl(e, extra);
	}
}
