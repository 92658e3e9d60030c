/*
 * Abstract fragment base that forwards its lifecycle callbacks, map view creation, dialog
 * dismissals and listener registration to a MapLifecycleManager built with this fragment. Every
 * lifecycle override calls super first and then the manager. notifyListeners and dispatchEvent
 * report to the nearest ancestor implementing FragmentCallbacks, found through FragmentUtils, and
 * then pop this fragment.
 */
package com.dalleno.android.czlibrary.resolver;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.callback2.FragmentLifecycle;
import com.dalleno.android.czlibrary.activity.MapLifecycleManager;
import com.dalleno.android.czlibrary.callback.FragmentCallbacks;
import com.dalleno.android.czlibrary.callback.MapViewHost;
import com.dalleno.android.czlibrary.dialog.DialogDismissCallback;
import com.dalleno.android.czlibrary.util.FragmentUtils;
import com.google.android.gms.maps.MapView;

public abstract class BaseFragment extends Fragment implements MapViewHost, DialogDismissCallback
{
	private final BaseFragment self = this;
	/**
	 * Created during construction with a reference to this fragment, before any lifecycle callback
	 * arrives.
	 */
	private MapLifecycleManager delegate = new MapLifecycleManager(this);

	@Override
	public MapView createMapView(Bundle savedInstanceState, View root, int mapViewId)
	{
		// Hands the saved state, the inflated root and the map view's id to the manager and
		// returns the MapView the manager produces.
		return delegate.createView(savedInstanceState, root, mapViewId);
	}

	/**
	 * With no FragmentCallbacks ancestor nothing is reported, but the fragment is still popped.
	 */
	protected final void notifyListeners(int tag)
	{
		FragmentCallbacks window = (FragmentCallbacks) FragmentUtils.findAncestorOfType(self, FragmentCallbacks.class);

		if (window != null)
			window.startFragment(self, tag);

		FragmentUtils.popFragment(self);
	}

	@Override
	public void onDialogDismissed(DialogFragment dialog)
	{
		delegate.notifyDialogCreated(dialog);
	}

	@Override
	public void removeFragmentLifecycleListener(FragmentLifecycle p)
	{
		delegate.removeLifecycleListener(p);
	}

	@Override
	public void removeDialogCallback(DialogCallback dialogListener)
	{
		delegate.removeDialogListener(dialogListener);
	}

	/**
	 * Sends a null parameter through the two-argument form.
	 */
	protected final void dispatchEvent(int intent)
	{
		dispatchEvent(intent, null);
	}

	/**
	 * Like notifyListeners, but uses startFragmentForResult with the given parameter; the pop runs
	 * after the ancestor call returns, whether or not an ancestor was found.
	 */
	protected final void dispatchEvent(int intent, final Object param)
	{
		FragmentCallbacks window = (FragmentCallbacks) FragmentUtils.findAncestorOfType(self, FragmentCallbacks.class);

		if (window != null)
			window.startFragmentForResult(self, intent, param);

		FragmentUtils.popFragment(self);
	}

	@Override
	public void addFragmentLifecycleListener(FragmentLifecycle p)
	{
		delegate.addLifecycleListener(p);
	}

	@Override
	public void addDialogCallback(DialogCallback dialogListener)
	{
		delegate.addDialogListener(dialogListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		delegate.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		delegate.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		delegate.onDestroy();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		delegate.onLowMemory();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		delegate.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		delegate.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		delegate.onSaveInstanceState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		delegate.onDetach();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		delegate.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		delegate.onViewCreated(view, savedInstanceState);
	}
}
