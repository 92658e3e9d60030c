/*
 * Handles a click in a FileDialog in one of two ways. If the dialog is busy, it leaves that state:
 * it hides editText1, restores the create-folder and cancel labels, and shows the secondary button
 * again in folder mode. Otherwise it finishes the activity with RESULT_CANCELED.
 */
package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class CreateFolderClickListener2 implements View.OnClickListener {
	
	final FileDialog activity;
	final Button createButton;
	final Button cancelButton;
	final Button secondaryButton;
	
	CreateFolderClickListener2(FileDialog fd, Button createButton,
			Button cancelButton, Button secondaryButton) {
		this.activity = fd;
		this.createButton = createButton;
		this.cancelButton = cancelButton;
		this.secondaryButton = secondaryButton;
	}

	@Override
	public void onClick(View v) {
		// busy is cleared first, so the next click takes the cancel path.
		if(activity.busy) {
			activity.busy = false;
			EditText editText = (EditText) activity.findViewById(R.id.editText1);
			editText.setVisibility(View.GONE);
			createButton.setText(R.string.create_folder);
			cancelButton.setText(R.string.cancel);
			if(activity.folderMode)
				secondaryButton.setVisibility(View.VISIBLE);
		} else {
			activity.setResult(Activity.RESULT_CANCELED, null);
			activity.finish();
		}
	}

}
