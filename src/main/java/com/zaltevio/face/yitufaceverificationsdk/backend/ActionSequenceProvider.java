/*
 * Supplies lists of action codes one at a time from shared static state. initActionSequences
 * rebuilds the lists, preferring a serialList.json file on external storage and falling back to
 * repeated copies of ApplicationParameters.ACTION_CANDIDATE_LIST; nextActionSequence then walks
 * them with a cursor until they run out. The usingSerialList flag set here also switches
 * TestResultLogger on or off.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import android.os.Environment;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.utils.FileUtil;
import com.zaltevio.face.utilities.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class ActionSequenceProvider {
    /**
     * Shared by all callers; nextActionSequence returns these list objects directly, so changes
     * made by a caller show up here.
     */
    private static ArrayList<ArrayList<Integer>> actionSequences = new ArrayList<>();
    private static int cursor = 0;
    private static String TAG = ActionSequenceProvider.class.getSimpleName();
    private static boolean usingSerialList = false;

    private static boolean serialListFileExists() {
        boolean exists = false;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "serialList.json");
            exists = file.exists();
        } catch (Exception e) {
            LogUtil.e(TAG, "", e);
        }
        return exists;
    }

    /**
     * Expects a JSON array of non-empty arrays whose elements are integers found in
     * ACTION_CANDIDATE_LIST, e.g. [[1,2],[3]] if those codes are candidates. A parse error, an
     * empty inner array or an unknown code returns false, but inner lists parsed before the
     * failure stay appended.
     */
    public static boolean loadActionSequences() {
        if (!serialListFileExists()) {
            return false;
        }

        String json = null;
        try {
            File serialListFile = new File(Environment.getExternalStorageDirectory(), "serialList.json");
            json = FileUtil.readFileToString(serialListFile);
        } catch (IOException e) {
            LogUtil.e(TAG, "", e);
            return false;
        }

        JSONArray arr = null;
        try {
            arr = new JSONArray(json);
        } catch (JSONException e) {
            LogUtil.e(TAG, "", e);
            return false;
        }

        for (int i = 0; i < arr.length(); i++) {
            JSONArray jsonArray = null;
            ArrayList<Integer> arrayList = new ArrayList<>();
            try {
                jsonArray = (JSONArray) arr.get(i);
            } catch (JSONException e) {
                LogUtil.e(TAG, "", e);
                return false;
            }

            if (jsonArray == null || jsonArray.length() == 0) {
                return false;
            }

            for (int j = 0; j < jsonArray.length(); j++) {
                int action = -1;
                try {
                    action = (int) jsonArray.get(j);
                } catch (JSONException e) {
                    LogUtil.e(TAG, "", e);
                    return false;
                }

                if (!Arrays.asList(ApplicationParameters.ACTION_CANDIDATE_LIST).contains(action)) {
                    return false;
                }

                arrayList.add(action);
            }

            // Sequences are appended to the shared list, so it must be cleared first, as
            // initActionSequences does.
            actionSequences.add(arrayList);
        }

        return true;
    }

    /**
     * Resets the cursor, then builds the list: a valid file gives its n sequences plus one
     * candidate list, and with n equal to 3 a second candidate list, giving 5; without a valid
     * file, five candidate lists plus the final one give 6.
     */
    public static void initActionSequences() {
        cursor = 0;
        actionSequences.clear();
        if (loadActionSequences()) {
            usingSerialList = true;
        } else {
            usingSerialList = false;
            // Cleared again because a failed load may have left partly read sequences behind.
            actionSequences.clear();
            for (int i = 0; i < 5; i++) {
                actionSequences.add(new ArrayList<>(Arrays.asList(ApplicationParameters.ACTION_CANDIDATE_LIST)));
            }
        }

        if (usingSerialList && actionSequences.size() == 3) {
            actionSequences.add(new ArrayList<>(Arrays.asList(ApplicationParameters.ACTION_CANDIDATE_LIST)));
        }

        actionSequences.add(new ArrayList<>(Arrays.asList(ApplicationParameters.ACTION_CANDIDATE_LIST)));
    }

    public static ArrayList<Integer> nextActionSequence() {
        ArrayList<Integer> actionSequence = null;
        // Returns null once every sequence has been handed out; only initActionSequences resets
        // the cursor.
        if (cursor >= actionSequences.size()) {
            actionSequence = null;
        } else {
            actionSequence = actionSequences.get(cursor);
            cursor++;
        }
        return actionSequence;
    }

    public static boolean isUsingSerialList() {
        return usingSerialList;
    }
}
