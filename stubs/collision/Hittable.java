// Stand-in for the engine's 2-D shape (libGDX Shape2D) under a readable name; i3.m_2 and i3.j_2 are ones.
package collision;

public interface Hittable extends i3.n_2 {
}
