// Stand-in for the engine's image actor (n3.d_2; widgets.Actor is its readable name): a drawable shown at the actor's size; draws nothing.
package n3;

public class d_2 extends scene.Node {
   private o3.f_2 drawable;

   public d_2() { }

   public d_2(u2.i_2 region) { this(region == null ? null : new o3.l_2(region)); }

   public d_2(o3.f_2 drawable) {
      J0(drawable);
      if (drawable != null) t0(drawable.e(), drawable.n());
   }

   public void J0(o3.f_2 d) { drawable = d; }
   public void setDrawable(o3.f_2 d) { J0(d); }
   /**
    * Ignored here; libGDX's Image places its drawable by this alignment.
    */
   public void setAlignment(int align) { }

   /** An image's text is its name tag. */
   public void setText(String text) { j0(text); }
   public String getText() { return z(); }
}
