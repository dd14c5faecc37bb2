/*
 * Provides one shared pool for short tasks: getInstance creates the singleton and the static
 * executor together under a lock, and execute hands each Runnable to that executor. Threads come
 * from DefaultThreadFactory, which numbers them and makes them non-daemon at normal priority. When
 * the executor is null or shut down, execute starts a new plain Thread instead.
 */
package com.selroza.dns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

 public class RealTimeThreadPool {
    private static RealTimeThreadPool instance;
    private static final Object lock = new Object();
    private static ExecutorService executor;

    public static RealTimeThreadPool getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RealTimeThreadPool();
                    // Keeps one core thread and up to 15 threads; idle extra threads end after 1
                    // second. A SynchronousQueue stores no tasks, so each task needs a free or new
                    // thread, and once all 15 are busy DiscardPolicy drops the task without
                    // running it or reporting anything.
                    executor = new ThreadPoolExecutor(1, 15,
                            1L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new DefaultThreadFactory(),
                            new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
        return instance;
    }

    public void execute(Runnable command) {
        // executor is set only in getInstance, so an instance made with the implicit constructor
        // before any getInstance call starts a new thread for each command.
        if (executor == null || executor.isShutdown()) {
            new Thread(command).start();
        } else {
            executor.execute(command);
        }
    }

    static class DefaultThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        DefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
