// Stand-in for the engine's hash map (libGDX ObjectMap) under its obfuscated name, handed on to gdx's ObjectMap.
package com.badlogic.gdx.utils;

public class k_2<K, V> extends ObjectMap<K, V> {
   // Put.
   public V w(K key, V value) {
      return put(key, value);
   }

   // Get.
   public V h(K key) {
      return get(key);
   }

   // Contains key.
   public boolean b(K key) {
      return containsKey(key);
   }
}
