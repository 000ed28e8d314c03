/*
 * Reads the area.json asset as text, parses it as a JSON array and turns each entry into a
 * BiggerAreaModel, recursing into nested region arrays to build a tree. A failure while reading
 * the asset or parsing the top-level array makes loadAreas return null. A malformed entry is only
 * skipped.
 */
package com.torderel.marketbox.session;

import android.content.Context;

import com.torderel.marketbox.model.BiggerAreaModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//读取地区数据
public class AreaLoader {
    public static ArrayList<BiggerAreaModel> loadAreas(Context context) throws JSONException {
        ArrayList<BiggerAreaModel> data = null;
        try {
            String json = readAreaJson(context);
            JSONArray array = new JSONArray(json);
            data = parseAreaArray(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private static ArrayList<BiggerAreaModel> parseAreaArray(JSONArray array) {
        ArrayList<BiggerAreaModel> data = new ArrayList<BiggerAreaModel>();
        String name, id, geziCapital;
        char capital;
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                name = obj.getString("name");
                id = obj.getString("code");
                // The capital letter is stored as an integer code point and cast to char, so 65
                // becomes 'A'.
                capital = (char) obj.getInt("capital");
                geziCapital = obj.getString("geziCapital");
                BiggerAreaModel biggerAreaModel = new BiggerAreaModel();
                biggerAreaModel.name = name;
                biggerAreaModel.firstLetterAtFirstChinese = capital;
                biggerAreaModel.firstLetterForAllChinese = geziCapital;
                biggerAreaModel.id = id;
                // Only entries with a region key get a regionList; leaf entries keep the model's
                // default.
                if (obj.has("region")) {
                    JSONArray regionArray = obj.getJSONArray("region");
                    biggerAreaModel.regionList = parseAreaArray(regionArray);
                }
                data.add(biggerAreaModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String readAreaJson(Context context) {
        String result = null;
        InputStream in;
        try {
            in = context.getAssets().open("area.json");
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // decoded with the platform default charset.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            result = new String(buffer);
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        return result;
    }
}
