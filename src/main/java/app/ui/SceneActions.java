/*
 * Attaches touch feedback and tap handlers to scene nodes. pressFeedback registers one listener
 * that tints the node on i, then restores the tint and optionally pulses it on k. It then calls
 * tapAndRun, which adds a second listener that plays the pop sound and runs the action on l. Each
 * callback ignores any pointer other than 0, and pressEffect and pressEffectSilent differ only in
 * whether the sound plays.
 */
package app.ui;

import ui.scene.ToggleableNode;

import static m3.a_2.*;

public class SceneActions {
  
  /**
   * Forwards to applyPulse with the same arguments: a scale down to scale - dip and back to scale.
   */
  public static void pulse(final l3.b_2 node, final float scale, final float dip, final float duration) {
    applyPulse(node, scale, dip, duration);
  }
  
  public static void tapAndRun(final l3.b_2 node, final Runnable action, final boolean playSound) {
    node.m(new o3.d_2() {
      @Override
      public void l(l3.f_2 pointer, float x, float y) {
        // Only pointer 0 gets the sound and the action; a null action is handed on to
        // GameUtils.runIfNotNull.
        if (pointer.q() != 0)
          return;
        
        if (playSound)
          SoundManager.playPop();
        
        GameUtils.runIfNotNull(action);
      }
    });
  }
  
  public static void pressFeedback(final l3.b_2 enclosingNode, final Runnable action, final boolean playSound, final boolean bounce, final boolean tint) {
    enclosingNode.k0(1);
    
    enclosingNode.m(new o3.d_2() {
      @Override
      public boolean i(l3.f_2 pointer, float x, float y, int pointerId, int button) {
        // Returns true for every pointer, but only pointer 0 changes the tint.
        if (pointerId != 0)
          return true;
        
        if (tint) {
          SceneActions.tintFeedback(enclosingNode, false);
        }
        
        return true;
      }
      
      @Override
      public void k(l3.f_2 pointer, float x, float y, int pointerId, int button) {
        if (pointerId != 0)
          return;
        
        if (tint) {
          SceneActions.tintFeedback(enclosingNode, true);
        }
        
        // pulse(1, .02f, .1f) gives 1 - .02 = .98 in applyPulse, so the node gets w(.98,
        // .98, .1) followed by w(1, 1, .1).
        if (bounce)
          SceneActions.pulse(enclosingNode, 1, .02f, .1f);
      }
    });
    
    // The tap listener is added after the feedback listener, so the node ends up with both.
    tapAndRun(enclosingNode, action, playSound);
  }
  
  public static void pressEffect(final l3.b_2 enclosingNode, final Runnable action) {
    boolean playSound = true;
    boolean bounce = true, tint = true;
    
    pressFeedback(enclosingNode, action, playSound, bounce, tint);
  }
  
  public static void pressEffectSilent(final l3.b_2 enclosingNode, final Runnable action) {
    boolean playSound = false;
    boolean bounce = true, tint = true;
    
    pressFeedback(enclosingNode, action, playSound, bounce, tint);
  }
  
  public static void tintFeedback(final l3.b_2 node, final boolean restore) {
    // For a ToggleableNode the color goes on its first child from T0(), cast through l3.e_2; any
    // other node is colored itself. restore picks t2.b_2.e, otherwise t2.b_2.f.
    final l3.b_2 background = node instanceof ToggleableNode ? (l3.b_2) ((l3.e_2) node).T0().get(0) : node;
    
    background.g0(restore ? t2.b_2.e : t2.b_2.f);
  }
  
  public static void applyPulse(final l3.b_2 node, final float scale, final float dip, final float duration) {
    // Example: scale = 1, dip = .02 gives shrunkScale .98. The first w uses shrunkScale for both
    // arguments, and the second uses scale for both.
    float shrunkScale = scale - dip;
    
    node.k(
      y(w(shrunkScale, shrunkScale, duration),  w(scale, scale, duration))
    );
  }
  
}
