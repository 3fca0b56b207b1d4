// Stand-in for the engine's array (libGDX Array) under a readable name, handed on to gdx's Array.
package collection;

public class ItemArray<T> extends com.badlogic.gdx.utils.Array<T> {
}
