// Stand-in for the SenseTime liveness SDK (not served by Maven Central). The liveness check (camera,
// face tracking, motion prompts) is an outside engine that is not rebuilt. This screen stands in
// for a finished check: it writes one plain placeholder picture (a grey face-sized area) as a JPEG
// into the directory the caller passes under EXTRA_RESULT_PATH and returns RESULT_OK; if the
// picture cannot be written it returns RESULT_CANCELED. The motion sequence, output type and
// complexity the caller sends are not used.
package com.sensetime.stlivenesslibrary.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LivenessActivity extends Activity {

    public static final String OUTPUT_TYPE = "com.sensetime.liveness.outputType";
    public static final String COMPLEXITY = "com.sensetime.liveness.complexity";
    public static final String EXTRA_RESULT_PATH = "com.sensetime.liveness.resultPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String resultPath = getIntent().getStringExtra(EXTRA_RESULT_PATH);
        setResult(resultPath != null && writePicture(new File(resultPath)) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean writePicture(File directory) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File file = new File(directory, "liveness_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            picture.recycle();
        }
    }
}
