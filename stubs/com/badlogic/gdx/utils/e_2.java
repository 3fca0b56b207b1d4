// Stand-in for the engine's JSON reader, handed on to gdx's JsonReader.
package com.badlogic.gdx.utils;

public class e_2 extends JsonReader {
   // Parses a file.
   public f_2 a(com.badlogic.gdx.files.FileHandle file) {
      JsonValue value = parse(file);
      return value == null ? null : new f_2(value);
   }
}
