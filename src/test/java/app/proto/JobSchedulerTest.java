/*
 * Checks JobScheduler's one-shot timing and id rules with real sleeps. A job queued with a delay
 * of 1 must not run early, must run exactly once, and gives its id back after it runs or is
 * cancelled. Every CountingJob reports the same id, so a second instance always collides with a
 * pending first one.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class JobSchedulerTest {

    /**
     * Counts its runs in an AtomicInteger, so the count can be read safely from the test thread
     * while the scheduler calls run().
     */
    static class CountingJob extends JobScheduler.Job {
        final AtomicInteger runs = new AtomicInteger();

        @Override
        public String getJobId() {
            return "test-job";
        }

        @Override
        public void run() {
            runs.incrementAndGet();
        }
    }

    @Test
    public void dueJobRunsOnceAndNotBeforeItsTime() throws Exception {
        JobScheduler scheduler = new JobScheduler(1);
        CountingJob job = new CountingJob();
        assertTrue(scheduler.scheduleOnce(job, 1));
        // The checks fall at about 0.6 s, 1.6 s and 2.8 s after scheduling. That timing shows the
        // delay of 1 acts as roughly one second.
        Thread.sleep(600);
        assertEquals("ran before its time", 0, job.runs.get());
        Thread.sleep(1000);
        assertEquals(1, job.runs.get());
        Thread.sleep(1200);
        assertEquals("ran more than once", 1, job.runs.get());
        // Once it has run, the id is free again.
        assertFalse(scheduler.isScheduled("test-job"));
    }

    @Test
    public void pendingIdIsRefusedAndCancelStopsIt() throws Exception {
        JobScheduler scheduler = new JobScheduler(1);
        CountingJob job = new CountingJob();
        assertTrue(scheduler.addJobAfter(job, 1));
        assertFalse(scheduler.addJobAfter(new CountingJob(), 1));
        scheduler.cancel("test-job");
        Thread.sleep(1500);
        assertEquals(0, job.runs.get());
        assertTrue(scheduler.addJobAfter(new CountingJob(), 1));
    }
}
