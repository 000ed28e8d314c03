/*
 * Holds two independent helpers. One caches a list of BankModel objects in a named CacheManager
 * directory and reads it back. The other loads card-bin lists from bundled JSON assets with Gson.
 * A cache read returns null when the cache cannot be opened or holds nothing under the key. An
 * asset load returns an empty list if the asset cannot be opened.
 */
package com.torderel.marketbox.session;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.util.CacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CardBinLoader {

    public static ArrayList<BankModel> getCachedBanks(Context context, String dirname, String key) {
        ArrayList<BankModel> banks = null;
        CacheManager cache;
        try {
            cache = CacheManager.get(context, dirname);
        } catch (Exception e) {
            e.printStackTrace();
            // Opening the cache directory can throw; treating that as no cache makes the method
            // return null instead of propagating the error.
            cache = null;
        }
        if (null != cache) {
            // Unchecked cast; the stored object is expected to be the list written by cacheBanks
            // under the same directory and key.
            banks = (ArrayList<BankModel>) cache.getObject(key);
        }
        return banks;
    }

    public static void cacheBanks(Context context, ArrayList<BankModel> banks, String dirname, String key) {
        // Passes a fixed expiry of 432000, in whatever unit CacheManager.put uses.
        cacheBanksWithExpiry(context, banks, dirname, key, 432000);
    }

    public static void cacheBanksWithExpiry(Context context, ArrayList<BankModel> banks, String dirname, String key,
            int expiry) {
        try {
            CacheManager cache = CacheManager.get(context, dirname);
            cache.put(key, banks, expiry);
        } catch (Exception e) {
            // Write failures are only logged, so callers cannot tell whether the list was cached.
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    /**
     * 读取卡bin信息
     */
    public static List<CardBinModel> loadCardBins() {
        return loadCardBinList("card_bin.json");
    }

    public static List<CardBinModel> loadCardBin18() {
        return loadCardBinList("card_bin_18.json");
    }

    public static List<CardBinModel> loadCardBinList(String filepath) {
        InputStream in = null;
        List<CardBinModel> list = new ArrayList<CardBinModel>();
        try {
            in = IApplication.getInstance().getAssets().open(filepath);
            JsonReader reader = new JsonReader(new InputStreamReader(in));
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic List<CardBinModel> type at runtime, so Gson
            // builds CardBinModel elements rather than generic maps.
            list = gson.fromJson(reader, new CardBinTypeToken().getType());
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e, "");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    com.orhanobut.logger.Logger.e(e, "");
                }
            }
        }
        return list;
    }
}
