// Stand-in for the engine's JSON value under its obfuscated name, handed on to gdx's real JsonValue.
package com.badlogic.gdx.utils;

public class f_2 extends JsonValue {
   public f_2(ValueType type) {
      super(type);
   }

   // Takes over the children of a parsed object or array (the files read are).
   public f_2(JsonValue value) {
      super(value.type());
      child = value.child;
      size = value.size;
      for (JsonValue c = child; c != null; c = c.next) c.parent = this;
   }

   // Pretty print.
   public String e0(g_2 outputType, int singleLineColumns) {
      return prettyPrint(JsonWriter.OutputType.valueOf(outputType.name()), singleLineColumns);
   }
}
