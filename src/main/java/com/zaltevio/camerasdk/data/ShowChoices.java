package com.zaltevio.camerasdk.data;

/**
 * A camera setting with a fixed list of values (camera id, flash mode...): its key, the values
 * it may take, a label for each, and the value chosen now.
 */
public class ShowChoices {
    private final String key;
    private final CharSequence[] entryValues;
    private final CharSequence[] labels;
    private String value;

    public ShowChoices(String key, CharSequence[] entryValues, CharSequence[] labels, String defaultValue) {
        this.key = key;
        this.entryValues = entryValues;
        this.labels = labels;
        this.value = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public CharSequence[] getLabels() {
        return labels;
    }

    /** The index of the given value among the entry values, or -1. */
    public int findIndexOfValue(String value) {
        if (value != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (value.contentEquals(entryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setValueIndex(int index) {
        value = entryValues[index].toString();
    }
}
