package com.torderel.marketbox.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives screens under Robolectric the way the app joins them: runs the main looper while
 * background work (timers, Volley, AsyncTasks) finishes, and follows the intents a screen starts.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds, failing after the timeout. */
    public static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 20000, condition);
    }

    /** Waits for the next activity that the given one starts and returns its intent. */
    public static Intent nextStarted(Activity from) {
        return nextStarted(from, 20000);
    }

    /** Waits up to the given time for the next activity that the given one starts. */
    public static Intent nextStarted(Activity from, long timeoutMs) {
        final Intent[] found = new Intent[1];
        waitUntil("an activity started by " + from.getClass().getSimpleName(), timeoutMs, () -> {
            found[0] = shadowOf(from).getNextStartedActivity();
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the activity that an intent names, as the system would, and brings it to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the activity of the given class that the given one starts (earlier others are passed over). */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        final Intent[] found = new Intent[1];
        waitUntil(expected.getSimpleName() + " started by " + from.getClass().getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && expected.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return open(found[0]);
    }

    /** The value once it is non-null, after running the looper. */
    public static <T> T await(String what, Supplier<T> value) {
        final Object[] found = new Object[1];
        waitUntil(what, () -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T result = (T) found[0];
        return result;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
