// Stand-in for the engine's 2-D shape (libGDX Shape2D) under a readable name, a gdx Shape2D; i3.m_2 and i3.j_2 are ones.
package collision;

public interface Hittable extends com.badlogic.gdx.math.Shape2D {
}
