package com.dalleno.android.touchcontact;

import android.media.MediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;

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
	 * The sound file of a history entry: in the folder SettingsLoader.storageFilePath, the file named by the
	 * pattern SettingsLoader.defaultNameSource written with the entry's start in the time zone of date.
	 * With a wildcard, a '*' in the pattern stands for any text. "" when there is none.
	 */
	static String findDateLabel(HistoryEntry entry, SimpleDate date, boolean hasWildcard) {
		date.setTimeInMillis(entry.start.getTimeInMillis());
		SimpleDateFormat format = new SimpleDateFormat(SettingsLoader.defaultNameSource);
		format.setTimeZone(date.getTimeZone());
		String name = format.format(date.getTime());
		if (hasWildcard) {
			File[] found = new FileFinder().findFiles(SettingsLoader.storageFilePath, name);
			return found != null && found.length > 0 ? found[0].getPath() : "";
		}
		File file = new File(SettingsLoader.storageFilePath, name);
		return file.isFile() ? file.getPath() : "";
	}

	/**
	 * Drops a player left from before the service (re)started.
	 */
	static void clearActive() {
		stopPlayback();
	}

}
