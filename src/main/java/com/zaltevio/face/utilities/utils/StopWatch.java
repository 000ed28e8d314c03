/*
 * Times named events in wall-clock milliseconds, keeping a start and an end stamp for each name in
 * a map; start must come before stop or getElapsedMillisec for the same name.
 */
package com.zaltevio.face.utilities.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StopWatch {

    /**
     * Each list holds exactly two stamps, index 0 the start and index 1 the latest stop; entries
     * are never removed, so each name can be started only once per instance.
     */
    private Map<String, List<Long>> eventTimes = new HashMap<>();

    public StopWatch() {
    }

    public Long start(String eventName) {
        if (eventTimes.get(eventName) != null) {
            throw new IllegalArgumentException("事件" + eventName + "已经存在");
        }

        List<Long> pair = new ArrayList<>(2);

        // Both slots get the same stamp, so the elapsed time reads 0 until stop is called.
        final long timeStamp = System.currentTimeMillis();
        pair.add(timeStamp);
        pair.add(timeStamp);

        eventTimes.put(eventName, pair);

        return timeStamp;
    }

    public Long stop(String eventName) {
        List<Long> pair = eventTimes.get(eventName);
        if (pair == null) {
            throw new IllegalArgumentException("事件" + eventName + "没有启动");
        }

        final long timeStamp = System.currentTimeMillis();
        // Only the end slot is overwritten, so a repeated stop extends the measurement; e.g. start
        // at 1000 and stop at 1250 gives 250.
        pair.set(1, timeStamp);

        return timeStamp;
    }

    public Long getElapsedMillisec(String eventName) {
        List<Long> pair = eventTimes.get(eventName);
        if (pair == null) {
            throw new IllegalArgumentException("事件" + eventName + "没有启动");
        }

        return pair.get(1) - pair.get(0);
    }
}
