// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the start-up settings.
// It keeps what is set; nothing is sent anywhere.
package com.growingio.android.sdk.collection;

public class Configuration {

    boolean useId;
    boolean trackAllFragments;

    public Configuration useID() {
        useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }
}
