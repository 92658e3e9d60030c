/*
 * Builds one Notification from the given time, icons, texts, ticker and tap intent, choosing the
 * Notification.Builder constructor by API level.
 */
package com.dalleno.android.czlibrary.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * Builds the notifications the app posts.
 */
public final class NotificationFactory {

    private NotificationFactory() {
    }

    /**
     * The channel id is used from Android O on. largeIconId is a drawable or mipmap resource.
     */
    public static Notification createNotification(Context context, String channelId, long when,
                                                  int smallIconId, int largeIconId, String title,
                                                  String text, CharSequence ticker,
                                                  boolean autoCancel, PendingIntent contentIntent) {
        final Notification.Builder builder;
        // The channel constructor exists only from Android O on; on older versions the plain
        // constructor is used and channelId is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // The large icon is decoded from resources into a new Bitmap on each call; decodeResource
        // yields null if the resource does not decode to an image.
        builder.setWhen(when)
                .setSmallIcon(smallIconId)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId))
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(autoCancel)
                .setContentIntent(contentIntent);
        return builder.build();
    }
}
