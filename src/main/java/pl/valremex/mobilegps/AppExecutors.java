/*
 * Runs tasks in the background: disk work goes to one shared single-thread executor, and network
 * work goes to a shared pool of three threads.
 */
package pl.valremex.mobilegps;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {

    /**
     * With a single worker thread, disk tasks run one at a time in the order they were submitted.
     */
    private static final Executor mDiskIO = Executors.newSingleThreadExecutor();

    private static final Executor mNetworkIO = Executors.newFixedThreadPool(3);

    private AppExecutors() {}

    public static void diskIOThread(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    public static void networkIOThread(Runnable runnable) {
        mNetworkIO.execute(runnable);
    }
}
