// Stand-in for the engine's Android backend configuration (libGDX AndroidApplicationConfiguration).
package q2;

public class b_2 {
   // Set by the launcher; the stand-in has no window flags or sensors for them to switch.
   public boolean o, s;
}
