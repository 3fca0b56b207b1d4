// Stand-in for the engine's text field (widgets.TextInput): takes text and alignment, which nothing reads back; draws nothing.
package widgets;

public class TextInput extends scene.Node {
   public void setText(String s) { }
   public void setAlignment(int align) { }
}
