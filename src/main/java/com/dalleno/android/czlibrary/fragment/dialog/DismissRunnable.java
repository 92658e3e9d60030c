/*
 * Clears its owner's busy flag when run, letting that dialog send another result.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

class DismissRunnable implements Runnable

{

    final BaseDialogFragment owner;

    DismissRunnable(BaseDialogFragment owner)

    {
        this.owner = owner;
    }

    @Override
    public void run()

    {
        owner.busy = false;
    }

}
