// Stand-in for the engine's shader program (libGDX ShaderProgram): keeps its sources and uniforms, compiles nothing.
package g3;

import java.util.HashMap;
import java.util.Map;

public class n_2 {
   public static boolean t = true;
   public final String vertex, fragment;
   public final Map<String, Object> uniforms = new HashMap<>();

   public n_2(String vertex, String fragment) {
      this.vertex = vertex;
      this.fragment = fragment;
   }

   public void k0(String name, float value) {
      uniforms.put(name, value);
   }

   public void m0(String name, i3.o_2 value) {
      uniforms.put(name, new i3.o_2(value));
   }
}
