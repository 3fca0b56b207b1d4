// Stand-in for the engine's touchable modes (l3.i_2).
package l3;

public enum i_2 {
   enabled, disabled, childrenOnly
}
