/*
 * Holds one notification's fields, including its Android Notification and extras Bundle, as plain
 * data without behaviour.
 */
package com.dalleno.android.touchcontact;

import android.app.Notification;
import android.os.Bundle;

class NotificationInfo
{
    byte kind;
    byte priority;
    String key;
    String text;
    String title;
    boolean dismissable;
    Bundle extras;
    Notification notification;
    Class targetClass;
    long timestamp;
}
