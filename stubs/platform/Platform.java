// Stand-in for the engine's statics (libGDX Gdx) under another name; engine.Engine holds them.
package platform;

public class Platform extends engine.Engine {
}
