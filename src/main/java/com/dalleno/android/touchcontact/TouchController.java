package com.dalleno.android.touchcontact;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.dalleno.android.czlibrary.activity.ActivityDelegate;
import com.dalleno.android.touchcontact.display.ScreenSetup;
import com.dalleno.android.czlibrary.resolver.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import util.text.codec.ObfuscatedStrings;

public class TouchController {
  static final LockHandle lockMain;
  static final LockHandle lockState;
  static final TimerManager taskRunner;
  static final List pendingActions;
  static CanvasSurface view;
  static Handler handler;
  public static BaseActivity activity;
  static boolean reloadPending;
  static boolean taskPosted;
  static boolean initialized;
  static boolean redrawPending;
  static boolean suppressWindowFlags;
  private static byte dragState;
  static boolean sizingPending;
  static boolean finishRequested;

  static  {
    lockMain = new LockHandle((byte)0);
    lockState = new LockHandle((byte)1);
    taskRunner = new TimerManager();
    pendingActions = new ArrayList();
  }

  static void markReady() {
    try {
      lockState.lock();
      DbSession.ready = true;
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }
  }

  static boolean onBackPressed() {
    try {
      lockState.lock();
      if (Launcher.pendingState == 2) {
        int i = ((IntervalItem)ContactStore.intervals.get(DbSession.currentPosition)).recordIndex;
        ContactRecord4 d1 = (ContactRecord4)ContactStore.records.get(i);
        Launcher.dialogMessage = ContentUris.withAppendedId(ContactsQueryConstants.contactsUri, d1.timestamp).toString();
        Launcher.wakeWaiters();
        ContactStore.applyCommand(CommandType.MAIN);
        DbSession.reloadView();
        finishActivity();
        return true;
      }

      if (!taskPosted) {
        taskPosted = true;
        taskRunner.schedule(new SyncCallback(), 1L);
      }
    } catch (Exception _ex) {
      return true;
    } finally {
      lockState.unlock();
    }

    return false;
  }

  static void markFinishing() {
    try {
      lockState.lock();
      Launcher.wakeWaiters();
      finishRequested = true;
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }
  }

  static int nextPosition() {
    if (ContactStore.isTreeMode()) {
      if (DbSession.currentPosition < ContactStore.treeEntries.size())
        DbSession.currentPosition = ((ItemState)ContactStore.treeEntries.get(DbSession.currentPosition)).index;
      else
        return -1;
    } else if (DbSession.currentPosition >= ContactStore.flatEntries.size())
      return -1;

    return DbSession.currentPosition;
  }

  static void resetAndReload() {
    lockState.lock();
    DbSession.pendingLoad = true;
    finishRequested = true;
    taskPosted = false;
    lockState.unlock();

    if (!lockMain.tryLock(500L)) return;

    try {
      reloadCurrent();
    } finally {
      view = null;
      handler = null;
      activity = null;
      lockMain.unlock();
    }
  }

  static void refreshLayout() {
    try {
      lockState.lock();
      markReady();
      processState(ContactStore.viewport.width, ContactStore.viewport.height);
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }
  }

  static boolean isTouchInArea(int x, int y) {
    short px = SkinLoader.positions[9][0];
    short py = SkinLoader.positions[9][1];
    int w = SkinLoader.widths[9];
    int h = SkinLoader.heights[9];

    // a zero height means the area reaches down to the bottom of the main list
    if (h == 0)
      h = ContactStore.computeHeight(CommandType.MAIN) + ContactStore.getScreenHeight() - py;
    return x >= px && x <= px + w && y >= py && y <= py + h;
  }

  public static BaseActivity getActivity() {
    return activity;
  }

  public static void finishActivity() {
    try {
      lockState.lock();
      if (activity == null) {
        finishRequested = false;
      } else {
        finishRequested = true;
        activity.finish();
      }
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }
  }

  static void dispatchAction(byte action, boolean queue) {
    boolean queued = false;
    try {
      lockState.lock();
      CommandType current = ContactStore.currentCommand();
      // while a dialog is shown or actions are waiting, new actions are queued
      if (queue && (current == CommandType.DIALOG || pendingActions.size() > 0)) {
        pendingActions.add(Byte.valueOf(action));
        queued = true;
      }
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }

    if (queued) return;

    try {
      lockMain.lock();
      lockState.lock();
      CommandType current = ContactStore.currentCommand();
      if (queue && (current == CommandType.DIALOG || pendingActions.size() > 0)) {
        pendingActions.add(Byte.valueOf(action));
      } else if (activity != null) {
        if (action != 0) {
          activity.finish();
        } else {
          DbSession.prepareResume();
          markReady();
          switch (Launcher.pendingState) {
            case 0:
              break;
            case 1:
              Launcher.pendingState = 0;
              DbSession.resumeEdit();
              break;
            case 2:
              DbSession.resumePending();
              break;
            case 3:
              Launcher.pendingState = 0;
              try {
                int index = ContactStore.indexOfContact(Long.parseLong(Launcher.dialogMessage));
                Launcher.dialogMessage = null;
                DbSession.showCommand(CommandType.MAIN);
                ContactStore.switchTo(CommandType.CONTACT);
                ContactStore.prepareCommand(CommandType.CONTACT);
                ContactStore.navDepth = '\u00c8';
                DbSession.cursor = ContactStore.normalizeIndex(DbSession.cursor);
                DbSession.refreshList();
                DbSession.scrollTo(index);
                DbSession.selectedRow = -1;
                DbSession.selectRow(DbSession.selectedRow);
              } catch (Exception _ex) {
                Launcher.dialogMessage = null;
                Launcher.wakeWaiters();
              }
              break;
            default:
              DbSession.restoreDefault();
              break;
          }

          if (sizingPending)
            processState(ContactStore.viewport.width, ContactStore.viewport.height);
          ThumbnailCache.requestRefresh(false);
        }
      }
    } catch (Exception _ex) {
    } finally {
      Launcher2.reset();
      DbSession.dispatching = false;
      lockState.unlock();
      lockMain.unlock();
    }
  }

  static void processState(int width, int height) {
    try {
      lockState.lock();
      CommandType[] overlays = {CommandType.OVERVIEW};
      CommandType cmd = ContactStore.selectCommand(overlays);
      boolean busy = Launcher2.isLaunched();
      if (!DbSession.busy && !SkinLoader.isLoading() && !busy) {
        try {
          sizingPending = false;
          if (!DbSession.resizing && ContactStore.viewport.height != height) {
            ContactStore.viewport.set(width, height);
            ContactStore.setContentBounds(0, ContactStore.titleBar.height, ContactStore.contentArea.width, ContactStore.viewport.height - ContactStore.titleBar.height - ContactStore.buttonBar.height);
            DbSession.layoutViews();
          } else {
            ContactStore.viewport.set(width, height);
          }

          if (DbSession.resizing) {
            if (!DbSession.applyResize(false)) {
              activity.finish();
              return;
            }
            ContactStore.setContentBounds(0, ContactStore.titleBar.height, ContactStore.contentArea.width, ContactStore.viewport.height - ContactStore.titleBar.height - ContactStore.buttonBar.height);
            DbSession.layoutViews();
            DbSession.reloadView();
          }

          ContactStore.resetLayout(CommandType.CONTACT);
          ContactStore.resetLayout(CommandType.MAIN);
          ContactStore.resetLayout(CommandType.GROUP);
          ContactStore.resetLayout(CommandType.PROGRESS);
          ContactStore.resetLayout(CommandType.ACCOUNT);
          ContactStore.resetLayout(CommandType.SEARCH);
          ScreenSetup.apply(activity, cmd);
          int mode = !DbSession.ready ? 1 : 0;

          if (ContactStore.containsCommand(overlays, cmd)) {
            ScreenRenderer.drawPanel((byte)1, overlays[0], null);
            ScreenRenderer.drawHeader((byte)1, overlays[0]);
            ScreenRenderer.drawPanel((byte)mode, overlays[0]);
          } else {
            switch (cmd) {
              case MAIN:
              case GROUP:
              case CONTACT:
              case SETTINGS:
                ScreenRenderer.drawHeader((byte)1, cmd);
                ScreenRenderer.drawPanel((byte)1, cmd, null);
                ScreenRenderer.drawScreen((byte)mode, cmd, (byte)3);
                break;
              case PROGRESS:
                ScreenRenderer.drawHeader((byte)1, cmd);
                ScreenRenderer.drawPanel((byte)1, cmd, null);
                ScreenRenderer.drawScreen((byte)mode, cmd, (byte)4);
                break;
              case ACCOUNT:
              case SEARCH:
                InputPanel.setVisible(false);
                ScreenRenderer.drawHeader((byte)1, cmd);
                ScreenRenderer.drawPanel((byte)1, cmd, null);
                ScreenRenderer.drawScreen((byte)mode, cmd, (byte)2);
                if (cmd == CommandType.SEARCH && DbSession.ready)
                  DbSession.focusSearch();
                break;
              case DIALOG:
                Launcher2.tryLaunch(activity, false);
                break;
              default:
                if (DbSession.ready) {
                  switch (cmd) {
                    case POPUP:
                    case ACCOUNT_POPUP:
                    case LIST_POPUP:
                      ScreenRenderer.drawOverlay(ContactStore.overlayCanvas, new Rect(0, 0, ContactStore.canvasSize.width, ContactStore.canvasSize.height));
                      break;
                    case DETAIL:
                    case EDITOR:
                    case PHONES:
                    case EMAILS:
                    case ADDRESSES:
                    case DATES:
                    case NOTES:
                      ScreenRenderer.drawOverlay(ContactStore.panelSurface, new Rect(0, 0, ContactStore.getScreenWidth() * 2, ContactStore.getScreenHeight()));
                      ScreenRenderer.drawPanel((byte)1, cmd);
                      break;
                    case SHOWING:
                      drawRegion(0, 0, ContactStore.canvasSize.width, ContactStore.canvasSize.height);
                      break;
                    default:
                      ScreenRenderer.drawPanel((byte)1, cmd, null);
                      ScreenRenderer.drawScreen((byte)mode, cmd, (byte)3);
                      break;
                  }
                }
                break;
            }
          }

          if (DbSession.refreshDeferred) {
            DbSession.refreshDeferred = false;
            setRefreshPending(true);
          }

          if (DbSession.ready)
            ThumbnailCache.requestRefresh(false);
        } catch (Exception _ex) {
        }
      }
    } finally {
      lockState.unlock();
    }
  }

  static void drawRegion(int left, int top, int right, int bottom) {
    CanvasSurface surface = view;
    if (surface == null) return;
    surface.drawRegion(left, top, right, bottom);
  }

  static void drawRegionAt(int x, int y, Rect rect) {
    CanvasSurface surface = view;
    if (surface == null) return;
    surface.repaintAt(x, y, rect);
  }

  static void drawBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
    CanvasSurface surface = view;
    if (surface == null) return;
    surface.drawBitmap(bitmap, left, top, right, bottom);
  }

  static void initialize(BaseActivity act) {
    try {
      lockState.lock();
      activity = act;
      finishRequested = false;
      initialized = true;
      dragState = 0;
      suppressWindowFlags = true;
      pendingActions.clear();
      handler = new Handler();
      view = new CanvasSurface(activity);
      Launcher2.tryLaunch(activity, false);

      activity.setContentView(view);
    } catch (Exception _ex) {
      ErrorReporter.report(0);
    } finally {
      lockState.unlock();
    }
  }

  static void suspendSession(CommandType cmd) {
    try {
      lockState.lock();
      if (DbSession.pendingLoad) {
        boolean track = true;
        if (cmd == CommandType.DIALOG && pendingActions.size() > 0)
          track = false;
        else
          pendingActions.clear();

        DbSession.pendingLoad = false;
        if (activity == null) {
          finishRequested = false;
        } else {
          saveSession(track);
          setRefreshPending(false);
          setRedrawPending(false);
          DialogManager.success = false;
          DialogManager.notifyResult();
          DialogManager.dismiss();
          finishRequested = false;
          DbSession.onStopped();
        }
      }
    } catch (Exception _ex) {
      finishRequested = false;
      ErrorReporter.report(0);
    } finally {
      lockState.unlock();
    }
  }

  static void runTimedAction(CommandType cmd, long startTime, byte flags) {
    if (flags == 1 && FlagsHolderBitAccess.getFlags() == 0)
      DbSession.setEditing(false);
    DbSession.pushCommand(cmd);

    // keep the transition visible for at least 200 ms
    long remaining = 200L - (System.currentTimeMillis() - startTime);
    if (remaining > 0L) {
      try {
        Thread.sleep(remaining);
      } catch (Exception _ex) {
      }
    }

    CommandType next = ContactStore.switchTo(cmd);
    ContactStore.switchTo(ContactStore.parentOf(next) == CommandType.ACCOUNT ? CommandType.ACCOUNT_POPUP : CommandType.LIST_POPUP);
    ContactStore.commitNavigation();
    DbSession.animate((byte)1, next);
    setRefreshPending(true);
  }

  static void saveSession(boolean track) {
    try {
      lockState.lock();
      DbSession.ready = false;
      if (DbSession.refreshDeferred)
        setRefreshPending(false);
      else
        DbSession.refreshDeferred = setRefreshPending(false);
      setRedrawPending(false);

      if (track) {
        EventLog.log(3, StringTable.eventTag, StringTable.eventName);
        DbSession.saveState();
      }

      if (ContactStore.currentCommand() != CommandType.DIALOG) {
        if (ContactStore.isStackDirty()) {
          ContactStore.trimStack();
          CommandType resolved = ContactStore.resolveCommand(CommandType.MAIN);
          if (resolved == CommandType.MAIN || resolved == CommandType.CONTACT) {
            byte startView = SettingsLoader.viewMode;
            if (startView == 0 || startView == 1 || startView == 4 || startView == 5 || startView == 6 || startView == 7)
              DbSession.restoreCommand(resolved, true, true);
          }
        }

        CommandType target;
        switch (SettingsLoader.viewMode) {
          case 1:
            target = ContactStore.resolveCommand(CommandType.MAIN);
            DbSession.showCommand(target);
            break;
          case 2:
            if (ContactStore.navDepth > '\0') {
              ContactStore.navDepth = '\0';
              ContactStore.selectEntry(DbSession.cursor);
              DbSession.pushCommand(CommandType.GROUP);
            } else
              DbSession.showCommand(CommandType.GROUP);
            if (ContactStore.switchTo(CommandType.GROUP) == CommandType.GROUP)
              DbSession.refreshList();
            return;
          case 3:
            if (ContactStore.navDepth >= '\u0001') {
              char depth = ContactStore.navDepth;
              ContactStore.navDepth = '\u0001';
              DbSession.cursor = ContactStore.normalizeIndex(DbSession.cursor);
              ContactStore.navDepth = '\0';
              if (DbSession.hasChildren((int) DbSession.cursor, (boolean[]) null)) {
                ContactStore.navDepth = '\u0001';
                ContactStore.selectEntry(DbSession.cursor);
                DbSession.pushCommand(CommandType.GROUP);
                if (ContactStore.switchTo(CommandType.GROUP) == CommandType.GROUP)
                  DbSession.refreshList();
                return;
              }
              ContactStore.navDepth = depth;
              DbSession.showCommand(CommandType.MAIN);
              if (ContactStore.switchTo(CommandType.MAIN) == CommandType.MAIN)
                DbSession.refreshList();
              return;
            }
            DbSession.showCommand(CommandType.GROUP);
            if (ContactStore.switchTo(CommandType.GROUP) == CommandType.GROUP)
              DbSession.refreshList();
            return;
          case 4:
            DbSession.showCommand(CommandType.MAIN);
            if (ContactStore.switchTo(CommandType.MAIN) == CommandType.MAIN)
              DbSession.refreshList();
            return;
          case 5:
            DbSession.showCommand(CommandType.MAIN);
            if (ContactStore.resolveCommand(CommandType.MAIN) == CommandType.CONTACT)
              target = CommandType.CONTACT;
            else
              target = CommandType.MAIN;
            break;
          case 6:
            DbSession.showCommand(CommandType.SEARCH);
            if (ContactStore.resolveCommand(CommandType.SEARCH) != CommandType.SEARCH)
              DbSession.resetFilter();
            target = CommandType.SEARCH;
            break;
          case 7:
            DbSession.showCommand(CommandType.ACCOUNT);
            if (ContactStore.resolveCommand(CommandType.ACCOUNT) != CommandType.ACCOUNT)
              DbSession.resetFilter();
            target = CommandType.ACCOUNT;
            break;
          default:
            return;
        }
        ContactStore.switchTo(target);
      }
    } catch (Exception _ex) {
    } finally {
      ContactSyncHelper.onChanged();
      lockState.unlock();
    }
  }

  static boolean isFinishRequested() {
    lockState.lock();
    boolean requested = finishRequested;
    lockState.unlock();
    return requested;
  }

  static void requestFinish() {
    try {
      lockState.lock();
      finishRequested = true;
      Launcher.wakeWaiters();
      finishActivity();
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }
  }

  static boolean handleNumberTouch(int index, int y) {
    int detailIndex = ((ItemState) ContactStore.accountNodes.get(index)).index;
    HistoryEntry entry = (HistoryEntry) ContactStore.accountDetails.get(detailIndex);
    int limit = SkinLoader.offsets[5] + ContactStore.padding.width * 2;
    if (ContactStore.touchStartY <= limit && y <= limit && ClickMode.current() == 1) {
      String number = entry.key;
      if (number != null) {
        if (NumberUtils.isValid(number)) {
          DialogManager.post(new NumberActionTask(number));
          return false;
        }
        entry.key = "";
      }
    }
    return true;
  }

  static Object expandItemAt(final int index) {
    ItemState state = (ItemState) ContactStore.historyItems.get(index);

    if (state == null)
      return null;

    if (index > 0)
      state.setExpanded(true);

    return state;
  }

  static void postTouch(int x, int y) {
    DialogManager.post(new TouchTask(x, y));
  }

  static void postCommand(CommandType cmd) {
    DialogManager.post(new CommandTask(cmd));
  }

  static boolean setRefreshPending(boolean enable) {
    try {
      lockState.lock();
      if (view == null) {
        reloadPending = false;
        return false;
      }

      if (!enable) {
        boolean wasPending = reloadPending;
        reloadPending = false;
        return wasPending;
      }

      if (!reloadPending) {
        reloadPending = true;
        if (!setRedrawPending(false))
          view.startRenderThread();
      }
      return true;
    } catch (Exception _ex) {
      return false;
    } finally {
      lockState.unlock();
    }
  }

  static char getItemCount() {
    return (char) ((ItemState)ContactStore.flatEntries.get(DbSession.cursor)).subKeys.size();
  }

  static void updateWindowFlags() {
    BaseActivity current = activity;
    if (current != null && view != null && !suppressWindowFlags && !sizingPending) {
      // toggles the fullscreen flag
      current.getWindow().setFlags(1024, 1024);
      activity.getWindow().clearFlags(1024);
    }

    suppressWindowFlags = false;
  }

  static void closeActivity() {
    BaseActivity current = activity;
    if (current == null) return;
    current.finish();
  }

  static void onClickAt(final int x, int y) {
    ThumbnailCache.setFlushRequested(true);
    CommandType cmd = ContactStore.currentCommand();
    switch (cmd) {
      case SETTINGS:
      case DEFAULT_STATE:
        ThumbnailCache.requestRefresh(false);
        break;
      default:
        break;
    }
  }

  static void reloadCurrent() {
    suspendSession(ContactStore.currentCommand());
  }

  static int selectItem(CommandType cmd, final int index) {
    ItemState state;
    List msg;

    if (cmd == CommandType.SEARCH) {
      state = (ItemState) ContactStore.accountNodes.get(index);
      msg = ContactStore.accountDetails;
    } else {
      state = (ItemState) ContactStore.groupNodes.get(index);
      msg = ContactStore.historyDetails;
    }

    int msgId = ((HistoryEntry)msg.get(state.index)).subtype;

    if (msgId < 0) {
      DbSession.clearFocus();
      return -1;
    } else if (!((ContactRecord4)ContactStore.records.get(msgId)).isFavorite())
      return -1;

    if (!state.isSelected()) {
      state.setSelected(true);
      ScreenRenderer.drawNow((byte)0, null);
      state.setSelected(false);
    }

    try {
      lockState.lock();
      if (!taskPosted) {
        taskPosted = true;
        taskRunner.schedule(new SyncStepCallback(msgId), 1L);
      }
    } catch (Exception _ex) {
    } finally {
      lockState.unlock();
    }

    return msgId;
  }

  static Object prepareItemAt(final int index) {
    ItemState state = (ItemState) ContactStore.historyItems.get(index);

    if (state == null)
      return null;

    if (index > 0) {
      state.setExpanded(false);
      state.setSelected(false);
      state.setHighlighted(true);
    }

    return state;
  }

  static void queueAction(final byte action) {
    dispatchAction(action, true);
  }

  static void onDrag(int x, int y) {
    if (!DbSession.active) return;
    CommandType cmd1 = ContactStore.currentCommand();
    int target = 1;

    switch (cmd1) {
      case MAIN:
      case GROUP:
      case CONTACT:
      case ACCOUNT:
      case SEARCH:
        ContactStore.setTouch(x, y);
        int diff = ContactStore.computeDelta();
        if (diff > 0) {
          if (dragState == 0 || dragState == 1)
            dragState = 1;
          else if (dragState == 3 || dragState == 4)
            dragState = 4;
          else
            dragState = 5;
        } else if (diff < 0) {
          if (dragState == 1 || dragState == 2)
            dragState = 2;
          else if (dragState == 0 || dragState == 3) {
            if (ContactStore.parentOf(cmd1) == CommandType.ACCOUNT)
              dragState = 3;
            else
              dragState = 5;
          } else
            dragState = 5;
        }
        break;
      case SETTINGS: {
        short firstItemX = SkinLoader.positions[9][0];
        char containerW = SkinLoader.widths[9];
        CommandType cmd2 = ContactStore.focusedCommand();
        int listSize;
        // list length of the focused view, chosen by the command's ordinal
        switch (cmd2.ordinal()) {
          case 3:
            listSize = ContactStore.intervals.size();
            break;
          case 21:
            listSize = ContactStore.historyItems.size();
            break;
          case 23:
            listSize = ContactStore.groupNodes.size();
            break;
          case 25:
            listSize = ContactStore.accountNodes.size();
            break;
          default:
            listSize = 0;
            break;
        }

        if (x >= firstItemX && firstItemX + containerW >= x) {
          ItemState entry;
          for (int j = 0; j < ContactStore.visibleRows.size(); ++j) {
            entry = (ItemState) ContactStore.visibleRows.get(j);
            if (entry.rangeStart <= y && y <= entry.rangeEnd) {
              if (DbSession.focusIndex != entry.index) {
                DbSession.focusIndex = entry.index;
                ContactStore.setFocus(DbSession.focusIndex, cmd2);
                ScreenRenderer.drawNow((byte)0, null);
              }

              DbSession.focusRow = j;
              return;
            }
          }
          break;
        }

        if (ContactStore.visibleRows.size() <= DbSession.focusRow) return;
        ItemState focused = (ItemState) ContactStore.visibleRows.get(DbSession.focusRow);
        int slotCount;
        int lastItemIdxPlusOne;
        if (focused.subKeys.size() > 0) {
          slotCount = focused.subKeys.size() + 1;
          lastItemIdxPlusOne = 0;
        } else {
          if (ContactStore.visibleRows.size() > DbSession.focusRow + 1) {
            lastItemIdxPlusOne = ((ItemState) ContactStore.visibleRows.get(DbSession.focusRow + 1)).index;
            if (cmd2 == CommandType.GROUP) {
              listSize = focused.index + 2;
              if (ContactStore.isTreeMode()) {
                for (int i = focused.index + 1; i < lastItemIdxPlusOne; ++i)
                  if (((ItemState) ContactStore.treeEntries.get(i)).position >= 0)
                    ++listSize;
              } else
                for (int i = focused.index + 1; i < lastItemIdxPlusOne; ++i)
                  if (((ItemState)ContactStore.flatEntries.get(i)).position >= 0)
                    ++listSize;
            } else
              listSize = lastItemIdxPlusOne + 1;
          } else if (cmd2 == CommandType.GROUP) {
            listSize = focused.index + 2;
            if (ContactStore.isTreeMode()) {
              lastItemIdxPlusOne = ContactStore.treeEntries.size();
              for (int i = focused.index + 1; i < lastItemIdxPlusOne; ++i)
                if (((ItemState)ContactStore.treeEntries.get(i)).position >= 0)
                  ++listSize;
            } else {
              lastItemIdxPlusOne = ContactStore.lastFlatIndex + 1;
              for (int i = focused.index + 1; i < lastItemIdxPlusOne; ++i)
                if (((ItemState)ContactStore.flatEntries.get(i)).position >= 0)
                  ++listSize;
            }
          } else
            lastItemIdxPlusOne = 0;
          slotCount = listSize - (focused.index + 1);
        }
        // the last row of the list has no slots to drag over
        if (slotCount <= 0) return;
        float slotWidth = (float) (ContactStore.contentArea.width - containerW) / slotCount;
        int slot = (int) ((firstItemX <= containerW ? Math.abs(containerW - x) : Math.abs(firstItemX - x)) / slotWidth);
        if (focused.subKeys.size() == 0 && slot >= slotCount) slot = slotCount - 1;

        int realSlot;
        if (slot == slotCount)
          realSlot = slotCount - 1;
        else
          realSlot = slot % slotCount;

        if (realSlot == 0)
          target = focused.index;
        else if (focused.subKeys.size() > 0)
          target = ((Character) focused.subKeys.get(realSlot - 1)).charValue();
        else {
          int newItemIdx = focused.index + slot;
          if (cmd2 == CommandType.GROUP && slot != 0) {
            if (newItemIdx != DbSession.focusIndex) {
              DbSession.focusIndex = newItemIdx;
              boolean treeMode = ContactStore.isTreeMode();
              int k = focused.index + 1;
              // counts the visible entries until the touched slot is reached
              if (treeMode) {
                for (; k < lastItemIdxPlusOne; ++k) {
                  ItemState item = (ItemState) ContactStore.treeEntries.get(k);
                  if (item.position >= 0) {
                    if (target == slot) {
                      target = item.index;
                      break;
                    }

                    ++target;
                  }
                }
              } else {
                for (; k < lastItemIdxPlusOne; ++k) {
                  ItemState item = (ItemState) ContactStore.flatEntries.get(k);
                  if (item.position >= 0) {
                    if (target == slot) {
                      target = item.index;
                      break;
                    }

                    ++target;
                  }
                }
              }

              ContactStore.setFocus(target, cmd2);
              ScreenRenderer.drawNow((byte)0, null);
              return;
            }
            break;
          }
          target = newItemIdx;
        }

        if (target == DbSession.focusIndex) break;
        DbSession.focusIndex = target;
        ContactStore.setFocus(target, cmd2);
        ScreenRenderer.drawNow((byte)0, null);
        return;
      }
      case PROGRESS:
        ContactStore.setTouch(x, y);
        return;
      default:
        break;
    }
  }

  static void selectItemAt(int x, int y, CommandType cmd) {
    for (int i=0; i < ContactStore.visibleRows.size(); ++i) {
      ItemState entry = (ItemState) ContactStore.visibleRows.get(i);
      if (entry.rangeStart <= y && y <= entry.rangeEnd) {
        DbSession.focusIndex = entry.index;
        ContactStore.setFocus(entry.index, cmd);
        DbSession.focusRow = i;
        return;
      }
    }
  }

  static void switchMode(CommandType target) {
    setRefreshPending(false);
    ContactStore.switchTo(CommandType.DEFAULT_STATE);
    ContactStore.setFocus(0, target);
    ScreenRenderer.drawNow((byte)0, null);
    ContactSyncHelper.onChanged();
  }

  static void onActivityResult(CommandType cmd, int requestCode, int resultCode, Object result) {
    Intent intent = (Intent)result;
    try {
      if (resultCode == Activity.RESULT_OK) {
        DialogManager.success = true;
        Bundle extra;

        switch (requestCode) {
          case 1:
            if (cmd != CommandType.SHOWING) {
              DialogManager.success = false;
              return;
            }
            if (intent != null) {
              byte a;
              String[] b;
              extra = intent.getExtras();
              if (extra != null) {
                a = extra.getByte(ResultExtras.keyType);
                DbSession.extraInt = extra.getInt(ResultExtras.keyIndex);
                if (a == 3 || a == 6) {
                  b = extra.getStringArray(ResultExtras.keyValues);
                  DbSession.extraKey = b[0];
                  DbSession.extraName = (StringTable.useAltLabel && a == 3 ? b[1] : DbSession.extraKey).toUpperCase();
                  extra.remove(ResultExtras.keyValues);
                }
                extra.remove(ResultExtras.keyType);
                extra.remove(ResultExtras.keyIndex);
              }
            }
            break;
          case 2:
          case 3:
            break;
          case 4:
            extra = intent.getExtras();
            DbSession.extraValue = extra.get(ActivityDelegate.decodeString(""));
            DbSession.extraText = intent.getStringExtra(ObfuscatedStrings.decodeString(""));
            break;
          case 5:
            DbSession.extraValue = intent.getData();
            DbSession.extraText = intent.getStringExtra(ActivityDelegate.decodeString(""));
            break;
          case 6:
            DbSession.extraValue = intent.getExtras().getParcelable(ObfuscatedStrings.decodeString(""));
            break;
          case 2000:
            extra = intent.getExtras();

            if (extra != null) {
              DbSession.extraKey = extra.getString(ContactColumns.COLUMN_PHONE);
              if (DbSession.extraKey != null && DbSession.extraKey.length() > 0)
                DialogManager.success = true;
              extra.remove(ContactColumns.COLUMN_PHONE);
            }

            break;
          default:
            DialogManager.success = false;
            return;
        }
      } else
        DialogManager.success = false;
    } catch (Exception _ex) {
      DialogManager.success = false;
      DbSession.extraValue = null;
    }

    DialogManager.notifyResult();
  }

  static void onItemClicked(Object item) {
    CommandType cmd = ContactStore.getCommand();
    long time = System.currentTimeMillis();
    byte flags = FlagsHolderBitAccess.getFlags();
    SelectionStore.save(((ItemState)item).index + 1);
    if (ContactStore.resolveCommand(CommandType.MAIN) == CommandType.CONTACT) {
      try {
        lockState.lock();
        if (!taskPosted) {
          taskPosted = true;
          taskRunner.schedule(new EndOfFlowCallback(cmd, time, flags), 1L);
        }
      } catch (Exception _ex) {
      } finally {
        lockState.unlock();
      }
      return;
    }
    runTimedAction(cmd, time, flags);
  }

  static boolean setRedrawPending(boolean enable) {
    try {
      lockState.lock();
      if (view == null) {
        redrawPending = false;
        return false;
      }

      if (!enable) {
        boolean wasPending = redrawPending;
        redrawPending = false;
        return wasPending;
      }

      if (!redrawPending) {
        redrawPending = true;
        if (!setRefreshPending(false))
          view.startRenderThread();
      }
      return true;
    } catch (Exception _ex) {
      return false;
    } finally {
      lockState.unlock();
    }
  }

  static void postRefresh() {
    DialogManager.post(new RefreshTask());
  }

  static boolean isInMenuArea(int x, int y) {
    int size;
    int column;
    switch (ContactStore.currentCommand()) {
      case VIEW_MENU:
        size = ContactStore.viewMenuItems.size();
        column = 5;
        break;
      case SORT_MENU:
        size = ContactStore.sortMenuItems.size();
        column = 2;
        break;
      case FILTER_MENU:
        size = ContactStore.filterMenuItems.size();
        column = 1;
        break;
      default:
        size = ContactStore.mainMenuItems.size();
        column = 3;
        break;
    }

    int left = ContactStore.buttonBar.width * (column - 1);
    int right = ContactStore.menuItem.width + left;
    // keep the menu inside the content area
    if (right >= ContactStore.contentArea.width) {
      right = ContactStore.buttonBar.width * column;
      left = right - ContactStore.menuItem.width;
    }
    return left <= x && x <= right
        && ContactStore.viewport.height - ContactStore.buttonBar.height - ContactStore.menuItem.height * size <= y
        && y <= ContactStore.viewport.height - ContactStore.buttonBar.height;
  }

  static void flushPendingActions() {
    try {
      lockMain.lock();
      lockState.lock();
      if (pendingActions.size() > 0) {
        int i = 0;
        while (i < pendingActions.size()) {
          Byte action = (Byte) pendingActions.get(i);
          i++;
          dispatchAction(action.byteValue(), false);
        }
      }
    } catch (Exception _ex) {
    } finally {
      pendingActions.clear();
      lockState.unlock();
      lockMain.unlock();
    }
  }

  static boolean isInHeaderArea(int x, int y) {
    return SkinLoader.origins[1][0] <= x && x <= ContactStore.headerArea.width
        && SkinLoader.origins[1][1] <= y && y < ContactStore.titleBar.height;
  }
}
