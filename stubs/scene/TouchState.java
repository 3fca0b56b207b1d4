// Stand-in: the engine's touchable modes under another readable name; Actor.setTouchState maps it onto l3.i_2.
package scene;

public enum TouchState {
   enabled, disabled, childrenOnly
}
