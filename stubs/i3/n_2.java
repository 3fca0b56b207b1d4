// Stand-in for the engine's 2-D shape (libGDX Shape2D); collision.Hittable is its readable name.
package i3;

public interface n_2 {
}
