/*
 * An image actor that carries a collision shape. initLabel sets the image by name, builds a rect
 * and a rotated polygon of the given size, and marks the polygon active so getShape returns it.
 * The heading is the vector (0, 1) passed through e with the angle, and moveAlong steps the
 * position along it by frameDelta. Each a0 call moves the active shape to the player X plus L()
 * and offsetX, and to N() plus offsetY, so the shape follows the actor.
 */
package app.ui;

import app.screens.GameplayScene;

public class LabelSprite extends n3.d_2 {
    public float offsetX, offsetY;
    public i3.m_2 rect;
    public i3.j_2 polygon;
    public i3.o_2 direction;
    public boolean polygonActive = false;

    public static i3.j_2 createPolygon(i3.m_2 rect, float angle) {
        i3.j_2 polygon = new i3.j_2(new float[]{
                0, 0,
                rect.width, 0,
                rect.width, rect.height,
                0, rect.height
        }
        );
        polygon.setOrigin(rect.width / 2, rect.height / 2);
        polygon.setRotation(angle);
        polygon.setPosition(rect.x, rect.y);
        return polygon;
    }

    public collision.Hittable getShape() {
        return polygonActive ? polygon : rect;
    }

    public void initLabel(String label, float startX, float startY, int align, int scale, int width, int height, float startAngle) {
        // The division is on ints before widening: width 41 gives -20, not -20.5.
        offsetX = -width / 2;
        offsetY = -height / 2;
        rect = new i3.m_2(startX, startY, width, height);
        m0(startX, startY);
        GameUtils.addLabel(this, label);
        polygonActive = true;
        polygon = createPolygon(rect, startAngle);
        direction = new i3.o_2(0, 1).e(startAngle);
        // The cast truncates, e.g. 45.7 becomes 45, and direction is recomputed from that
        // truncated value, replacing the one set just above.
        setAngle((int) startAngle);
    }

    public void setPositionAngle(float toX, float toY, float angle) {
        m0(toX, toY);
        direction = new i3.o_2(0, 1).e(angle);
        o0(angle);
    }

    public void setAngle(int angle) {
        direction = new i3.o_2(0, 1).e(angle);
        o0(angle);
    }

    public void moveAlong(float travelled) {
        // The step is direction times travelled times frameDelta(): 300 at 1/60 s with scale 1 moves
        // 5 units.
        i3.o_2 point = new i3.o_2(L(), N()).a(new i3.o_2(direction).g(travelled * GameUtils.frameDelta()));
        m0(point.a, point.b);
    }

    public void a0() {
        super.a0();
        float x = GameplayScene.instance.getPlayerX() + L() + offsetX,
                y = N() + offsetY;

        if (!polygonActive) {
            rect.setPosition(x, y);
        } else {
            polygon.setPosition(x, y);
        }
    }

    public void s(u2.a_2 batch, float parentAlpha) {
        super.s(batch, parentAlpha);
    }

}
