/*
 * Tests activities built on BaseActivity. ToolbarActivity inflates czlib_toolbar, and the first
 * test expects its toolbar to become the support action bar, with no title and an up arrow whose
 * home item finishes the activity. The second test cancels a shown ProgressDialogFragment and
 * expects the registered DialogCallback to receive that same fragment exactly once. It then
 * expects a DismissCallback set on the activity to run once on the next resume.
 */
package com.dalleno.android.czlibrary.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.dalleno.android.czlibrary.callback2.DialogCallback;
import com.dalleno.android.czlibrary.fragment.dialog.ProgressDialogFragment;
import com.dalleno.android.czlibrary.ui.dialog.callback.DismissCallback;
import com.dalleno.android.czlibrary.util.DialogUtils;
import com.dalleno.android.touchcontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/** An activity built on BaseActivity: its ActivityDelegate sets up the toolbar and passes dialogs and resumes on. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ToolbarActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.czlib_toolbar);
        }
    }

    @Test
    public void toolbarBecomesTheActionBarAndHomeFinishes() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.czlibrary_toolbar);
        ActionBar bar = activity.getSupportActionBar();
        assertNotNull(bar);
        // The title flag is cleared and home-as-up is set, which is why the toolbar below has a
        // navigation icon.
        assertFalse((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(toolbar.getNavigationIcon());

        MenuItem home = new RoboMenuItem(android.R.id.home);
        // android.R.id.home is the id sent by the up arrow. Handling it returns true and finishes
        // the activity, which still counts as attached because it has not been destroyed.
        assertTrue(activity.onOptionsItemSelected(home));
        assertTrue(activity.isFinishing());
        assertTrue(activity.isAttached());
    }

    @Test
    public void dismissedDialogReachesDialogListenersAndResumeRunsTheTask() {
        ActivityController<ToolbarActivity> controller = Robolectric.buildActivity(ToolbarActivity.class).setup();
        ToolbarActivity activity = controller.get();
        final List<DialogFragment> dismissed = new ArrayList<>();
        activity.addDialogCallback(new DialogCallback() {
            @Override
            public void onDialogReady(DialogFragment dialogFragment) {
                dismissed.add(dialogFragment);
            }
        });

        ProgressDialogFragment progress = ProgressDialogFragment.newInstance();
        DialogUtils.showDialogFragment(activity, progress);
        // Idling lets the fragment transaction run, so the dialog exists before it is cancelled.
        shadowOf(Looper.getMainLooper()).idle();
        progress.getDialog().cancel();
        // The cancel reaches the dialog callback only once the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback for a single cancel, and it carries the fragment that was shown.
        assertEquals(1, dismissed.size());
        assertSame(progress, dismissed.get(0));

        final int[] runs = {0};
        activity.setDismissCallback(new DismissCallback() {
            @Override
            public void run() {
                runs[0]++;
            }
        });
        // A pause followed by a resume gives the activity one resume; after idling, the dismiss
        // callback has run once and the activity reports itself running.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
        assertTrue(activity.isRunning());
    }
}
