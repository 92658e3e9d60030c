/*
 * Adds headless fragments at most once per class, finds a fragment's enclosing host of a given
 * type, pops or removes fragments, and unmasks strings. The Fragment and BaseActivity overloads of
 * addFragmentIfAbsent only pick the child or support fragment manager and delegate to the
 * FragmentManager version. That version uses the canonical class name both as the tag and for the
 * presence check.
 */
package com.dalleno.android.czlibrary.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalleno.android.czlibrary.resolver.BaseActivity;

public class FragmentUtils
{
    public static int addFragmentIfAbsent(final Fragment fragment, final Fragment fragment2) {
        return addFragmentIfAbsent(fragment.getChildFragmentManager(), fragment2);
    }
    
    public static int addFragmentIfAbsent(final FragmentManager fragmentManager, final Fragment fragment) {
        // The class name is the tag, so a second instance of the same class is refused even though
        // it is a different object.
        final String canonicalName = fragment.getClass().getCanonicalName();
        if (fragmentManager.findFragmentByTag(canonicalName) != null) {
            // -1 signals that nothing was added.
            return -1;
        }
        final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // add(fragment, tag) attaches the fragment without a container view; commit() schedules
        // the transaction and its return value is passed straight back.
        beginTransaction.add(fragment, canonicalName);
        return beginTransaction.commit();
    }
    
    public static int addFragmentIfAbsent(final BaseActivity baseActivity, final Fragment fragment) {
        return addFragmentIfAbsent(baseActivity.getSupportFragmentManager(), fragment);
    }
    
    public static Object findAncestorOfType(final Fragment fragment, final Class clazz) {
        // A fragment that is not added has no usable parent or activity, so null is returned.
        if (!fragment.isAdded()) {
            return null;
        }
        final Fragment parentFragment = fragment.getParentFragment();
        // Only the direct parent fragment is checked, not grandparents, and it wins when both it
        // and the activity match; isInstance(null) is false, so a top-level fragment falls through
        // to the activity check.
        if (clazz.isInstance(parentFragment)) {
            return parentFragment;
        }
        final FragmentActivity activity = fragment.getActivity();
        if (clazz.isInstance(activity)) {
            return activity;
        }
        return null;
    }

    // Reverses the alternating XOR mask applied to stored strings, working from the end.
    public static String decodeString(final Object encoded) {
        final String s = (String) encoded;
        final int length = s.length();
        final char[] chars = new char[length];
        // Same backward two-step walk, with 5 on the character at i and 0x1c on the one before it.
        int i = length - 1;
        while (i >= 0) {
            final char last = s.charAt(i);
            final int prev = i - 1;
            chars[i] = (char) (last ^ 5);
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (s.charAt(prev) ^ 0x1c);
        }
        return new String(chars);
    }
    
    public static void popFragment(final Fragment fragment) {
        // -1 selects the remove branch of popFragment.
        popFragment(fragment, -1);
    }
    
    public static void popFragment(final Fragment fragment, final int n) {
        if (fragment == null) {
            return;
        }
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        if (n >= 0) {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the back stack is popped down
            // to and including the entry whose id is n.
            fragmentManager.popBackStack(n, 1);
            return;
        }
        // Without a back stack id the fragment is simply removed; commitAllowingStateLoss lets
        // this run even after the host's state was saved, though the removal may then be lost on
        // restore.
        final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.remove(fragment);
        beginTransaction.commitAllowingStateLoss();
    }
}
