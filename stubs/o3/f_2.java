// Stand-in for the engine's drawable (o3.f_2): the insets and minimum size it reports, and a draw.
package o3;

public interface f_2 {
   float a();
   void f(float leftWidth);
   float b();
   void g(float rightWidth);
   float l();
   void c(float topHeight);
   float d();
   void k(float bottomHeight);
   float e();
   void m(float minWidth);
   float n();
   void h(float minHeight);
   void i(u2.a_2 batch, float x, float y, float width, float height);
}
