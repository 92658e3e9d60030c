/*
 * Handles an incoming intent for the startup activity in two phases. execute returns early when
 * the activity's instance flag is false and otherwise waits on the launcher while it is busy.
 * finish then works out a pending launcher state from the intent's action, MIME type and data URI,
 * starts a database session and opens the launcher, holding TouchController.lockState around that
 * work. The startFlags bit 268435456 (IntentFlags.FLAG_BIT_28) decides whether the launcher is
 * reset and finished afterwards, and each exit path sets StartupActivity.startLock back to false.
 */
package com.dalleno.android.touchcontact;

import android.content.Intent;
import android.net.Uri;

import com.dalleno.android.czlibrary.model.LabeledItem;
import com.dalleno.android.czlibrary.request.task.BaseRequest;

class IntentActionTask implements ResultCallback {
    final Intent intent;
    final StartupActivity service;
    final String action;
    final Launcher serviceManager;
    final int startFlags;

    IntentActionTask(StartupActivity service, Launcher serviceManager, Intent intent, String action, int startFlags) {
        this.service = service;
        this.serviceManager = serviceManager;
        this.intent = intent;
        this.action = action;
        this.startFlags = startFlags;
    }

    /**
     * Runs before finish; it reads the instance flag under the same monitor that finish uses, and
     * passes the lock handle to Launcher.waitWhileBusy only while the flag is true.
     */
    @Override
    public void execute(LockHandle lockHandle) throws Exception {
        synchronized (StartupActivity.instanceFlag) {
            if (!StartupActivity.instanceFlag) {
                return;
            }
        }
        Launcher.waitWhileBusy(lockHandle);
    }

    @Override
    public void finish(LockHandle result, boolean cancelled) {
        // Set when the instance flag is false; it matters only in the Throwable handler, where it
        // decides whether the launcher is finished when bit 28 is clear.
        boolean inactive = false;
        // set when the intent cannot be handled; the launcher is then reset and closed
        boolean rejected = false;
        // Set only after checkAndOpen returns, so any break out of the block leaves it false and
        // the cleanup below can tell a completed open from an early exit.
        boolean opened = false;
        if (cancelled) {
            this.serviceManager.finish();
            synchronized (StartupActivity.startLock) {
                StartupActivity.startLock = Boolean.valueOf(false);
            }
            return;
        }
        try {
            TouchController.lockState.acquire();
            // Each break jumps to the outcome checks after the try, carrying whatever rejected,
            // inactive and opened hold at that moment.
            handle:
            {
                synchronized (StartupActivity.instanceFlag) {
                    if (!StartupActivity.instanceFlag) {
                        inactive = true;
                        break handle;
                    }
                }
                // A false return leaves both rejected and opened false, so the final else branch
                // finishes the launcher.
                if (!Launcher.startWorker(this.serviceManager, -1)) {
                    break handle;
                }
                Launcher.dialogMessage = null;
                boolean p = false;
                String dataStr = this.intent.getType();
                Uri dataUri = this.intent.getData();
                // pendingState is read below before this method sets it, so its value on entry
                // matters: the type and URI routing runs only when it is 0.
                Launcher.currentState = 0;
                // Each recognised action sets p. Two of them preset pendingState to 15, which
                // skips the type and URI routing, and three raise currentState to 1.
                if (this.action.equalsIgnoreCase(LabeledItem.xorToString(""))) {
                    p = true;
                } else if (this.action.equalsIgnoreCase(PrefNames.preferenceKey)) {
                    p = true;
                    Launcher.currentState = 1;
                } else if (this.action.equalsIgnoreCase(ActionStrings.value)) {
                    p = true;
                    Launcher.currentState = 1;
                    // For this action, a missing or empty MIME type falls back to
                    // ContactColumns2.primaryType, which the routing below maps to state 4.
                    if (dataStr == null || dataStr.length() <= 0) {
                        dataStr = ContactColumns2.primaryType;
                    }
                } else if (this.action.equalsIgnoreCase(StringHolder.value)) {
                    p = true;
                    Launcher.currentState = 1;
                    Launcher.pendingState = 15;
                } else if (this.action.equalsIgnoreCase(PrefKeys3.prefName)) {
                    p = true;
                    Launcher.pendingState = 15;
                } else if (this.action.equalsIgnoreCase(BaseRequest.unscramble(""))) {
                    p = true;
                }
                if (p) {
                    // The MIME type is checked first; a null type falls through to the URI-only
                    // branch.
                    if (Launcher.pendingState == 0) {
                        if (dataStr != null) {
                            // && binds tighter than ||, so each test reads as type match OR (URI
                            // non-null AND URI equal); for example, an unknown type with the
                            // contacts URI still gives state 2.
                            if (dataStr.equalsIgnoreCase(ContactsQueryConstants.displayNameColumn) || dataStr.equalsIgnoreCase(ContactsQueryConstants.lookupKeyColumn) || dataUri != null && dataUri.equals(ContactsQueryConstants.contactsUri)) {
                                Launcher.pendingState = 2;
                            } else if (dataStr.equalsIgnoreCase(ContactColumns2.primaryType) || dataUri != null && dataUri.equals(ContactColumns2.phoneUri)) {
                                Launcher.pendingState = 4;
                            } else if (dataStr.equalsIgnoreCase(ContactColumns2.secondaryType)) {
                                Launcher.pendingState = 5;
                            } else if (dataStr.equalsIgnoreCase(EmailQuery.contactIdColumn) || dataUri != null && dataUri.equals(EmailQuery.contentUri)) {
                                Launcher.pendingState = 7;
                            } else if (dataStr.equalsIgnoreCase(EmailQuery.displayNameColumn)) {
                                Launcher.pendingState = 8;
                            } else if (dataStr.equalsIgnoreCase(ContactDataKeys.POSTAL_TYPE) || dataUri != null && dataUri.equals(ContactDataKeys.POSTAL_URI)) {
                                Launcher.pendingState = 10;
                            } else if (dataStr.equalsIgnoreCase(ContactDataKeys.POSTAL_LIST_TYPE)) {
                                Launcher.pendingState = 11;
                            } else if (dataStr.equalsIgnoreCase(ContactColumns4.firstNameColumn)) {
                                Launcher.pendingState = 9;
                            } else if (dataStr.equalsIgnoreCase(TypeStrings.value)) {
                                Launcher.pendingState = 12;
                            } else if (dataStr.equalsIgnoreCase(DefaultStrings.defaultNameA)) {
                                Launcher.pendingState = 13;
                            } else if (dataStr.equalsIgnoreCase(TypeStrings2.value)) {
                                Launcher.pendingState = 14;
                            } else if (dataStr.equalsIgnoreCase(PrefKeys.sharedPrefName)) {
                                Launcher.pendingState = 6;
                            } else {
                                rejected = true;
                                break handle;
                            }
                        } else if (dataUri == null) {
                            rejected = true;
                            break handle;
                        } else {
                            // Four URIs are recognised here; for example, a null type with data
                            // equal to ContactColumns2.phoneUri gives state 4.
                            if (dataUri.equals(ContactsQueryConstants.contactsUri)) {
                                Launcher.pendingState = 2;
                            } else if (dataUri.equals(ContactColumns2.phoneUri)) {
                                Launcher.pendingState = 4;
                            } else if (dataUri.equals(EmailQuery.contentUri)) {
                                Launcher.pendingState = 7;
                            } else if (dataUri.equals(ContactDataKeys.POSTAL_URI)) {
                                Launcher.pendingState = 10;
                            } else {
                                rejected = true;
                                break handle;
                            }
                        }
                    }
                    // The session starts only while the service is running: the contacts variant
                    // for state 2 and the default variant for every other state, including 15.
                    if (TouchContactService.running) {
                        if (Launcher.pendingState == 2) {
                            DbSession.beginContacts();
                        } else {
                            DbSession.beginDefault();
                        }
                    }
                } else {
                    // An action outside the recognised set falls back to state 2 and, if the
                    // service is running, the contacts session.
                    Launcher.pendingState = 2;
                    if (TouchContactService.running) {
                        DbSession.beginContacts();
                    }
                }
                Launcher.checkAndOpen(this.serviceManager);
                opened = true;
            }
        } catch (Exception e) {
            Launcher.reset();
            this.serviceManager.finish();
            TouchController.lockState.release();
            synchronized (StartupActivity.startLock) {
                StartupActivity.startLock = Boolean.valueOf(false);
            }
            return;
        } catch (Throwable th3) {
            if ((this.startFlags & 268435456) == 0) {
                if (inactive) {
                    this.serviceManager.finish();
                }
            } else {
                Launcher.reset();
                this.serviceManager.finish();
            }
            TouchController.lockState.release();
            synchronized (StartupActivity.startLock) {
                StartupActivity.startLock = Boolean.valueOf(false);
            }
            throw th3;
        }
        // A rejected intent resets and finishes the launcher. After an open, startFlags 268435456
        // resets and finishes it, while startFlags 0 leaves it open. Any other early exit finishes
        // it, and also resets it when bit 28 is set.
        if (rejected) {
            Launcher.reset();
            this.serviceManager.finish();
        } else if (opened) {
            if ((this.startFlags & 268435456) != 0) {
                Launcher.reset();
                this.serviceManager.finish();
            }
        } else {
            if ((this.startFlags & 268435456) != 0) {
                Launcher.reset();
            }
            this.serviceManager.finish();
        }
        TouchController.lockState.release();
        synchronized (StartupActivity.startLock) {
            StartupActivity.startLock = Boolean.valueOf(false);
        }
    }

    /**
     * Leaves any exception passed here unhandled, so neither lockState nor the start lock is
     * touched.
     */
    @Override
    public void onError(Exception e, LockHandle lockHandle) {
    }
}
