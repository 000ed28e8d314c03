/*
 * Collects statistics for a test run driven by a serial action list and writes them as JSON to
 * fixed external-storage paths; every method does nothing unless ActionSequenceProvider is using
 * the serial list. startTest must come first, because it creates the lists and the statistics
 * object. The record methods then append per-action data, recordActionResult rewrites a snapshot
 * file after each result, recordLivenessResult adds the final outcome, and writeTestResult writes
 * the full statistics and then discards them.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import com.zaltevio.face.utilities.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class TestResultLogger {
    /**
     * Null before startTest and after writeTestResult, which makes recordLivenessResult and
     * writeTestResult return early.
     */
    private static JSONObject statistics;
    private static ArrayList<Integer> actionSequence;
    private static ArrayList<Boolean> actionResults;
    /**
     * The time-cost lists hold milliseconds per call, in call order.
     */
    private static ArrayList<Integer> getResultTimeCosts;
    private static ArrayList<Integer> appendFrameTimeCosts;
    private static String TAG = TestResultLogger.class.getSimpleName();
    private static long testStartTime;
    /**
     * Guards only the statistics object; the lists are appended without it.
     */
    private static Object lock = new Object();

    public static void startTest() {
        if (ActionSequenceProvider.isUsingSerialList()) {
            actionSequence = new ArrayList<>();
            actionResults = new ArrayList<>();
            appendFrameTimeCosts = new ArrayList<>();
            getResultTimeCosts = new ArrayList<>();
            // Start of the run in milliseconds; test_duration is measured from here.
            testStartTime = System.currentTimeMillis();

            try {
                synchronized (lock) {
                    statistics = new JSONObject();
                    // Twelve-hour time with an AM/PM marker, formatted in the device's default
                    // locale.
                    statistics.put("test_time", new SimpleDateFormat("MM/dd/yyyy h:mm:ss a").format(new Date()).toString());
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "无法设置test_time", e);
            }
        }
    }

    /**
     * Needs startTest to have run in serial mode, because the list is created there.
     */
    public static void recordAction(int action) {
        if (ActionSequenceProvider.isUsingSerialList()) {
            actionSequence.add(action);
        }
    }

    public static void recordAppendFrameTime(int appendFrameTimeCost) {
        if (ActionSequenceProvider.isUsingSerialList()) {
            appendFrameTimeCosts.add(appendFrameTimeCost);
        }
    }

    public static void recordGetResultTime(int getResultTimeCost) {
        if (ActionSequenceProvider.isUsingSerialList()) {
            getResultTimeCosts.add(getResultTimeCost);
        }
    }

    /**
     * Each call writes every result so far, so after the third result the file holds three-entry
     * lists alongside the latest timestamp.
     */
    public static void recordActionResult(Boolean result) {
        if (ActionSequenceProvider.isUsingSerialList()) {
            actionResults.add(result);

            JSONObject json = null;
            try {
                json = new JSONObject();
                json.put("timestamp", System.currentTimeMillis());
                json.put("app_action_sequence", actionSequence);
                json.put("app_action_result", actionResults);
                json.put("app_action_append_frame_time_cost_milli", appendFrameTimeCosts);
                json.put("app_action_get_result_time_cost_milli", getResultTimeCosts);
            } catch (Exception e) {
                LogUtil.e(TAG, "无法输出比对结果", e);
                return;
            }

            try {
                // The snapshot always replaces the previous file, so a reader sees only the latest
                // state.
                File triggerFile = new File("/sdcard/action_result.json");
                if (triggerFile.exists()) {
                    triggerFile.delete();
                }

                PrintWriter out = new PrintWriter("/sdcard/action_result.json");
                out.println(json.toString());
                out.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "无法输出比对结果", e);
            } catch (Exception e) {
                LogUtil.e(TAG, "无法输出比对结果", e);
            }
        }
    }

    public static void recordLivenessResult(boolean livenessVerifyResult,
                                            boolean pairVerifyResult,
                                            int pairVerifySimilarity,
                                            boolean finalResult) {
        if (ActionSequenceProvider.isUsingSerialList()) {
            synchronized (lock) {
                // Returns when startTest has not run or the results were already written.
                if (statistics == null) {
                    return;
                }
            }

            try {
                JSONObject appFinalResult = new JSONObject();
                appFinalResult.put("final_result", finalResult);
                appFinalResult.put("pair_verify_result", pairVerifyResult);
                appFinalResult.put("pair_verify_score", pairVerifySimilarity);
                appFinalResult.put("liveness_verification_result", livenessVerifyResult);

                synchronized (lock) {
                    statistics.put("app_liveness_verification_result", appFinalResult);
                }

                synchronized (lock) {
                    statistics.put("app_action_sequence", actionSequence);
                    statistics.put("app_action_result", actionResults);
                    // The elapsed milliseconds are cast to int and then divided by 1000.0, so
                    // 12345 ms is stored as 12.345 seconds.
                    statistics.put("test_duration", (int) (System.currentTimeMillis() - testStartTime) / 1000.0);
                    statistics.put("app_action_append_frame_time_cost_milli", appendFrameTimeCosts);
                    statistics.put("app_action_get_result_time_cost_milli", getResultTimeCosts);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "无法设置statistic信息", e);
            }
        }
    }

    /**
     * Writes the statistics under the lock and then clears them, so a second call before the next
     * startTest writes nothing.
     */
    public static void writeTestResult() {
        if (ActionSequenceProvider.isUsingSerialList()) {
            synchronized (lock) {
                if (statistics == null) {
                    return;
                }
            }

            try {
                File statisticFile = new File("/sdcard/test_result.json");
                if (statisticFile.exists()) {
                    statisticFile.delete();
                }

                PrintWriter out = new PrintWriter("/sdcard/test_result.json");
                synchronized (lock) {
                    out.println(statistics.toString());
                }
                out.close();
            } catch (Exception e) {
                LogUtil.e(TAG, "无法写出比对结果", e);
            }

            // Cleared even when writing failed, since this runs after the catch.
            synchronized (lock) {
                statistics = null;
            }
        }
    }
}
