/*
 * Fills in missing paths of history entries on a single background thread. If a date-label entry
 * was handled, it then queues a HISTORY command, but only when work is pending and history is the
 * current state. start launches the thread only when the settings storage file exists, and it
 * turns repeated starts into a rescan. Shared history data is read under a LockHandle on slot 0,
 * which is released while each entry is processed. Most other members are empty or return fixed
 * values.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;

class BackgroundWorker implements Runnable {
  EventType policy = EventType.DEFAULT;
  static String tag;
  private Thread worker = null;
  private boolean restartRequested = false;
  boolean paused = false;
  volatile int progress = 0;

  BackgroundWorker(Context context) {}

  void setEnabled(boolean enabled) {}

  void reset() {}

  void onProgress(int current, boolean finished) {}

  byte getMode() {
    return (byte) 0;
  }

  void start() {
    if (SettingsLoader.storageFilePath == null
        || !CacheFiles.fileExists(SettingsLoader.storageFilePath)) {
      return;
    }
    // A running thread is not started twice; the flag makes run begin a new pass from index 0
    // instead of exiting.
    if (this.worker != null) {
      this.restartRequested = true;
      return;
    }
    this.worker = new Thread(this);
    this.worker.start();
  }

  void onPause() {}

  void stop() {}

  @Override
  public void run() {
    LockHandle lock = new LockHandle();
    boolean hasDateLabel = false;
    try {
      // True when defaultNameSource contains the character with code 42; passed to every
      // date-label lookup.
      boolean hasWildcard =
          (SettingsLoader.defaultNameSource.indexOf(42) >= 0);
      SimpleDate date = new SimpleDate();
      int flags = CountHolderBFlagAccess.getFlags();
      // A flag value of 1 switches the date used for the labels to UTC.
      if (flags == 1) {
        date.setUtc();
      }
      restart:
      while (true) {
        this.restartRequested = false;
        int i = 0;
        while (true) {
          lock.lock();
          // The pass ends on cancellation or after the last entry; the size is read under the lock
          // because the list is shared.
          if (DbSession.cancelled
              || i >= ContactStore.historyEntries.size()) {
            lock.unlock2();
            try {
              lock.lock();
              // another start was requested while running: scan again
              if (this.restartRequested) {
                break;
              }
              // Clearing worker under the lock lets the next start create a fresh thread rather
              // than only setting restartRequested.
              this.worker = null;
            }
            catch(Exception ignored) {
              break;
            }
            finally {
              lock.unlock2();
            }
            break restart;
          }
          HistoryEntry entry = (HistoryEntry) ContactStore.historyEntries.get(i);
          lock.unlock2();
          // Only entries that have no path and have type 8 to 11 are resolved; all others are left
          // as they are.
          if (entry.path == null) {
            switch (entry.type) {
              case 8:
              case 9:
              case 10:
              case 11:
                {
                  hasDateLabel = true;
                  entry.path =
                      SoundPlayer.findDateLabel(
                          entry, date, hasWildcard);
                  hasDateLabel = true;
                  break;
                }
              default:
                break;
            }
          }
          ++i;
        }
      }
    }
    catch(Exception ignored) {
      // empty catch block
    }
    // An exception inside the scan ends it silently, but a date-label entry that was already
    // handled still triggers the HISTORY check.
    if (hasDateLabel) {
      try {
        lock.lock();
        if (DbSession.hasPending && ContactStore.currentState() == CommandType.HISTORY) {
          DbSession.queueCommand(CommandType.HISTORY);
        }
      }
      catch(Exception ignored) {
      }
      finally {
        lock.unlock2();
      }
    }
  }

  boolean isDone() {
    return false;
  }

  void onResume() {}

  int process(long[] data) {
    return 0;
  }

  int getErrorCode() {
    return -1;
  }
}
