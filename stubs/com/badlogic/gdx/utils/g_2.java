// Stand-in for the engine's JSON output type (libGDX JsonWriter.OutputType); names match gdx's.
package com.badlogic.gdx.utils;

public enum g_2 {
   json, javascript, minimal
}
