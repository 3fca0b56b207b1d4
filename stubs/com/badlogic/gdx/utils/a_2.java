// Stand-in for the engine's array map (libGDX ArrayMap): keys a, values b, count c.
package com.badlogic.gdx.utils;

public class a_2<K, V> {
   public K[] a;
   public V[] b;
   public int c;

   @SuppressWarnings("unchecked")
   public a_2(Class<K> keyType, Class<V> valueType) {
      a = (K[]) java.lang.reflect.Array.newInstance(keyType, 16);
      b = (V[]) java.lang.reflect.Array.newInstance(valueType, 16);
   }

   public void put(K key, V value) {
      if (c == a.length) {
         a = java.util.Arrays.copyOf(a, c * 2);
         b = java.util.Arrays.copyOf(b, c * 2);
      }
      a[c] = key;
      b[c++] = value;
   }
}
