/*
 * Repeats Runnables on one shared scheduler thread and tracks each future in a static map keyed by
 * the Runnable. A repeat autoPlay call with the same Runnable is ignored until stopPlay removes
 * its entry.
 */
package com.zennolio.library.helper;

import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AutoPlayHelper {
    private final static ScheduledThreadPoolExecutor scheduledExecutorService;
    private final static WeakHashMap<Runnable, ScheduledFuture> Tasks;

    static {
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        Tasks = new WeakHashMap<>(3);
    }

    /**
     * PlayTime is both the initial delay and the period, in milliseconds. With 3000, the first run
     * comes after 3 s and then every 3 s. Because the pool has one thread, a slow task delays
     * every other task.
     */
    public static void autoPlay(Runnable runnable, int PlayTime) {
        if (runnable != null) {
            ScheduledFuture scheduledFuture = Tasks.get(runnable);
            if (scheduledFuture == null) {
                scheduledFuture = AutoPlayHelper.scheduledExecutorService.scheduleAtFixedRate(runnable, PlayTime, PlayTime, TimeUnit.MILLISECONDS);
                Tasks.put(runnable, scheduledFuture);
            }
        }
    }

    public static void stopPlay(Runnable runnable) {
        if (runnable != null) {
            ScheduledFuture scheduledFuture = Tasks.remove(runnable);
            if (scheduledFuture != null) {
                // cancel(true) also interrupts a run in progress. Removing the entry first lets a
                // later autoPlay schedule the same Runnable again.
                scheduledFuture.cancel(true);
            }
        }
    }
}
