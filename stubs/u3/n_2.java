// Stand-in for the engine's skeleton (Spine Skeleton): its data and current skin.
package u3;

public class n_2 {
   public final o_2 data;
   public String skin;

   public n_2(o_2 data) {
      this.data = data;
   }

   public void setSkin(String name) {
      if (!data.skins.contains(name, false)) throw new IllegalArgumentException("Skin not found: " + name);
      skin = name;
   }
}
