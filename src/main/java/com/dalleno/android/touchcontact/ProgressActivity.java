package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity that displays a progress dialog.<br>
 * Tracks its lifecycle state so that other threads can wait for it.<br>
 */
public class ProgressActivity
extends Activity
{
	static final Object stateLock = new Object();
	private static byte state = 0;
	private static ProgressDialog progressDialog;
	private static Activity hostActivity;
	private boolean hasExtras;

	/**
	 * Waits until the window is attached (STATE_DONE).<br>
	 * Checks every 200 ms, up to 10 attempts.<br>
	 * Returns early if Launcher2 reports that it is not launched.<br>
	 */
	static void awaitStateShown() 
	{
		try
		{
			int attempts = 0;
			int maxAttempts = 10;
			while (attempts < maxAttempts) 
			{
				byte currentState = getState();
				byte targetState = StateFlags4.STATE_DONE;
				boolean isShown = currentState == targetState;
				if (isShown)
				{
					break;
				}
				boolean shouldStop = !Launcher2.isLaunched();
				if (shouldStop)
				{
					break;
				}
				attempts++;
				Thread.sleep(200);
			}
		}
		catch (Exception e)
		{
		}
	}

	static byte getState() {
		synchronized (stateLock) {
			return state;
		}
	}

	public static ProgressDialog getProgressDialog() {
		synchronized (stateLock) {
			return progressDialog;
		}
	}

	/**
	 * Dismisses the progress dialog and closes the host activity.<br>
	 */
	static void dismissProgress()
	{
		synchronized (stateLock)
		{
			if (hostActivity == null) return;
			progressDialog.dismiss();
			Activity activity = hostActivity;
			activity.finish();
			progressDialog = null;
			hostActivity = null;
		}
	}

	/**
	 * Waits until the activity returns to STATE_IDLE.<br>
	 * Checks every 200 ms, up to 10 attempts.<br>
	 * Returns early if Launcher2 reports that it is launched.<br>
	 */
	static void awaitStateIdle() 
	{
		try
		{
			int attempts = 0;
			int maxAttempts = 10;
			while (attempts < maxAttempts)
			{
				byte currentState = getState();
				byte targetState = StateFlags4.STATE_IDLE;
				boolean isIdle = currentState == targetState;
				if (isIdle)
				{
					break;
				}
				boolean isLaunched = Launcher2.isLaunched();
				if (isLaunched)
				{
					break;
				}
				attempts++;
				Thread.sleep(200);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Called when the window is attached to the screen.<br>
	 * Sets state to STATE_DONE if the activity was launched with extras.<br>
	 */
	@Override
	public void onAttachedToWindow()
	{
		synchronized (stateLock)
		{
			if (hasExtras)
			{
				state = StateFlags4.STATE_DONE;
			}
			super.onAttachedToWindow();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		synchronized (stateLock)
		{
			super.onCreate(savedInstanceState);
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			if (extras == null)
			{
				hasExtras = false;
				this.finish();
			}
			else
			{
				hasExtras = true;
				hostActivity = ProgressActivity.this;
				state = StateFlags4.STATE_STARTED;
				String message = extras.containsKey(PreferenceKeys.MESSAGE_KEY) ? extras.getString(PreferenceKeys.MESSAGE_KEY) : "";
				int style = extras.containsKey(PreferenceKeys.STYLE_KEY) ? 
					extras.getInt(PreferenceKeys.STYLE_KEY) : 
					ProgressDialog.STYLE_SPINNER;
				progressDialog = new ProgressDialog(ProgressActivity.this);
				progressDialog.setMessage(message);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(style);
				progressDialog.setCancelable(false);
				progressDialog.setMax(100);
				progressDialog.show();
				TouchContactService.acquireWakeLock();
			}

		}
	}

	@Override
	protected void onDestroy()
	{
		synchronized (stateLock)
		{
			if (hasExtras)
			{
				progressDialog = null;
				hostActivity = null;
				state = StateFlags4.STATE_IDLE;
				TouchContactService.releaseWakeLock();
			}
			super.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		synchronized (stateLock) {
			super.onResume();

			if (hasExtras) {
				state = StateFlags4.STATE_SHOWN;
			} else {
				finish();
			}
		}
	}
}
