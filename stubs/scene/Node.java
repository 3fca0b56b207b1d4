// Stand-in: the engine's readable actor name (scene.Node); all of it is in l3.b_2.
package scene;

public class Node extends l3.b_2 {
   // Here rather than on l3.b_2, whose direct subclass app.ui.TextActor declares its own setSize and setWidth.
   public void setSize(float width, float height) { t0(width, height); }
   public void setWidth(float width) { t0(width, y()); }
}
