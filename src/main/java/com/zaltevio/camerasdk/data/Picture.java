package com.zaltevio.camerasdk.data;

/**
 * A ShowChoices whose values each have an icon too (the flash modes).
 */
public class Picture extends ShowChoices {
    private final int[] largeIconIds;

    public Picture(String key, CharSequence[] entryValues, CharSequence[] labels, String defaultValue,
                   int[] largeIconIds) {
        super(key, entryValues, labels, defaultValue);
        this.largeIconIds = largeIconIds;
    }

    public int[] getLargeIconIds() {
        return largeIconIds;
    }
}
