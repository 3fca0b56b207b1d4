// Stand-in for the engine's scroll pane (n3.j_2; widgets.ToggleButton is its readable name): one wrapped actor, scrolled by a fraction; draws nothing.
package n3;

import l3.b_2;

/**
 * The content moves only through setProgress, and it moves at once; libGDX's ScrollPane also
 * scrolls on drag and fling and eases its shown position.
 */
public class j_2 extends l3.e_2 {
   private final b_2 widget;
   private float percentY;

   public j_2(b_2 widget) {
      this.widget = widget;
      if (widget != null) H0(widget);
   }

   public widgets.GridLayout getGridLayout() { return (widgets.GridLayout) widget; }

   /** Only the pane's own area takes touches; content scrolled out of it does not. */
   @Override
   public b_2 hit(float x, float y, boolean onlyTouchable) {
      return x < 0 || x >= K() || y < 0 || y >= y() ? null : super.hit(x, y, onlyTouchable);
   }

   /** Sizes the content to at least the pane and scrolls it to the top. */
   public void init() { layout(); }

   /** Scroll fraction down the content: 0 shows its top, 1 its bottom. */
   public void setProgress(float percent) {
      percentY = Math.max(0, Math.min(1, percent));
      layout();
   }

   @Override
   protected void sizeChanged() { layout(); }

   public void layout() {
      if (widget == null) return;
      if (widget instanceof widgets.GridLayout) {
         widgets.GridLayout g = (widgets.GridLayout) widget;
         widget.t0(Math.max(K(), g.getPrefWidth()), Math.max(y(), g.getPrefHeight()));
      }
      widget.m0(widget.L(), Math.min(0, y() - widget.y()) * (1 - percentY));
   }
}
