/*
 * Drives RetryPolicy through onResponse with HTTP status codes, then reads its isReady gate, its
 * failureCount and nextRetryTime fields and computeDelay directly. A failure pushes nextRetryTime
 * into the future, and a 200 resets failureCount and clears the wait. 429 and 503 back off
 * exponentially up to MAX_DELAY_MILLIS, a 400 waits at least DEFAULT_DELAY_MILLIS, and 401 or 404
 * leave the policy ready.
 */
package app.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RetryPolicyTest {
   private final RetryPolicy policy = new RetryPolicy();

   @Test
   public void aFailureMakesTheNextRequestWaitAndASuccessClearsIt() {
      assertTrue(policy.isReady());
      policy.onResponse(500);
      assertFalse(policy.isReady());
      // Setting nextRetryTime one millisecond back lets the test skip the real wait.
      policy.nextRetryTime = System.currentTimeMillis() - 1;
      assertTrue(policy.isReady());
      policy.onResponse(200);
      assertEquals(0, policy.failureCount);
      assertTrue(policy.isReady());
   }

   @Test
   public void retryableErrorsBackOffExponentiallyUnderTheCap() {
      policy.onResponse(503);
      policy.onResponse(429);
      long before = System.currentTimeMillis();
      policy.onResponse(503);
      long wait = policy.nextRetryTime - before;
      assertTrue(wait >= 8 && wait < 8 + 1000 + 50);
      // Forty failures make an exponential delay far exceed the cap, so computeDelay must return
      // MAX_DELAY_MILLIS itself.
      policy.failureCount = 40;
      assertEquals(RetryPolicy.MAX_DELAY_MILLIS, policy.computeDelay(500));
   }

   @Test
   public void otherErrorsWaitADayAnd401Or404CountAsSuccess() {
      long before = System.currentTimeMillis();
      policy.onResponse(400);
      assertTrue(policy.nextRetryTime - before >= RetryPolicy.DEFAULT_DELAY_MILLIS);
      // The 404 after the 400 clears the day-long wait at once.
      policy.onResponse(404);
      assertTrue(policy.isReady());
      policy.onResponse(403);
      policy.onResponse(401);
      assertTrue(policy.isReady());
   }
}
