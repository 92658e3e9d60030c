/*
 * Exercises SoundPlayer, which keeps one static MediaPlayer in SoundPlayer.player. Each test first
 * registers its path with ShadowMediaPlayer as a 5000 ms sound so the player can prepare and play
 * it. One test checks that pause rewinds, that replaying the same path reuses the same player, and
 * that stopPlayback releases it. The other checks that a path which fails to load ends the player
 * that was playing.
 */
package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The play / pause / close buttons of the skinned sound dialog (ContactPickerActivity, mode 5). */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /**
     * The player is static, so it is stopped here to keep one test's player out of the next.
     */
    @After
    public void tearDown() {
        SoundPlayer.stopPlayback();
    }

    @Test
    public void pauseRewindsAndPlayGoesOnWithTheSameFile() {
        String path = "/sdcard/sound.ogg";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));

        assertTrue(SoundPlayer.playFile(path));
        MediaPlayer first = SoundPlayer.player;
        assertTrue(first.isPlaying());

        // pauseAndRewind stops the sound and seeks back to 0 rather than keeping the paused
        // position.
        SoundPlayer.pauseAndRewind();
        assertFalse(first.isPlaying());
        assertEquals(0, first.getCurrentPosition());

        // Playing the same path again starts the existing player rather than creating a new one.
        assertTrue(SoundPlayer.playFile(path));
        assertSame(first, SoundPlayer.player);
        assertTrue(first.isPlaying());

        SoundPlayer.stopPlayback();
        assertNull(SoundPlayer.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void aFileThatCannotBePlayedEndsThePlayer() {
        String path = "/sdcard/sound.ogg";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertTrue(SoundPlayer.playFile(path));
        MediaPlayer first = SoundPlayer.player;

        String missing = "/sdcard/missing.ogg";
        // The failing path throws IOException when set as the data source; playFile then returns
        // false, releases the earlier player (state END) and clears the field.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new java.io.IOException());
        assertFalse(SoundPlayer.playFile(missing));
        assertNull(SoundPlayer.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
