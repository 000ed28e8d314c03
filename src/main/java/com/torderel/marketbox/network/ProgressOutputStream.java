package com.torderel.marketbox.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes written through it and tells the listener each new percentage of total.
 */
public class ProgressOutputStream extends FilterOutputStream {

    private final ProgressResponseListener<?> listener;

    private final long total;

    private long written;

    private int lastProgress = -1;

    public ProgressOutputStream(OutputStream out, ProgressResponseListener<?> listener, long total) {
        super(out);
        this.listener = listener;
        this.total = total;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        count(length);
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        count(1);
    }

    private void count(int length) {
        written += length;
        // the text parts and boundaries are not in total
        int progress = total > 0 ? (int) Math.min(100, written * 100 / total) : 100;
        if (progress != lastProgress) {
            lastProgress = progress;
            listener.onProgress(total, progress);
        }
    }
}
