/*
 * Decides when a request may be retried. A success code clears the failure count. Any other code
 * increments the count and sets nextRetryTime from computeDelay. Every method that touches the
 * count or the retry time is synchronized, so the two change together.
 */
package app.retry;

import java.util.concurrent.TimeUnit;

import s7.Clock;

public class RetryPolicy {
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * The cap applies only to retryable codes; non-retryable codes wait the 24-hour default.
     */
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Clock clock = Clock.instance();

    public int failureCount;

    public long nextRetryTime;

    public synchronized boolean isReady() {
        // With no recorded failures the stale nextRetryTime is ignored, so reset does not need to
        // clear it; otherwise the clock must be strictly past it.
        return failureCount == 0 || clock.now() > nextRetryTime;
    }

    public synchronized void onResponse(int statusCode) {
        if (isSuccessCode(statusCode)) {
            reset();
            return;
        }

        failureCount++;
        // The count is raised before the delay is computed, so a first 503 gives 2^1 = 2 plus
        // jitter and a third gives 2^3 = 8 plus jitter, capped at 1,800,000 ms.
        long jitter = computeDelay(statusCode);
        nextRetryTime = clock.now() + jitter;
    }

    public final synchronized void reset() {
        failureCount = 0;
    }

    public final synchronized long computeDelay(int statusCode) {
        if (!isRetryableCode(statusCode)) {
            return DEFAULT_DELAY_MILLIS;
        }
        return (long) Math.min(Math.pow(2, failureCount) + clock.jitter(), MAX_DELAY_MILLIS);
    }

    public static boolean isRetryableCode(int statusCode) {
        // True for 429 and for every code from 500 to 599.
        return statusCode == 429 || (statusCode >= 500 && statusCode < 600);
    }

    // 401 and 404 also clear the failure count
    public static boolean isSuccessCode(int statusCode) {
        return (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
    }
}
