// Stand-in for the engine's statics (libGDX Gdx) under their obfuscated names; engine.Engine holds them.
package l2;

public class i_2 extends engine.Engine {
}
