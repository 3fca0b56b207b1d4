/*
 * Plays a cached u2.c_2 animation as a scene actor, holding one state obtained from it. The active
 * flag gates both j, which advances the state by delta, and s, which draws it and resyncs the
 * state size from L() and N(). Once state.l() reports true, a looping actor calls Z(false) on the
 * state, and a non-looping one resets, freeing the state and calling b0().
 */
package app.ui;

import assets.ThreadBridge;
import ui.scene.ToggleableNode;
import runtime.Stages;

public class TextActor extends l3.b_2 {
  public u2.c_2.a_2 state;
  
  public boolean active;
  public boolean loop;
  
  public u2.c_2 animation;
  
  public TextActor(String animationName) {
    // Animations are shared per name through AnimationCache, so actors with the same name share
    // one u2.c_2.
    animation = AnimationCache.loadDefault(animationName);
    
    state = animation.obtain();
  }
  
  /**
   * Also clears active, so j and s do nothing until start runs again; the state is handed back to
   * animation.free.
   */
  public TextActor reset() {
    active = false;
    animation.free(getState());
    b0();
    
    return this;
  }
  
  public TextActor setLoop(boolean loop) {
    this.loop = loop;
    
    return this;
  }
  
  public TextActor applyDefaultEffect() {
    return applyEffect(Stages.defaultEffect);
  }
  
  public TextActor applyEffect(ToggleableNode effect) {
    if (effect != null)
      effect.H0(this);
    
    return this;
  }
  
  public final u2.c_2.a_2 getState() {
    return state;
  }
  
  public TextActor setSize(float width, float height) {
    state.d0(width, height);
    
    n0(width, height, 1);
    
    return this;
  }
  
  public TextActor setSizeFrom(i3.o_2 size) {
    return setSize(size.a, size.b);
  }
  
  public TextActor play() {
    return start(false);
  }
  
  /**
   * reversed calls Y() on the state, otherwise e0(); either way active turns on, so j and s
   * resume.
   */
  public TextActor start(boolean reversed) {
    active = true;
    
    
    if (reversed)
      state.Y();

    else
      state.e0();
    
    return this;
  }
  
  public TextActor setSpeed(float speed) {
    getState().a0(speed);
    
    return this;
  }

  public TextActor stop() {
    active = false;
    
    return this;
  }
  
  public TextActor setWidth(float width) {
    return setSize(width, N());
  }
  
  @Override
  public void j(float delta) {
    if (!active) return;
    
    
    if (state.l()) {
      if (loop)
        state.Z(false);
      
      else reset();
    }
    
    state.f0(delta);
  }
  
  @Override
  public void s(u2.a_2 batch, float parentAlpha) {
    if (!active) return;
    
    
    state.j(batch);
    
    // Runs on each drawn frame, passing L() and N() back into setSize.
    setSize(L(), N());
  }
  
  public static class AnimationCache {
    public static com.badlogic.gdx.utils.ObjectMap<String, u2.c_2> cache = new com.badlogic.gdx.utils.ObjectMap<>();
    
    public static u2.c_2 loadDefault(String animationName) {
      int cols = 10, rows = 20;
      
      return load(animationName, cols, rows);
    }
    
    public static u2.c_2 load(String animationName, int cols, int rows) {
      // The effect is fetched and c0(false) is applied on every call, including cache hits. The
      // cached u2.c_2 keeps the first effect and the first cols and rows given for that name.
      com.badlogic.gdx.graphics.g2d.d_2 effect = ThreadBridge.effect(animationName);
      effect.c0(false);
      
      if (!cache.containsKey(animationName)) {
        cache.put(animationName, new u2.c_2(effect, cols, rows));
      }
      
      return cache.get(animationName);
    }
  }
  
}
