// Stand-in: the engine's text label under its readable name; all of it, LabelStyle included, is in n3.g_2.
package widgets;

public class Label extends n3.g_2 {
   public Label(CharSequence text, LabelStyle style) { super(text, style); }
}
