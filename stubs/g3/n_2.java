// Stand-in for the engine's shader program (libGDX ShaderProgram): compiles nothing and keeps no uniforms, as nothing draws.
package g3;

public class n_2 {
   public static boolean t = true;

   public n_2(String vertex, String fragment) {
   }

   public void k0(String name, float value) {
   }

   public void m0(String name, i3.o_2 value) {
   }
}
