/*
 * Shows and dismisses progress dialogs and DialogFragments, and unmasks strings. The resource-id
 * overload resolves its strings and delegates to showProgressDialog, which the other progress
 * helpers also funnel into. DialogFragment helpers use the child fragment manager for a Fragment
 * host and the support fragment manager for a BaseActivity. showDialogFragment tags by the
 * fragment's canonical class name, which is what hasDialogFragment looks up, while
 * showDialogFragmentWithTag tags by a number and refuses to show a second fragment under the same
 * tag.
 */
package com.dalleno.android.czlibrary.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalleno.android.czlibrary.resolver.BaseActivity;

public class DialogUtils
{
    @Deprecated
    public static Dialog dismissDialog(final Context context, final Dialog dialog)
    {
        // Returns null on every path, so a caller can assign the result back to its own field to
        // drop the reference.
        if (dialog == null) {
            return null;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return null;
    }
    
    @Deprecated
    public static ProgressDialog showProgressDialogByResource(final Context context, final int n, final int n2, final boolean b, final boolean b2, final DialogInterface.OnCancelListener onCancelListener) {
        String string = null;
        // An id of 0 skips getString and passes null instead, since 0 is never a valid resource
        // id.
        if (n != 0) {
            string = context.getString(n);
        }
        String string2 = null;
        if (n2 != 0) {
            string2 = context.getString(n2);
        }
        return showProgressDialog(context, string, string2, b, b2, onCancelListener);
    }
    
    @Deprecated
    public static ProgressDialog showProgressDialog(final Context context, final String title, final String message, final boolean indeterminate, final boolean cancelable, final DialogInterface.OnCancelListener onCancelListener) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // Title and message are set only when StringUtils.isNotBlank accepts them, so the dialog
        // otherwise keeps its defaults.
        if (StringUtils.isNotBlank(title)) {
            progressDialog.setTitle(title);
        }
        if (StringUtils.isNotBlank(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.setIndeterminate(indeterminate);
        progressDialog.setCancelable(cancelable);
        if (onCancelListener != null) {
            progressDialog.setOnCancelListener(onCancelListener);
        }
        // 0 is ProgressDialog.STYLE_SPINNER, so a spinner is shown rather than a horizontal bar;
        // show() runs before returning, so the caller receives a dialog already on screen.
        progressDialog.setProgressStyle(0);
        progressDialog.show();
        return progressDialog;
    }
    
    @Deprecated
    public static ProgressDialog showSpinnerDialog(final Context context, final boolean cancelable) {
        // No title, message or cancel listener, and always indeterminate.
        return showProgressDialog(context, null, null, true, cancelable, null);
    }

    // Reverses the alternating XOR mask applied to stored strings, working from the end.
    public static String decodeString(final Object encoded) {
        final String s = (String) encoded;
        final int length = s.length();
        final char[] chars = new char[length];
        // Same backward two-step walk as the other decoders here, with 2 on the character at i and
        // 0x63 on the one before it; a null or non-String argument throws.
        int i = length - 1;
        while (i >= 0) {
            final char last = s.charAt(i);
            final int prev = i - 1;
            chars[i] = (char) (last ^ 2);
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (s.charAt(prev) ^ 0x63);
        }
        return new String(chars);
    }
    
    public static void showDialogFragment(final Fragment fragment, final DialogFragment dialogFragment) {
        // Tags with the canonical class name so hasDialogFragment can find it; an anonymous or
        // local class has no canonical name, so its tag is null.
        dialogFragment.show(fragment.getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    public static void showDialogFragment(final BaseActivity baseActivity, final DialogFragment dialogFragment) {
        dialogFragment.show(baseActivity.getSupportFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }
    
    public static void showDialogFragmentWithTag(final Fragment fragment, final DialogFragment dialogFragment, final int n) {
        // The tag is the decimal form of n, e.g. 7 gives "7"; if a fragment already holds that tag
        // the call returns without showing, so repeated calls do not add a second copy.
        final String value = String.valueOf(n);
        final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        if (childFragmentManager.findFragmentByTag(value) != null) {
            return;
        }
        dialogFragment.show(childFragmentManager, value);
    }
    
    public static void showDialogFragmentWithTag(final BaseActivity baseActivity, final DialogFragment dialogFragment, final int n) {
        // Same duplicate check as the Fragment version above, against the activity's support
        // fragment manager.
        final String value = String.valueOf(n);
        final FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(value) != null) {
            return;
        }
        dialogFragment.show(supportFragmentManager, value);
    }
    
    public static boolean hasDialogFragment(final Fragment fragment, final Class clazz) {
        // Matches only fragments tagged by class name, as showDialogFragment does; those shown
        // with a numeric tag are not found here.
        return fragment.getChildFragmentManager().findFragmentByTag(clazz.getCanonicalName()) != null;
    }
    
    public static boolean hasDialogFragment(final BaseActivity baseActivity, final Class clazz) {
        return baseActivity.getSupportFragmentManager().findFragmentByTag(clazz.getCanonicalName()) != null;
    }
}
