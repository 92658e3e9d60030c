package com.dalleno.android.touchcontact.render;

import android.media.MediaRecorder;

/**
 * Records a moment from the chosen sound source into a scratch file, to see that the source answers.
 * AppSettings.recordSound waits for it and reports the source as failing when it hangs.
 */
final class RecordTask implements Runnable {

    final MediaRecorder recorder;

    final String path;

    RecordTask(MediaRecorder recorder, String path) {
        this.recorder = recorder;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            recorder.setAudioSource(AppSettings.soundType);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            Thread.sleep(500L);
            recorder.stop();
        } catch (Exception e) {
        } finally {
            recorder.release();
        }
    }
}
