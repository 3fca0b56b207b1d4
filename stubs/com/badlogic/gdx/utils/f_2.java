// Stand-in for the engine's JSON value under its obfuscated name, handed on to gdx's real JsonValue.
package com.badlogic.gdx.utils;

public class f_2 extends JsonValue {
   public f_2(ValueType type) {
      super(type);
   }

   // Takes over the children of a parsed object or array.
   public f_2(JsonValue value) {
      super(value.type());
      if (value.isObject() || value.isArray()) {
         child = value.child;
         size = value.size;
         for (JsonValue c = child; c != null; c = c.next) c.parent = this;
      } else if (value.isString()) {
         set(value.asString());
      } else if (value.isDouble()) {
         set(value.asDouble(), null);
      } else if (value.isLong()) {
         set(value.asLong(), null);
      } else if (value.isBoolean()) {
         set(value.asBoolean());
      }
   }

   // Pretty print.
   public String e0(g_2 outputType, int singleLineColumns) {
      return prettyPrint(JsonWriter.OutputType.valueOf(outputType.name()), singleLineColumns);
   }
}
