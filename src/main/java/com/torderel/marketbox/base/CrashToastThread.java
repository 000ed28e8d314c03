/*
 * Thread that prepares its own Looper so it can show the crash-exit toast using the handler's
 * context, then loops so the toast can display.
 */
package com.torderel.marketbox.base;

import android.os.Looper;
import android.widget.Toast;

import com.torderel.marketbox.R;

class CrashToastThread extends Thread {
    final CrashHandler2 crashHandler;

    CrashToastThread(CrashHandler2 crashHandler2) {
        crashHandler = crashHandler2 ;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread, and this new thread has none.
        Looper.prepare() ;
        Toast.makeText(crashHandler.context , R.string.crash_exit, Toast.LENGTH_SHORT).show() ;
        Looper.loop() ;
    }
}
