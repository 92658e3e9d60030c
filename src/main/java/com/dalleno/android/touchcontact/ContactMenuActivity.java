/*
 * Builds a menu screen entirely in code: a tip text, a primary and a secondary button, a configure
 * button and a status line. Only one of the first two buttons is shown, depending on whether
 * ContactSync.account is authenticated. While the activity lives, it registers a ContactCallback
 * as state listener and a HandlerCallbacks as message listener with EventDispatcher. It removes
 * both in onDestroy before DbSession.closeAll runs. Activity results are forwarded to
 * ContactSync.account, and any failure during setup shows a toast and finishes the activity.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalleno.android.touchcontact.TextDecoder;
import com.dalleno.android.czlibrary.common.LabelDecoder;

public final class ContactMenuActivity extends Activity
{	
	TextView				statusText;
	Button					primaryButton;
	Button					secondaryButton;
	
	private ContactCallback		dataLoader;
	private HandlerCallbacks	contactSource;
	Handler					handler;
	Activity				activity;
	
	boolean					launchedFromSetup;
	
	/**
	 * Converts a dp size to pixels, rounding to nearest by adding 0.5 before the cast truncates;
	 * for example, 40 at density 1.5 gives 60.5, which becomes 60.
	 */
	private static int scaleDp(int px, float density)
	{
		return (int)(px * density + 0.5f);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) 
	{
		if (isFinishing())
		{
			return super.dispatchKeyEvent(event);
		}
		else
		{
			// The back key is passed on unchanged
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			{
				event.getAction();
			}
			
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		ContactSync.account.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			
			ContactSync.sendStatusUpdates();
			
			{
				Bundle extras = getIntent().getExtras();
	
				// launchedFromSetup stays false unless the intent extras carry that key, in which
				// case it takes the stored boolean.
				launchedFromSetup = false;
				
				if (extras != null && extras.containsKey(StringHolderB.label))
				{
					launchedFromSetup = extras.getBoolean(StringHolderB.label);
				}
			}
			
			primaryButton = new Button(this);
			secondaryButton = new Button(this);
			Button configureButton = new Button(this);
			TextView tipText = new TextView(this);
			
			statusText = new TextView(this);
			
			// All margins, paddings and button widths below are given in dp and converted with
			// this screen density.
			DisplayMetrics metrics = this.getResources().getDisplayMetrics();
			float density = metrics.density; 
			
			{
				LinearLayout layout = new LinearLayout(this);
				layout.setGravity(Gravity.TOP|Gravity.CENTER);
				
				layout.setOrientation(LinearLayout.VERTICAL);
				
				// The root is a vertical, top-centred column filling the window, and each nested
				// block below adds one row to it.
				setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				
				{
					LinearLayout layout2 = new LinearLayout(this);
					layout2.setGravity(Gravity.TOP|Gravity.CENTER);
					
					LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					childParams.setMargins(0, scaleDp(40, density), 0, scaleDp(40, density));
					
					layout.addView(layout2, childParams);
					
					tipText.setGravity(Gravity.TOP|Gravity.CENTER);
					tipText.setPadding(scaleDp(10, density), 0, scaleDp(10, density), 0);
					
					childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					childParams.setMargins(0, scaleDp(15, density), 0, scaleDp(20, density));
					
					layout2.addView(tipText, childParams);
				}
				
				{
					LinearLayout layout2 = new LinearLayout(this);
					layout2.setGravity(Gravity.TOP|Gravity.CENTER);
					layout2.setOrientation(LinearLayout.VERTICAL);
					
					LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					childParams.setMargins(0, 0, 0, scaleDp(20, density));
					
					layout.addView(layout2, childParams);
					
					primaryButton.setText(TextDecoder.decode(""));
					
					// Both buttons share the same 160 dp width in a vertical row, and only one of
					// them stays visible.
					LinearLayout.LayoutParams childParams2 = new LinearLayout.LayoutParams(scaleDp(160, density), LinearLayout.LayoutParams.WRAP_CONTENT);
					layout2.addView(primaryButton, childParams2);
					
					secondaryButton.setText(LabelDecoder.decode(""));
					
					LinearLayout.LayoutParams childParams3 = new LinearLayout.LayoutParams(scaleDp(160, density), LinearLayout.LayoutParams.WRAP_CONTENT);
					layout2.addView(secondaryButton, childParams3);
				}
				
				{
					LinearLayout layout2 = new LinearLayout(this);
					layout2.setGravity(Gravity.TOP|Gravity.CENTER);
					
					LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					childParams.setMargins(0, 0, 0, scaleDp(20, density));
					
					layout.addView(layout2, childParams);
					
					configureButton.setText(TextDecoder.decode(""));
							
					LinearLayout.LayoutParams childParams2 = new LinearLayout.LayoutParams(scaleDp(160, density), LinearLayout.LayoutParams.WRAP_CONTENT);
					layout2.addView(configureButton, childParams2);
				}
				
				{
					LinearLayout.LayoutParams childParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layout.addView(statusText, childParams2);
				}
				
			}
			
			this.activity = this;
			
			handler = new Handler();
			
			dataLoader = new ContactCallback(this);
			contactSource = new HandlerCallbacks(this);
			// The same instances kept in the fields are removed in onDestroy, so registration and
			// removal must use these fields.
			EventDispatcher.addStateListener(dataLoader);
			EventDispatcher.addMessageListener(contactSource);
				
			tipText.setText(StringTable.TIP_TEXT);
			
			// An authenticated account hides the primary button and shows the secondary one, an
			// unauthenticated account does the reverse, and the status text changes with the
			// state.
			Button[] hideOnLoad = new Button[] {primaryButton, secondaryButton};
			
			if (ContactSync.account.isAuthenticated())
			{
				statusText.setText(LabelDecoder.decode(""));
				hideOnLoad[0].setVisibility(View.GONE);
			}
			else
			{
				statusText.setText(TextDecoder.decode(""));
				hideOnLoad[1].setVisibility(View.GONE);
			}
			
			secondaryButton.setOnClickListener(new SecondaryButtonListener(this));
			
			primaryButton.setOnClickListener(new PrimaryButtonListener(this));
			
			configureButton.setOnClickListener(new ConfigureButtonListener(this));
		}
		catch (Exception e)
		{
			// Any exception while building the screen or registering listeners shows a toast and
			// closes the activity rather than leaving a half-built screen.
			ToastUtil.showToast(LabelDecoder.decode(""));
			
			finish();
			
			return;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Listeners are removed before the superclass teardown so EventDispatcher stops calling
		// into this screen, and DbSession.closeAll runs last.
		EventDispatcher.removeStateListener(dataLoader);
		EventDispatcher.removeMessageListener(contactSource);
		
		super.onDestroy();
		
		DbSession.closeAll();
	}
}
