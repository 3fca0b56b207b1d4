// Stand-in for the engine's array (libGDX Array): b is the size.
package p3;

import java.util.Arrays;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
   public Object[] items = new Object[16];
   public int b;

   // Adds value.
   public void b(T value) {
      if (b == items.length) items = Arrays.copyOf(items, b * 2);
      items[b++] = value;
   }

   @SuppressWarnings("unchecked")
   public T get(int index) {
      if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
      return (T) items[index];
   }

   // Removes the first value equal to (or, with identity, the same as) value.
   public boolean A(T value, boolean identity) {
      for (int i = 0; i < b; i++) {
         if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) {
            System.arraycopy(items, i + 1, items, i, --b - i);
            items[b] = null;
            return true;
         }
      }
      return false;
   }

   @Override
   @SuppressWarnings("unchecked")
   public Iterator<T> iterator() {
      return (Iterator<T>) Arrays.asList(Arrays.copyOf(items, b)).iterator();
   }
}
