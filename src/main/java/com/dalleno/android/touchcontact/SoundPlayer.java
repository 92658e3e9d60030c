package com.dalleno.android.touchcontact;

import android.media.MediaPlayer;

/**
 * Plays the sound file that the skinned play/pause dialog (ContactPickerActivity, mode 5) previews,
 * one file at a time. Also a hidden-string holder: unscramble hands the given text back unchanged
 * (no key, no decoding).
 */
public class SoundPlayer {

	static MediaPlayer player;
	static String activeFile;

	public static String unscramble(Object encodedStr) {
		return (String) encodedStr;
	}

	/**
	 * Starts the file, or goes on with it when it is the one already loaded. False when it can't be played.
	 */
	static synchronized boolean playFile(String path) {
		try {
			if (player != null && path != null && path.equals(activeFile)) {
				if (!player.isPlaying()) {
					player.start();
				}
				return true;
			}
			stopPlayback();
			player = new MediaPlayer();
			player.setDataSource(path);
			player.prepare();
			player.start();
			activeFile = path;
			return true;
		} catch (Exception e) {
			stopPlayback();
			return false;
		}
	}

	/**
	 * Pauses and goes back to the start, keeping the file loaded.
	 */
	static synchronized void pauseAndRewind() {
		try {
			if (player != null) {
				if (player.isPlaying()) {
					player.pause();
				}
				player.seekTo(0);
			}
		} catch (Exception e) {
		}
	}

	static synchronized void stopPlayback() {
		MediaPlayer current = player;
		player = null;
		activeFile = null;
		if (current == null) {
			return;
		}
		try {
			current.stop();
		} catch (Exception e) {
		}
		current.release();
	}

	/**
	 * Drops a player left from before the service (re)started.
	 */
	static void clearActive() {
		stopPlayback();
	}

}
