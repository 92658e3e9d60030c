/*
 * Tests PermissionFragment added to HostActivity, which records the fragment id passed to
 * startFragment as a failure and the id passed to startFragmentForResult as a success. Each test
 * adds the fragment for the camera permission, answers the system request through Robolectric's
 * shadow activity, and then checks which callback got the id, whether the fragment left the
 * fragment manager and, on a denial, the alert shown before the failure is reported.
 */
package com.dalleno.android.czlibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dalleno.android.czlibrary.callback.FragmentCallbacks;
import com.dalleno.android.czlibrary.fragment.dialog.AlertDialogFragment;
import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.czlibrary.util.FragmentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** PermissionFragment asks for the missing permissions and tells its host activity the outcome. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {

    /**
     * Both fields start at -1, which marks a callback that was never called.
     */
    public static class HostActivity extends BaseActivity implements FragmentCallbacks {
        int failed = -1;
        int succeeded = -1;

        @Override
        public void startFragment(Fragment fragment, int fragmentId) {
            failed = fragmentId;
        }

        @Override
        public void startFragmentForResult(Fragment fragment, int fragmentId, Object requestId) {
            succeeded = fragmentId;
        }
    }

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * Builds a resumed host, adds the fragment for CAMERA with id 7, and drains the main looper so
     * the fragment transaction and the permission request it makes have run.
     */
    private HostActivity start() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentUtils.addFragmentIfAbsent(host, PermissionFragment.newInstance(host, 7, CAMERA));
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Takes the last request the shadow recorded and checks it asks for CAMERA; on a grant the
     * permission is also granted in the shadow application so that later permission checks agree,
     * and the result is delivered with the request's own code before the looper is drained.
     */
    private static void answer(HostActivity host, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(host.getApplication()).grantPermissions(CAMERA);
        }
        host.onRequestPermissionsResult(request.requestCode, CAMERA, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionReportsSuccessAndRemovesTheFragment() {
        HostActivity host = start();
        answer(host, PackageManager.PERMISSION_GRANTED);

        assertEquals(7, host.succeeded);
        assertEquals(-1, host.failed);
        // Success also removes the fragment, which is looked up by its canonical class name as
        // tag.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(PermissionFragment.class.getCanonicalName()));
    }

    @Test
    public void alreadyGrantedPermissionReportsSuccessWithoutAsking() {
        // The permission is granted before the fragment is added, with id 3.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(CAMERA);
        FragmentUtils.addFragmentIfAbsent(host, PermissionFragment.newInstance(host, 3, CAMERA));
        shadowOf(Looper.getMainLooper()).idle();

        // No request reaches the system, yet success is still reported with id 3.
        assertNull(shadowOf(host).getLastRequestedPermission());
        assertEquals(3, host.succeeded);
    }

    @Test
    public void deniedPermissionShowsTheAlertAndReportsFailureWhenItCloses() {
        HostActivity host = start();
        answer(host, PackageManager.PERMISSION_DENIED);

        // After a denial the fragment stays and holds an AlertDialogFragment in its child fragment
        // manager, tagged by that class's canonical name.
        Fragment permissions = host.getSupportFragmentManager().findFragmentByTag(PermissionFragment.class.getCanonicalName());
        AlertDialogFragment alert = (AlertDialogFragment) permissions.getChildFragmentManager()
                .findFragmentByTag(AlertDialogFragment.class.getCanonicalName());
        assertNotNull(alert);
        // No failure is reported while the alert is still open.
        assertEquals(-1, host.failed);
        AlertDialog dialog = (AlertDialog) alert.getDialog();
        assertTrue(dialog.isShowing());
        // The alert's message is the permission_error string formatted with "TouchContact".
        assertEquals(host.getString(com.dalleno.android.touchcontact.R.string.permission_error, "TouchContact"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Pressing the positive button closes the alert; once the looper drains, failure is
        // reported with id 7 and success stays unset.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, host.failed);
        assertEquals(-1, host.succeeded);
    }
}
