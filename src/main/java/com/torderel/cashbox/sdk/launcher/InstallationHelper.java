/*
 * Installs the plug apk bundled in the app's assets. install copies the asset into the cache
 * directory, runs chmod so the copy is readable by others, and opens the system package installer
 * on it. If the copy fails, only an error is logged and no installer is shown.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InstallationHelper {
    private Context context;

    public InstallationHelper(Context context) {
        this.context = context;
    }

    public void install() {
        String fileName = "cashbox_sdk.apk";
        // A fixed path, so each install overwrites the same temporary file.
        String localPath = context.getCacheDir().getAbsolutePath() + "/temp.apk";

        boolean result = copyAsset(context, fileName, localPath);
        if (result) {
            // Mode 644 lets other apps read the file, which an installer opening a file URI needs.
            chmod("644", localPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows launching from a non-activity context; the read grant lets the
            // installer open the content URI, which needs a FileProvider declared with the
            // authority packageName + ".fileprovider".
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7 a file:// URI may not leave the app; the installer gets a content URI.
            Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(localPath))
                    : Uri.parse("file://" + localPath);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Log.e("InstallationHelper", "install failed");
        }

    }

    private boolean copyAsset(Context context, String fileName, String localPath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(fileName);

            File outFile = new File(localPath);
            // createNewFile returns false if the file exists; FileOutputStream then truncates it
            // anyway.
            outFile.createNewFile();
            out = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the asset, so the loop copies up to 1024 bytes per
            // pass until then.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes streams left open when an exception skipped the explicit closes.
            closeQuietly(out);
            closeQuietly(in);
        }

        return false;
    }

    /**
     * Closes one stream, ignoring null and logging any IOException instead of throwing it.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            // exec starts the process without waiting for it, so chmod may still be running when
            // the installer starts.
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
