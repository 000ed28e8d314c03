package com.torderel.marketbox.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.torderel.cashbox.sdk.service.PayPlug;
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
 * moves on by itself or as the views named in -Dtaps are tapped, and saves a PNG of each under
 * target/screens/. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The next activity the screen starts by itself within the time, or null. */
    private static Intent startedWithin(Activity screen, long ms) {
        try {
            return Screens.nextStarted(screen, ms);
        } catch (AssertionError none) {
            return null;
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.startLocal();
        // -Duser=name:password[:switch=value...] adds a user to the backend stand-in who can log in, with
        // any of the user's feature switches set (openLatentMerchant=2: Home's opportunity tile opens the list).
        if (System.getProperty("user") != null) {
            String[] user = System.getProperty("user").split(":");
            java.util.Map<String, Object> added = backend.addUser(user[0], user[1], "0", "13800000000");
            for (int i = 2; i < user.length; i++) added.put(user[i].split("=")[0], user[i].split("=")[1]);
        }
        // The cashbox payment app is a host that can't be had: its pay service is the stand-in's.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService"), PayPlug.SERVICE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity screen = Screens.open(launch);
        // -Dtaps=id1,id2=text,...: what a user does, step by step: tap the view with that id name,
        // or type the text into it.
        String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0]
                : System.getProperty("taps").split(",");
        int tapped = 0;
        for (int i = 1; ; i++) {
            Screens.idle();
            System.out.println(ScreenPrinter.describe(screen));
            File png = ScreenPrinter.savePng(screen,
                    new File("target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("  saved " + png.getPath());
            Intent next = startedWithin(screen, 3000);
            while (next == null && tapped < taps.length) {
                String[] step = taps[tapped++].trim().split("=", 2);
                View view = screen.findViewById(
                        screen.getResources().getIdentifier(step[0], "id", screen.getPackageName()));
                if (step.length == 2) {
                    System.out.println("type " + step[1] + " into " + step[0]);
                    ((TextView) view).setText(step[1]);
                } else {
                    System.out.println("tap " + step[0]);
                    view.performClick();
                    next = startedWithin(screen, 5000);
                }
            }
            if (next == null) {
                break;
            }
            screen = Screens.open(next);
        }
    }
}
