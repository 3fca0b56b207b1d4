// Stand-in: the engine's scroll pane under its readable name; all of it is in n3.j_2.
package widgets;

public class ToggleButton extends n3.j_2 {
   public ToggleButton(l3.b_2 widget) { super(widget); }
}
