// Stand-in: the engine's touchable modes under a readable name; Actor.setTouchable maps it onto l3.i_2.
package stage;

public enum TouchMode {
   enabled, disabled, childrenOnly
}
