// Stand-in for the engine's statics (libGDX Gdx) under another name; engine.Engine holds them.
package core;

public class Platform extends engine.Engine {
}
