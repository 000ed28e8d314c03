package com.torderel.marketbox.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torderel.marketbox.testsupport.ScreenPrinter;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.BackendServer;

/**
 * Starts the app in its host (README: "Start the app"): the backend stand-in, then the manifest's
 * launcher activity with the app's Application class. Prints each screen that shows as the app
 * moves on by itself, and saves a PNG of each under target/screens/. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.startLocal();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity screen = Screens.open(launch);
        int steps = Integer.getInteger("screens", 2);
        for (int i = 1; ; i++) {
            Screens.idle();
            System.out.println(ScreenPrinter.describe(screen));
            File png = ScreenPrinter.savePng(screen,
                    new File("target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("  saved " + png.getPath());
            if (i >= steps) {
                break;
            }
            screen = Screens.open(Screens.nextStarted(screen));
        }
    }
}
