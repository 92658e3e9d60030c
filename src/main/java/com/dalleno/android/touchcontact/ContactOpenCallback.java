/*
 * An ActionCallback whose load draws the screen with a fixed style pair and whose reset does
 * nothing. Whenever setEnabled is called, whatever its argument, it logs a view or edit event
 * through DbSession and runs the matching open dialog through TaskRunner.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;

import com.dalleno.android.czlibrary.background.tasks.TaskRunner;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

final class ContactOpenCallback implements ActionCallback
{
	final CommandType	mode;
	final Activity		activity;

	ContactOpenCallback(CommandType mode, Activity activity)
	{
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void load() throws Exception
	{
		ScreenRenderer.drawWithStyle((byte) 0, (byte) 1);
	}

	@Override
	public void reset()
	{

	}

	@Override
	public void setEnabled(boolean enabled)
	{
		DialogBase dialog;
		
		// ALTERNATE logs EVENT_EDIT and opens the alternate dialog; every other mode logs
		// EVENT_VIEW and opens the default one.
		if (mode == CommandType.ALTERNATE)
		{
			DbSession.trackEvent(ContactStore.EVENT_EDIT);
			dialog = new com.dalleno.android.touchcontact.ui.dialogs.contact.actions.open.screens.AlternateModeDialog(activity);
		}
		else
		{
			DbSession.trackEvent(ContactStore.EVENT_VIEW);
			dialog = new com.dalleno.android.touchcontact.ui.dialogs.contact.actions.open.screens.DefaultModeDialog(activity);	
		}
		
		TaskRunner.run(dialog);
	}
}
