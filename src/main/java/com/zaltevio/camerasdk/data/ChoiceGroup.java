/*
 * Stores camera settings by key, in the order they were added.
 */
package com.zaltevio.camerasdk.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The camera settings, found by key.
 */
public class ChoiceGroup {
    private final Map<String, ShowChoices> choices = new LinkedHashMap<>();

    public void addChoices(ShowChoices item) {
        // A repeated key replaces the earlier setting but keeps its original position in the
        // order.
        choices.put(item.getKey(), item);
    }

    public ShowChoices findPreference(String key) {
        // Returns null for a key never added.
        return choices.get(key);
    }
}
