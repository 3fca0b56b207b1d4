/*
 * Wraps the static action factories of m3.a_2 in helpers that add actions to scene actors. Helpers
 * that take onComplete add the action alone when it is null, and otherwise add an m3.m_2 built
 * from the action followed by onComplete. The pulse, wobble, slide and scaleBetween helpers pass
 * an m3.m_2 of two or four steps to j. animateCounter and animateNumber are hand-written l3.a_2
 * actions that call o() on the label before starting and again when finishing.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;
import ui.scene.ToggleableNode;

import static m3.a_2.*;

public class UiActions {
  
  public static void scaleTimed(l3.b_2 actor, float x, float y, int times, float duration, Interpolation interpolation, l3.a_2 onComplete) {
    // k0(times) is applied to the actor before the action is added; sizeToWith reaches here with
    // width and height as x and y.
    actor.k0(times);
    
    if (onComplete == null) {
      actor.k(x(x, y, duration, interpolation));
    }
    
    else {
      actor.k(new m3.m_2(
        x(x, y, duration, interpolation),
        onComplete
      ));
    }
  }
  
  public static void typeText(final n3.g_2 label, final String text) {
    
    label.o();
    
    label.k(j(e(0, new l3.a_2() {
      int counter = 0;
      
      @Override
      public boolean a(float delta) {
        // Each call shows one more character: "abc" shows "a", "ab", then "abc", and the fourth
        // call finds counter at 3 and calls label.o(). An empty text goes straight to label.o().
        if (counter >= text.length()) {
          label.o();
          
          return true;
        }
        
        String charSequence = text.substring(0, ++counter);
        
        GameUtils.fitToBounds(label, true, 1)
                 .T0(charSequence);
        
        return true;
      }
    })));
  }
  
  /**
   * Same as tintWith with no onComplete, so only the color action is added.
   */
  public static void tint(l3.b_2 actor, t2.b_2 color, float duration) {
    tintWith(actor, color, duration, null);
  }
  
  public static void tintWith(l3.b_2 actor, t2.b_2 color, float duration, l3.a_2 onComplete) {
    if (onComplete == null) {
      actor.k(c(color, duration, Interpolation.fade));
    }
    
    else {
      actor.k(new m3.m_2(
        c(color, duration, Interpolation.fade),
        onComplete
      ));
    }
  }
  
  /**
   * Same as TimedActions.delayAction, with the actor and the delay in swapped order.
   */
  public static void delayThen(float delay, final l3.b_2 actor, final l3.a_2 onComplete) {
    actor.k(e(delay, onComplete));
  }
  
  public static void showLabel(final l3.b_2 actor, String text, t2.b_2 color, float scale, float dx, float dy, int align, ToggleableNode effect) {
    // The label is placed from the actor's M(1) and O(20), offset by dx and dy, using align.
    final n3.g_2 label = (n3.g_2) ui.scene.ActorBuilder.ofText(text)
      .setColor(color)
      .setTextScale(scale)
      .setPositionAligned(actor.M(1) + dx, actor.O(20) + dy, align)
      .addModifier(effect)
      .getActor();
    
    // The label rises 200 from its own O(1) over .5, then fades over .5, and finally calls b0(); a
    // label at 300 ends at 500.
    moveAbsoluteTimedWith(label, label.M(1), label.O(1) + 200, 1, .5f, new l3.a_2() {
      @Override
      public boolean a(float delta) {
        fadeOutWith(label, .5f, new l3.a_2() {
          @Override
          public boolean a(float delta) {
            label.b0();
            
            return true;
          }
        });
        
        return true;
      }
    });
  }
  
  public static void fadeInOut(l3.b_2 actor, float duration, boolean in) {
    if (in)
      fadeInWith(actor, duration, null);
    
    else fadeOutWith(actor, duration, null);
  }
  
  public static void fadeInWith(l3.b_2 actor, float duration, l3.a_2 onComplete) {
    if (onComplete == null) {
      actor.k(g(duration, Interpolation.fade));
    }
    
    else {
      actor.k(new m3.m_2(
        g(duration, Interpolation.fade),
        onComplete
      ));
    }
  }
  
  public static void fadeOut(l3.b_2 actor, float duration) {
    fadeOutWith(actor, duration, null);
  }
  
  public static void fadeOutWith(l3.b_2 actor, float duration, l3.a_2 onComplete) {
    if (onComplete == null) {
      actor.k(i(duration, Interpolation.fade));
    }
    
    else {
      actor.k(new m3.m_2(
        i(duration, Interpolation.fade),
        onComplete
      ));
    }
  }
  
  public static void animateCounter(final n3.g_2 target, final long start, final long end, final float duration) {
    // A new count replaces one still running, whose end would stop this one.
    target.o();
    // Each call adds (end - start) / duration * delta, e.g. 0 to 100 over 2 with delta .5 adds 25;
    // once timeLeft runs out, the value snaps to end.
    target.k(new l3.a_2() {
      float timeLeft = duration;
      float currentValue = start;
      
      @Override
      public boolean a(float delta) {
        if (timeLeft <= 0 || currentValue == end) {
          target.o();
          currentValue = end;
          target.T0((long) currentValue + "");
          
          return true;
        }
        
        // Both branches give end - start, which is negative when counting down.
        float distance = start > end ? -(start - end) : end - start;
        currentValue += distance / duration * delta;
        
        target.T0((long) currentValue + "");
        
        timeLeft -= delta;
        
        return false;
      }
    });
  }
  
  /**
   * Unlike animateCounter, there is no duration: each call moves by (end - start) * delta, so the
   * count finishes once the deltas sum to 1.
   */
  public static void animateNumber(final n3.g_2 target, final long start, final long end) {
    target.o();
    
    target.k(new l3.a_2() {
      long current = start, endValue = end;
      
      @Override
      public boolean a(float delta) {
        // When start == end this holds on the first call. Once the value passes endValue, it is set
        // to exactly end.
        if ((start <= end && current >= endValue) || (start >= end && current <= endValue)) {
          current = endValue;
          
          GameUtils.fitToBounds(target, false, .8f)
            .T0(NumberFormatter.formatWithCommas(current));
          
          target.o();
          
          return true;
        }
        
        float diff = start > end ? -(start - end) : end - start;
        diff *= delta;
        
        // Steps smaller than 1 in size are widened to 1 or -1, so small steps still move the count
        // by one; larger steps are truncated by the cast, e.g. 1.7 becomes 1. With start 0, end 50
        // and delta .016, the raw step .8 becomes 1.
        if (diff < 0 & diff > -1) diff = -1;
        
        if (diff < 1 & diff > 0) diff = 1;
        
        current += (long) diff;
        
        GameUtils.fitToBounds(target, false, .8f)
          .T0(NumberFormatter.formatWithCommas(current));
        
        return false;
      }
    });
  }
  
  public static void pulse(l3.b_2 actor, float duration) {
    actor.k(j(new m3.m_2(
      f(duration),
      h(duration)
    )));
  }
  
  public static void pulseBetween(l3.b_2 actor, float fadeDuration, float pause) {
    actor.k(j(new m3.m_2(
      f(fadeDuration),
      d(pause),
      h(fadeDuration),
      d(pause)
    )));
  }
  
  public static void wobble(l3.b_2 actor, float xA, float yA, float xB, float yB, float duration) {
    actor.k(j(new m3.m_2(
      l(xA, yA, duration),
      l(xB, yB, duration)
    )));
  }
  
  /**
   * Returns the action without adding it, so the caller must add it; the y of both steps is
   * actor.N() as read now.
   */
  public static scene.Action slideHorizontal(l3.b_2 actor, float xA, float xB, float duration) {
    return j(new m3.m_2(
      l(xA, actor.N(), duration),
      l(xB, actor.N(), duration)
    ));
  }
  
  /**
   * Both steps keep actor.L(), read when the action is built, as their first argument, so later
   * moves of the actor do not change it.
   */
  public static void slideVertical(l3.b_2 actor, float yA, float yB, float duration) {
    actor.k(j(new m3.m_2(
      l(actor.L(), yA, duration),
      l(actor.L(), yB, duration)
    )));
  }
  
  public static void slideVerticalPulse(l3.b_2 actor, float yA, float yB, float duration, float pulseDur) {
    actor.k(j(new m3.m_2(
      l(actor.L(), yA, duration),
      d(pulseDur),
      l(actor.L(), yB, duration),
      d(pulseDur)
    )));
  }
  
  public static void scaleBetween(l3.b_2 actor, float scaleA, float scaleB, float duration) {
    // k0(1) is set first, as in SceneActions.pressFeedback.
    actor.k0(1);
    
    actor.k(j(new m3.m_2(
      w(scaleA, scaleA, duration),
      w(scaleB, scaleB, duration)
    )));
  }
  
  public static void moveAbsolute(l3.b_2 actor, float x, float y, float duration) {
    // All the moveAbsolute variants use Interpolation.linear, and they use times = 1 unless it is given.
    moveAbsoluteFull(actor, x, y, 1, duration, Interpolation.linear, null);
  }
  
  public static void moveAbsoluteWith(l3.b_2 actor, float x, float y, float duration, l3.a_2 onComplete) {
    moveAbsoluteFull(actor, x, y, 1, duration, Interpolation.linear, onComplete);
  }
  
  public static void moveAbsoluteTimed(l3.b_2 actor, float x, float y, int times, float duration) {
    moveAbsoluteFull(actor, x, y, times, duration, Interpolation.linear, null);
  }
  
  /**
   * times and interpolation go straight to n; the other moveAbsolute helpers fill them in.
   */
  public static void moveAbsoluteFull(l3.b_2 actor, float x, float y, int times, float duration, Interpolation interpolation, l3.a_2 onComplete) {
    if (onComplete == null) {
      actor.k(n(x, y, times, duration, interpolation));
    }
    
    else {
      actor.k(new m3.m_2(
        n(x, y, times, duration, interpolation),
        onComplete
      ));
    }
  }
  
  public static void moveAbsoluteTimedWith(l3.b_2 actor, float x, float y, int times, float duration, l3.a_2 onComplete) {
    moveAbsoluteFull(actor, x, y, times, duration, Interpolation.linear, onComplete);
  }
  
  public static void sizeTo(l3.b_2 actor, float width, float height) {
    actor.k(t(width, height, Interpolation.linear));
  }
  
  public static void sizeToWith(l3.b_2 actor, float width, float height, float duration, Interpolation interpolation, l3.a_2 onComplete) {
    // Hands off to scaleTimed with times 1, so width and height reach x() as its two values.
    scaleTimed(actor, width, height, 1, duration, interpolation, onComplete);
  }
  
  public static void sizeToEase(l3.b_2 actor, float width, float height, float duration, l3.a_2 onComplete) {
    sizeToWith(actor, width, height, duration, Interpolation.linear, onComplete);
  }
  
}
