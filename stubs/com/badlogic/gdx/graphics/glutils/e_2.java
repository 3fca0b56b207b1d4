// Stand-in for an engine GL utility that the game makes once and drops; it holds nothing (no GL).
package com.badlogic.gdx.graphics.glutils;

public class e_2 {
}
