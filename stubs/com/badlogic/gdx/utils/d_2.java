// Stand-in for the engine's JSON serializer, handed on to gdx's Json.
package com.badlogic.gdx.utils;

public class d_2 extends Json {
   public void r(boolean usePrototypes) {
      setUsePrototypes(usePrototypes);
   }

   public void o(boolean ignoreUnknownFields) {
      setIgnoreUnknownFields(ignoreUnknownFields);
   }
}
