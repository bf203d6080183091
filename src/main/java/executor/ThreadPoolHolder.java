/*
 * Shares one executor whose idle threads exit after 60 seconds; new tasks are silently dropped
 * once 2048 are queued and three threads run.
 */
package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 共享线程池：最多3个线程，队列上限2048，超出的任务直接丢弃
 */
public abstract class ThreadPoolHolder {
    /**
     * With zero core threads a single worker drains the queue, and a second or third starts only
     * when the queue is full.
     */
    public static final ThreadPoolExecutor decodeExecutor = new ThreadPoolExecutor(
            0,
            3,
            60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(2048),
            new ThreadPoolExecutor.DiscardPolicy());
}
