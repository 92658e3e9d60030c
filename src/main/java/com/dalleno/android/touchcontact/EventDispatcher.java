/*
 * Sends events out to two listener lists that share one lock. ProgressListener instances get
 * onStop, onDone2 and onStatus through notifyStop, notifyStart and notifyStatus. Listener2
 * instances get onDone, onItem and onStart through notifyPause, notifyMessage and notifyResume.
 * Listeners are called in registration order while the lock is held, so add and remove calls from
 * other threads wait until a notification ends.
 */
package com.dalleno.android.touchcontact;

import java.util.Iterator;
import java.util.LinkedList;

public class EventDispatcher {
    /**
     * Callbacks run while this lock is held. A listener that adds or removes a listener during a
     * callback changes the list mid-iteration on the same thread, and the LinkedList iterator then
     * throws ConcurrentModificationException.
     */
    private static final Object lock = new Object();
    private static LinkedList stateListeners = new LinkedList();
    private static LinkedList messageListeners = new LinkedList();

    public static void notifyStop() {
        synchronized (lock) {
            Iterator it = stateListeners.iterator();
            while (it.hasNext()) {
                ((ProgressListener) it.next()).onStop();
            }
        }
    }

    public static void notifyPause() {
        synchronized (lock) {
            Iterator it = messageListeners.iterator();
            while (it.hasNext()) {
                ((Listener2) it.next()).onDone();
            }
        }
    }

    public static void removeMessageListener(Listener2 listener) {
        synchronized (lock) {
            messageListeners.remove(listener);
        }
    }

    public static void removeStateListener(ProgressListener listener) {
        synchronized (lock) {
            stateListeners.remove(listener);
        }
    }

    public static void notifyMessage(String message) {
        synchronized (lock) {
            Iterator it = messageListeners.iterator();
            while (it.hasNext()) {
                ((Listener2) it.next()).onItem(message);
            }
        }
    }

    public static void notifyStart() {
        synchronized (lock) {
            Iterator it = stateListeners.iterator();
            while (it.hasNext()) {
                ((ProgressListener) it.next()).onDone2();
            }
        }
    }

    public static void notifyResume() {
        synchronized (lock) {
            Iterator it = messageListeners.iterator();
            while (it.hasNext()) {
                ((Listener2) it.next()).onStart();
            }
        }
    }

    /**
     * Duplicates are not checked: a listener added twice is notified twice, and one remove call
     * drops only its first occurrence.
     */
    public static void addMessageListener(Listener2 listener) {
        synchronized (lock) {
            messageListeners.add(listener);
        }
    }

    public static void notifyStatus(String status) {
        synchronized (lock) {
            Iterator it = stateListeners.iterator();
            while (it.hasNext()) {
                ((ProgressListener) it.next()).onStatus(status);
            }
        }
    }

    public static void addStateListener(ProgressListener listener) {
        synchronized (lock) {
            stateListeners.add(listener);
        }
    }
}
