/*
 * Queues a Runnable or an action on an actor to run after the given delay, by wrapping it in
 * e(delay, action).
 */
package app.ui;

import static m3.a_2.*;

public class TimedActions {
  public static void runAfterDelay(l3.b_2 actor, float delay, final Runnable run) {
    delayAction(actor, delay, u(run));
  }
  
  public static void delayAction(l3.b_2 actor, float delay, l3.a_2 action) {
    actor.k(e(delay, action));
  }
}
