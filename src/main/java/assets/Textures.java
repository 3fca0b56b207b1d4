/*
 * All four fields name the same Region object, so a change made through one name is seen through
 * every other.
 */
package assets;

import graphics.Region;

/**
 * A white 1 x 1 region that screens tint and stretch into solid rectangles (shades, backdrops,
 * rules); the code names it by its uses.
 */
public class Textures {
    public static Region pixel = new Region(new t2.m_2(1, 1), 0, 0, 1, 1), BACKGROUND = pixel, atlas = pixel,
        blank = pixel;
}
