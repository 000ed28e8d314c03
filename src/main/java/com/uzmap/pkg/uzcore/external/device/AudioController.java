/*
 * Plays one audio clip at a time from an app asset or a file path, and records microphone audio to
 * a file. Each uses a single Android media object held in a field. play() and startRecording()
 * create the player or recorder, and refuse to start while one already exists. stopPlayback() and
 * stopRecording() release it and null the field, which allows a new start. Playback end and errors
 * arrive through PlayerCompletionListener and PlayerErrorListener, which release the player and
 * then notify the AudioCallback given to setListener(); recorder errors go through
 * RecorderErrorListener.
 */
package com.uzmap.pkg.uzcore.external.device;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.uzmap.pkg.uzcore.Logger;
import com.uzmap.pkg.uzcore.external.Constants;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioController {
	
	private MediaRecorder recorder;
	private MediaPlayer player;
	private FileInputStream fileInput;
	
	private String recordPath;
	private long recordStartTime;
	private int recordDuration;
	
	/**
	 * Package-private so the player listener classes can read it directly; when null, playback
	 * results are not reported.
	 */
	AudioCallback listener;
	
	public void setListener(AudioCallback l) {
		this.listener = l;
	}
	
	public boolean play(Context context, String src) {
		boolean stat = false;
		
		// A non-null player means a clip is still playing or has not been released, so a second
		// request is refused.
		if (this.player != null)
			return stat;
		
		this.stopPlayback();
		
		this.player = new MediaPlayer();
		AssetFileDescriptor afd = null;
		try {
			FileDescriptor fd = null;
			long startOffset = 0;
			long len = 0;
			
			// Drop any query string from the source
			int pos = src.indexOf("?");
			String clean;
			if (pos > -1) {
				clean = src.substring(0, pos);
			} else {
				clean = src;
			}
			
			if (clean.contains("android_asset")) {
				int start = "file://".length();
				if (!clean.startsWith("file://")) {
					start = 0;
				}
				String partPath = clean.substring(start);
				String res = partPath.substring("/android_asset/".length());
				try {
					afd = context.getAssets().openFd(res);
					fd = afd.getFileDescriptor();
					startOffset = afd.getStartOffset();
					len = afd.getLength();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					throw e;
				}
			} else {
				int start = "file://".length();
				if (!clean.startsWith("file://")) {
					start = 0;
				}
				String file = clean.substring(start);
				// The stream is kept in a field so stopPlayback() can close it later; its
				// available() count serves as the play length from offset 0.
				this.fileInput = new FileInputStream(file);
				fd = this.fileInput.getFD();
				len = this.fileInput.available();
			}
			
			player.setDataSource(fd, startOffset, len);
			player.setOnErrorListener(new PlayerErrorListener(this));
			player.setOnCompletionListener(new PlayerCompletionListener(this));
			this.player.prepare();
			this.player.start();
			
			stat = true;
		} catch (IOException e) {
			e.printStackTrace();
			Logger.error("prepare() failed");
			stopPlayback();
		} finally {
			if (afd != null) {
				try {
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return stat;
	}
	
	/**
	 * Does nothing to a null player; also closes the stream opened for a file-path source.
	 */
	public void stopPlayback() {
		if (this.player != null) {
			try {
				player.release();
				player = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (fileInput != null) {
			try {
				fileInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ignored while a recording is in progress. Missing parent directories are created first so
	 * the output file can go into a new folder. The recorder is configured in the platform's
	 * required order (source, format, encoder, file) before prepare().
	 */
	public void startRecording(String path) {
		if (this.recorder != null) {
			return;
		}
		
		try {
			ensureParentDir(path);
			recordPath = path;
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(Constants.AUDIO_OUTPUT_FORMAT);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.setOnErrorListener(new RecorderErrorListener(this));
			recorder.prepare();
			recorder.start();
			// The start time is taken after start() so the duration covers only actual recording.
			recordStartTime = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
			stopRecording();
		}
	}

	public void stopRecording() {
		if (this.recorder != null) {
			try {
				// stop() can throw a RuntimeException if called too soon after start(); the
				// finally block still releases the recorder and clears the field.
				recorder.stop();
				long recordEndTime = System.currentTimeMillis();
				// Whole seconds, truncated: a 2999 ms recording gives 2.
				recordDuration = (int) ((recordEndTime - recordStartTime) / 1000);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}
	
	public String getRecordPath() {
		// Empty string until the first startRecording() call; the last path is kept after
		// stopping.
		return recordPath != null ? recordPath : "";
	}
	
	public int getRecordDuration() {
		return recordDuration;
	}
	
	private void ensureParentDir(String path) {
		File dir = new File(path).getParentFile();
		if (dir != null) {
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}
	
	public void releaseAll() {
		stopPlayback();
		stopRecording();
	}
}
