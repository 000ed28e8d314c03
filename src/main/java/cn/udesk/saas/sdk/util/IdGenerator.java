/*
 * Hands out ints from one counter shared under a lock. createUniqueId combines the current Unix
 * seconds, in the high 32 bits, with the next counter value.
 */
package cn.udesk.saas.sdk.util;

/** The id generator.*/
public class IdGenerator {
    private static int counter = 0x00000001;
    private static Object lock = new Object();
    public static int nextId() {
        synchronized(lock) {
            return ++counter;
        }
    }

    public static synchronized long createUniqueId() {
        long nextId = IdGenerator.nextId();
        return ((System.currentTimeMillis() / 1000L) << 32) | nextId;
    }
}
