// Stand-in for the engine's skeleton data (Spine SkeletonData): the animation and skin names of a skeleton .json.
package u3;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public class o_2 {
   public final Array<String> animations = new Array<>(), skins = new Array<>();

   public o_2(JsonValue root) {
      JsonValue list = root.get("animations");
      for (JsonValue v = list == null ? null : list.child; v != null; v = v.next) animations.add(v.name);
      list = root.get("skins");
      for (JsonValue v = list == null ? null : list.child; v != null; v = v.next)
         skins.add(v.name != null ? v.name : v.getString("name"));
   }
}
