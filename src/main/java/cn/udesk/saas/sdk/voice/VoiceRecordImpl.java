/*
 * Records microphone audio as AMR into a file set by initResource, which must come before
 * startRecord. While recording, a background thread reports the peak level to the listener every
 * 100 ms. stopRecord picks exactly one outcome: error, too short, save error or success with a
 * length in whole seconds. cancelRecord deletes the file, and receycleResource releases the
 * recorder and drops the listener.
 */
package cn.udesk.saas.sdk.voice;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * Records a voice message with MediaRecorder (AMR) into the given file, reporting the level while
 * recording and the result when stopped.
 */
public class VoiceRecordImpl implements VoiceRecord {
    /**
     * Recordings shorter than one second are reported as too short and their file is deleted.
     */
    private static final long MIN_MILLIS = 1000;
    private static final long LEVEL_INTERVAL_MILLIS = 100;

    private MediaRecorder recorder;
    private String filePath;
    private AudioRecordState state;
    private long startTime;
    /**
     * Volatile because the polling thread reads it while the caller's thread clears it.
     */
    private volatile boolean recording;

    @Override
    public void initResource(String filePath, AudioRecordState vrState) {
        this.filePath = filePath;
        this.state = vrState;
    }

    @Override
    public void startRecord() {
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare, then
            // start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Taken only after start succeeds, so the measured length excludes setup time.
            startTime = SystemClock.elapsedRealtime();
            recording = true;
            new Thread() {
                @Override
                public void run() {
                    while (recording) {
                        // A local copy, so a null set by receycleResource between the check and
                        // the call cannot be dereferenced.
                        AudioRecordState listener = state;
                        if (listener != null) {
                            listener.updateRecordState((int) getMaxAmplitude());
                        }
                        // The loop ends within one interval after recording is cleared.
                        SystemClock.sleep(LEVEL_INTERVAL_MILLIS);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The listener is taken before receycleResource clears it, so the error can still be
            // reported.
            AudioRecordState listener = state;
            receycleResource();
            if (listener != null) {
                listener.onRecordingError();
            }
        }
    }

    @Override
    public void stopRecord() {
        // A second stop, or a stop after cancel, does nothing because the flag is already clear.
        if (!recording) {
            return;
        }
        // Measured before release, so stopping time is not counted.
        long millis = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = release();
        // Without a listener the file is kept and no outcome is reported.
        if (state == null) {
            return;
        }
        // A stop that threw means the file cannot be trusted, so it is deleted.
        if (!stopped) {
            new File(filePath).delete();
            state.onRecordingError();
        } else if (millis < MIN_MILLIS) {
            new File(filePath).delete();
            state.onRecordTooShort();
        } else if (!new File(filePath).exists()) {
            state.onRecordSaveError();
        } else {
            // Rounds up to whole seconds: 1000 ms gives 1, 1001 ms gives 2.
            state.onRecordSuccess(filePath, (int) ((millis + 999) / 1000));
        }
    }

    @Override
    public long getMaxAmplitude() {
        try {
            return recorder != null && recording ? recorder.getMaxAmplitude() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void cancelRecord() {
        // Works whether or not recording is running; the file is deleted either way.
        release();
        if (filePath != null) {
            new File(filePath).delete();
        }
        if (state != null) {
            state.onRecordCancel();
        }
    }

    @Override
    public void receycleResource() {
        release();
        state = null;
    }

    /** Stops and frees the recorder; false when stopping failed. */
    private boolean release() {
        boolean ok = true;
        // Clearing the flag first ends the polling loop and makes getMaxAmplitude return 0 before
        // the recorder goes away.
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                ok = false;
            }
            // Released even when stop threw, so the microphone is freed in every case.
            recorder.release();
            recorder = null;
        }
        return ok;
    }
}
