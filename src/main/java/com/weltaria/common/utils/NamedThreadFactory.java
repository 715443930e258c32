package com.weltaria.common.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named prefix-1, prefix-2, ..., so that background retries never hold the
 * process open.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    /**
     * Atomic so that names stay unique when threads are made from several threads at once.
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet starts at 1, so the first thread is prefix-1.
        Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
        // Daemon threads do not keep the JVM alive at exit.
        thread.setDaemon(true);
        return thread;
    }
}
