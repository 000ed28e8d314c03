/*
 * Records microphone audio to one fixed file path as AMR narrowband in a 3GP container, one
 * recording at a time. startRecording and stopRecording must alternate: a second start throws,
 * while a stop with nothing running only logs a warning.
 */
package com.zaltevio.face.utilities.ui_utility;

import android.media.MediaRecorder;

import com.zaltevio.face.utilities.utils.LogUtil;

import java.io.IOException;

public class AudioRecorder {
    private static final String logTag = AudioRecorder.class.getSimpleName();
    private String outputFilePath;
    private MediaRecorder recorder = null;

    private boolean recording = false;

    public AudioRecorder(String outputFilePath) {
        if(recording)
            throw new RuntimeException("stop previous recording before reset output file");
        this.outputFilePath = outputFilePath;
    }

    public void startRecording() throws IOException {
        if(recording == true)
            throw new RuntimeException("Stop previous recording before start a new one");
        recording = true;
        recorder = new MediaRecorder();
        // The source is set before the output format, and the file and encoder after it, which is
        // the order MediaRecorder requires before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(outputFilePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
        } catch (IOException e) {
            LogUtil.e(logTag,"prepare() failed");
            recorder.release();
            recorder = null;
            recording = false;
            throw e;
        }
        recorder.start();
    }

    public void stopRecording() {
        if(recording == false)
        {
            LogUtil.w(logTag,"stopRecording is called before startRecording()");
        }
        else
        {
            recorder.stop();
            recorder.release();
            // Clearing the reference and the flag lets the same object start a fresh recording,
            // which writes to the same file.
            recorder = null;
            recording = false;
        }
    }
}
