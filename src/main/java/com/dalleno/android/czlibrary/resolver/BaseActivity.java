/*
 * Abstract activity base that forwards framework lifecycle callbacks, dialog dismissals, menu
 * selections and listener registration to one ActivityDelegate, and answers its state queries
 * (isEnabled, isReady, isAttached, isRunning) from that delegate. The delegate is built by
 * getCurrent() while the field initializers run, so a subclass can override getCurrent() to supply
 * its own delegate type. Most callbacks call super first and then the delegate; finish(),
 * onBackPressed() and onDestroy() notify the delegate before calling super.
 */
package com.dalleno.android.czlibrary.resolver;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dalleno.android.czlibrary.callback.MapListener;
import com.dalleno.android.czlibrary.dialog.DialogDismissCallback;
import com.dalleno.android.czlibrary.callback2.ActivityLifecycle;
import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.activity.ActivityDelegate;
import com.dalleno.android.czlibrary.ui.dialog.callback.DismissCallback;

public abstract class BaseActivity extends AppCompatActivity implements MapListener, DialogDismissCallback
{
	private final BaseActivity self = this;
	/**
	 * Set during construction, before subclass fields are initialized and before onCreate; an
	 * override of getCurrent() therefore runs while the subclass is only partly built.
	 */
	private final ActivityDelegate delegate = getCurrent();

	@Override
	public boolean isEnabled() { return delegate.isStarted(); }

	@Override
	public ActivityDelegate getCurrent() { return new ActivityDelegate(this); }

	@Override
	public void setPoint(Point view, int w, int h) {}

	@Override
	public void onDialogDismissed(DialogFragment dialog) { delegate.notifyDialogFragment(dialog); }

	@Override
	public void removeLifecycleListener(ActivityLifecycle l) { delegate.removeLifecycleListener(l); }

	@Override
	public void removeDialogCallback(DialogCallback dialogListener) { delegate.removeDialogListener(dialogListener); }

	@Override
	public void setDismissCallback(DismissCallback cb) { delegate.setSavedStateCallback(cb); }

	@Override
	public boolean isReady() { return delegate.isLayoutDone(); }

	/**
	 * The delegate is updated before the framework begins finishing the activity.
	 */
	@Override
	public void finish() { delegate.markCreated(); super.finish(); }

	@Override
	public boolean isAttached() { return delegate.isCreated(); }

	@Override
	public void addLifecycleListener(ActivityLifecycle p) { delegate.addLifecycleListener(p); }

	@Override
	public void addDialogCallback(DialogCallback dialogListener) { delegate.addDialogListener(dialogListener); }

	@Override
	public boolean isRunning() { return delegate.isResumed(); }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		delegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		delegate.markAttached();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); delegate.onCreate(savedInstanceState); }

	@Override
	protected void onDestroy() { delegate.onPostCreate(); super.onDestroy(); }

	@Override
	public void onLowMemory() { super.onLowMemory(); delegate.onStop(); }

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The delegate sees the item first; a true result consumes it and skips the framework's
		// handling.
		if (delegate.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() { super.onPause(); delegate.onPause(); }

	@Override
	protected void onRestart()
	{
		super.onRestart();
		delegate.onStart();
	}

	@Override
	protected void onResume() { super.onResume(); delegate.onResume(); }

	@Override
	protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); delegate.onSaveInstanceState(outState); }

	@Override
	protected void onStart() { super.onStart(); delegate.onPostResume(); }

	@Override
	protected void onStop()
	{
		super.onStop();
		delegate.onDetach();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); delegate.layoutContent(hasFocus); }


	@Override
	public void setContentView(int layoutResID) { super.setContentView(layoutResID); delegate.setupToolbar(layoutResID); }
}
