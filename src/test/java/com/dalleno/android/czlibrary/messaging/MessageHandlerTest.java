/*
 * Tests ActivityMessageHandler on an activity whose onEvent records each message as
 * "what:payload". Messages posted before the first resume and while paused are held and reach
 * onEvent only after the activity is resumed, while a message posted during a resume is delivered
 * on the next pass of the main looper.
 */
package com.dalleno.android.czlibrary.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.dalleno.android.czlibrary.callback.IndexedCallback;
import com.dalleno.android.czlibrary.resolver.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A message posted while the activity is not resumed waits until it is resumed. */
@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    /**
     * Posts "early" with what 1 from onCreate, before the activity has ever been resumed.
     */
    public static class EventActivity extends BaseActivity implements IndexedCallback {
        final List<Object> events = new ArrayList<>();
        ActivityMessageHandler handler;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            handler = new ActivityMessageHandler(this);
            handler.postEnvelope(1, "early");
        }

        @Override
        public void onEvent(int what, Object payload) {
            events.add(what + ":" + payload);
        }
    }

    @Test
    public void messagesWaitForTheResume() {
        // Created and started but not resumed, so draining the looper must deliver nothing.
        ActivityController<EventActivity> controller = Robolectric.buildActivity(EventActivity.class).create().start();
        EventActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.events.size());

        // Resuming releases the held message, and it is delivered once the looper drains.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.events.size());
        assertEquals("1:early", activity.events.get(0));

        // While resumed a new message is delivered on the next drain, after the earlier one.
        activity.handler.postEnvelope(2, "now");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2:now", activity.events.get(1));

        // paused, the activity gets the next message only when it is resumed again
        controller.pause();
        activity.handler.postEnvelope(3, "later");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.events.size());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3:later", activity.events.get(2));
    }
}
