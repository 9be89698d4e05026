/*
 * Holds at most one partial wake lock in a static field, so the CPU keeps running while the screen
 * may be off.
 */
package ir.pelrotro.wave.Other.alarm;

import android.content.Context;
import android.os.PowerManager;

/** Keeps the CPU awake while a reminder is being posted. */
public class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        // Frees any earlier lock first. The 60_000 ms timeout ends the lock if release is never
        // called.
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wave:reminder");
        wakeLock.acquire(60_000);
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
    }
}
