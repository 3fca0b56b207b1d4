// Stand-in for the androidx core Pair: hands its work on to android.util.Pair.
package util;

/**
 * Unlike androidx's Pair, which has no superclass, this is an android.util.Pair.
 */
public class Pair<F, S> extends android.util.Pair<F, S> {
   public Pair(F first, S second) {
      super(first, second);
   }

   public static <A, B> Pair<A, B> create(A first, B second) {
      return new Pair<>(first, second);
   }
}
