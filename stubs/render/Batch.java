// Stand-in for the engine's sprite batch (libGDX Batch), readable name: takes draw calls and draws nothing (no GL).
package render;

import com.badlogic.gdx.math.Matrix4;

public class Batch {
   public final t2.b_2 color = new t2.b_2(1, 1, 1, 1);
   public final Matrix4 transform = new Matrix4();

   public void P() {
   }

   public void b() {
   }

   public void I(g3.n_2 shader) {
   }

   public t2.b_2 S() {
      return color;
   }

   public void q(graphics.Colors c) {
      color.set(c);
   }

   public Matrix4 h() {
      return transform;
   }

   public void U(Matrix4 m) {
      transform.set(m);
   }

   public void R(u2.i_2 region, float x, float y, float width, float height) {
   }

   public void n(u2.i_2 region, float x, float y, float originX, float originY, float width, float height,
         float scaleX, float scaleY, float rotation) {
   }

   public void L(t2.m_2 texture, float[] vertices, int offset, int count) {
   }

   /**
    * Both factors are ignored; libGDX's SpriteBatch keeps them for later draws.
    */
   public void setBlendFunction(int src, int dst) {
   }
}
