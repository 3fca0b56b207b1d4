// Stand-in for the engine's text field (widgets.TextInput): its text and alignment; draws nothing.
package widgets;

public class TextInput extends scene.Node {
   private String text = "";
   private int alignment = 8;

   public void setText(String s) { text = s == null ? "" : s; }
   public void setAlignment(int align) { alignment = align; }
}
