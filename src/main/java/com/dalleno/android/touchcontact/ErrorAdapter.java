/*
 * Gives every ErrorCallback method an empty body. A subclass can then override only the cases it
 * cares about, and the rest are silently ignored. Each method receives the error or message and
 * the caller's state object.
 */
package com.dalleno.android.touchcontact;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * An ErrorCallback whose methods do nothing; subclasses override the ones they handle.<br>
 */
public abstract class ErrorAdapter implements ErrorCallback {

	@Override
	public void onMalformedUrl(MalformedURLException e, Object state) {
	}

	@Override
	public void onUrlError(ErrorWithCode error, Object state) {
	}

	@Override
	public void onFileNotFound(FileNotFoundException e, Object state) {
	}

	@Override
	public void onIoError(IOException e, Object state) {
	}

	@Override
	public void onException(Exception e, Object state) {
	}

	@Override
	public void onMessage(String message, Object state) {
	}
}
