/*
 * Keeps a list of NotificationInfo records for the running service and posts each one as an
 * Android notification. At most one record has dismissable set; that record is shown through
 * startForeground with id 1, and the others through NotificationManager with their kind as id.
 * showNotification updates a matching record or adds a new one, then rebuilds and posts it.
 * cancelNotification removes a record and, if it held the foreground, moves another into that
 * slot. Entry points lock on lock and return early without a service; initialize must run first
 * because it creates the list.
 */
package com.dalleno.android.touchcontact;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.dalleno.android.czlibrary.util.NotificationFactory;
import com.dalleno.android.touchcontact.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationHelper {
  // Notification types; the active and not-running service states share one slot.
  private static final int SERVICE_IS_ACTIVE=2;
  private static final int SERVICE_NOT_RUNNING=3;
  private static final int ACTION_CONTINUE=4;
  private static final int MISSED_CALL=5;
  private static final int SERVICE_ERROR=6;
  private static final int ACTION_NEEDED=7;

  /**
   * Java monitors are reentrant, so initialize can hold this lock while showNotification takes it
   * again.
   */
  private static final Object lock=new Object();

  private static List pendingNotifications;

  static void stopForegroundService()
  {
    synchronized (lock) {
      if(TouchContactService.service==null) {
        return;
      }

      TouchContactService.service.stopForeground(true);
    }
  }

  static void showNotification(int type,final String title, final String message)
  {
    synchronized (lock) {
      if(TouchContactService.service==null) {
        return;
      }

      NotificationInfo n = null;

      // One pass finds temp, the last record that holds the foreground, and n, the first record
      // whose type matches.
      if(pendingNotifications.size()>0) {
        NotificationInfo temp=null;

        for (Iterator it = pendingNotifications.iterator(); it.hasNext(); ) {
          NotificationInfo m = (NotificationInfo) it.next();

          if (m.dismissable) {
            temp = m;
          }

          // Service state types match each other; all other types match only themselves.
          if (n==null && (m.priority==type || ((m.priority==SERVICE_IS_ACTIVE || m.priority==SERVICE_NOT_RUNNING) && (type==SERVICE_IS_ACTIVE || type==SERVICE_NOT_RUNNING)))) {
            n = m;
          }
        }

        if (n != null) {
          // Example: a foreground SERVICE_NOT_RUNNING record matches a call with
          // SERVICE_IS_ACTIVE, so that record becomes type 2 with time 0 and is rebuilt in place
          // under id 1.
          n.priority = (byte) type;
          n.title = title;
          n.text = message;

          if(type==SERVICE_IS_ACTIVE || type==SERVICE_NOT_RUNNING) {
            // A service state update to a record outside the foreground returns here, so only its
            // stored fields change and nothing is reposted.
            if(!n.dismissable) {
              return;
            }

            n.timestamp = 0L;
          }
          else {
            n.timestamp = System.currentTimeMillis();
          }
        }
        else {
          n=new NotificationInfo();

          n.priority=(byte)type;
          // kind starts as the type and serves as the NotificationManager id unless the record
          // later takes the foreground.
          n.kind=(byte)type;
          n.text=message;
          n.timestamp=System.currentTimeMillis();

          if(temp==null) {
            n.dismissable=true;
            n.notification=null;
          }
          else {
            if (type==SERVICE_IS_ACTIVE || type==SERVICE_NOT_RUNNING) {
              // A new service state record is neither stored nor shown while another record holds
              // the foreground.
              return;
            }

            // A new notification takes over the foreground slot from a service state notification.
            if (temp.priority == SERVICE_IS_ACTIVE || temp.priority==SERVICE_NOT_RUNNING) {
              n.dismissable=true;
              n.notification=temp.notification;

              // Both records use id 1, so startForeground below replaces the old foreground
              // notification on screen; the old record stays listed without a Notification.
              temp.dismissable=false;
              temp.notification=null;
            }
            else {
              n.dismissable = false;
              n.notification = null;
            }
          }

          n.title = title;
          n.text = message;

          pendingNotifications.add(n);
        }
      }
      else {
        // The first record always takes the foreground, with kind 1 and time 0.
        NotificationInfo m = new NotificationInfo();

        m.priority = (byte) type;
        m.kind = 1;
        m.title = title;
        m.text = message;
        m.timestamp = 0L;
        m.dismissable = true;
        m.notification = null;

        n = m;
        pendingNotifications.add(m);
      }

      // Each case picks the activity to open and the icon, builds the Notification and turns
      // lights off; only MISSED_CALL turns them on. Types without their own case, such as
      // SERVICE_NOT_RUNNING, use the inactive icon.
      switch (type) {
        case SERVICE_IS_ACTIVE:
          n.key = title;
          n.targetClass = Launcher.class;

          buildNotification(n, TouchContactService.service, R.drawable.notification_active);
          n.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case SERVICE_ERROR:
          n.key = title;
          n.targetClass = Launcher.class;
          n.notification = null;

          buildNotification(n, TouchContactService.service, R.drawable.notification_error);
          n.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        default:
          n.key = title;
          n.targetClass = Launcher.class;

          buildNotification(n, TouchContactService.service, R.drawable.notification_inactive);
          n.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case ACTION_NEEDED:
          n.key = title;
          n.targetClass = ContactMenuActivity.class;
          n.notification = null;

          buildNotification(n, TouchContactService.service, R.drawable.notification_error);
          n.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case ACTION_CONTINUE:
          n.key = title;
          n.targetClass = Launcher.class;

          buildNotification(n, TouchContactService.service, R.drawable.notification_update);
          n.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case MISSED_CALL:
          // Missed calls use a fixed key instead of the title and pass a boolean extra under
          // LabelHolder3.label to SplashActivity.
          n.key = StringTable.missedCallKey;
          n.targetClass = SplashActivity.class;
          n.notification = null;
          n.extras = new Bundle();
          n.extras.putBoolean(LabelHolder3.label, true);

          buildNotification(n, TouchContactService.service, R.drawable.notification_missed_call);

          n.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
          // The LED blinks opaque blue, 100 ms on and 5000 ms off.
          n.notification.ledARGB = 0xFF0000FF;
          n.notification.ledOnMS = 100;
          n.notification.ledOffMS = 5000;
          break;
      }

      if (n.dismissable) {
        n.kind= 1;

        TouchContactService.service.startForeground(n.kind, n.notification);
      }
      else {
        NotificationManager mn=(NotificationManager)TouchContactService.service.getSystemService(StringDecoder.decodeString(""));
        mn.notify(n.kind, n.notification);
      }
    }
  }

  /**
   * Fills n.notification with a notification that opens n.targetClass, carrying n.extras if set
   * and passing n.timestamp. Request code 0 with FLAG_UPDATE_CURRENT means records that open the
   * same activity share one PendingIntent, whose extras follow the latest build.
   */
  static void buildNotification(NotificationInfo n,Service service, int drawableId)
  {
    Intent intent=new Intent(service,n.targetClass);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_FORWARD_RESULT |
        Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP |
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    if(n.extras!=null) {
      intent.putExtras(n.extras);
    }

    PendingIntent pIntent =
        PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    n.notification= NotificationFactory.createNotification(service, TextLookup.lookup((Object) ""),n.timestamp,drawableId,R.mipmap.ic_launcher,n.title,n.text,null,true,pIntent);
  }

  /**
   * Returns false without change for service state types, when no service runs, or when no record
   * has the type; otherwise it removes the first record of that type. It also returns false if the
   * removed record held the foreground and nothing is left.
   */
  static boolean cancelNotification(int type)
  {
    synchronized (lock) {
      if(TouchContactService.service==null) {
        return false;
      }

      NotificationInfo n = null;

      if (type == SERVICE_IS_ACTIVE || type == SERVICE_NOT_RUNNING) {
        return false;
      }

      for (Iterator it = pendingNotifications.iterator(); it.hasNext(); ) {
        NotificationInfo m = (NotificationInfo) it.next();
        if (m.priority == type) {
          n = m;
          break;
        }
      }

      if (n == null) {
        return false;
      }

      pendingNotifications.remove(n);

      // A record outside the foreground is simply cancelled under its own id.
      if (!n.dismissable) {
        NotificationManager mn=(NotificationManager)TouchContactService.service.getSystemService(TextLookup.lookup((Object) ""));
        mn.cancel(n.kind);

        return true;
      }

      Notification notification = n.notification;

      NotificationInfo m = null;
      NotificationInfo p = null;

      // Prefer another notification for the foreground slot, else a service state one.
      for (Iterator it = pendingNotifications.iterator(); it.hasNext(); ) {
        NotificationInfo temp = (NotificationInfo) it.next();
        if (temp.priority == SERVICE_IS_ACTIVE || temp.priority==SERVICE_NOT_RUNNING)  {
          p = temp;
        }
        else {
          m = temp;
        }
      }

      // Example: with SERVICE_ERROR and SERVICE_NOT_RUNNING records left, SERVICE_ERROR wins; its
      // id 6 notification is cancelled and it is reposted in the foreground under id 1. With only
      // SERVICE_NOT_RUNNING left, that record is promoted without a cancel.
      if (m == null) {
        if (p == null) {
          return false;
        }

        m = p;
      }
      else {
        NotificationManager mn=(NotificationManager)TouchContactService.service.getSystemService(StringDecoder.decodeString(""));
        mn.cancel(m.kind);
      }

      m.dismissable = true;
      m.notification = notification;

      // Uses the same target and icon per type as showNotification; key stays as it was except for
      // MISSED_CALL.
      switch (m.priority) {
        case SERVICE_IS_ACTIVE:
          m.targetClass = Launcher.class;

          buildNotification(m, TouchContactService.service, R.drawable.notification_active);
          m.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case SERVICE_ERROR:
          m.targetClass = Launcher.class;

          buildNotification(m, TouchContactService.service, R.drawable.notification_error);
          m.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case ACTION_NEEDED:
          m.targetClass = ContactMenuActivity.class;

          buildNotification(m, TouchContactService.service, R.drawable.notification_error);
          m.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        default:
          m.targetClass = Launcher.class;

          buildNotification(m, TouchContactService.service, R.drawable.notification_inactive);
          m.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case ACTION_CONTINUE:
          m.targetClass = Launcher.class;

          buildNotification(m, TouchContactService.service, R.drawable.notification_update);
          m.notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
          break;
        case MISSED_CALL:
          m.key = StringTable.missedCallKey;
          m.targetClass = SplashActivity.class;

          buildNotification(m, TouchContactService.service, R.drawable.notification_missed_call);

          m.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
          m.notification.ledARGB = 0xFF0000FF;
          m.notification.ledOnMS = 100;
          m.notification.ledOffMS = 5000;
          break;
      }

      if (m.dismissable) {
        // dismissable was just set, so the promoted record always becomes the foreground
        // notification under id 1.
        m.kind = 1;

        TouchContactService.service.startForeground(m.kind, m.notification);
      }

      return true;
    }
  }

  /**
   * Replaces the list with an empty one without cancelling the old records' notifications. It then
   * adds the not-running record, which as the first record takes the foreground under id 1 with
   * the inactive icon.
   */
  static void initialize()
  {
    synchronized (lock) {
      pendingNotifications = new ArrayList();
      showNotification(SERVICE_NOT_RUNNING, StringTable.notRunningTitle, StringTable.notRunningText);
    }
  }
}
