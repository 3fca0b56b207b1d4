// Stand-in for androidx Lifecycle (obfuscated d_2) with its Event enum (a_2), the value type of h_2.
package androidx.lifecycle;

public abstract class d_2 {
   public enum a_2 {
      ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
   }
}
