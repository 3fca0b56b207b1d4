// Stand-in: the engine's table under its obfuscated name; all of it is in widgets.GridLayout.
package n3;

public class o_2 extends widgets.GridLayout {
}
