/*
 * A ToggleableNode that carries a collision shape, either a rect or a rotated polygon, with
 * polygonActive choosing which one is used. initRect or initPolygon must run before a0, setRect or
 * getShape, since they create rect and polygon; initFromTexture also builds an image through
 * ActorBuilder. Each a0 call moves the active shape to the player X plus L() and offsetX, and to
 * N() plus offsetY. overlaps compares two shapes, turning any rect into an unrotated polygon
 * unless both sides are rects.
 */
package app.ui;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import app.screens.GameplayScene;

public class ShapeSprite extends ToggleableNode {
    static {
        // the created instance is not kept
        new com.badlogic.gdx.graphics.glutils.e_2();
    }

    public i3.m_2 rect;
    public float offsetX, offsetY;
    public i3.j_2 polygon;
    public i3.o_2 direction;
    public boolean polygonActive = false;

    public static boolean overlaps(com.badlogic.gdx.math.Shape2D left, com.badlogic.gdx.math.Shape2D right) {
        // Two rects use the rect's own overlaps, and any other mix goes through
        // overlapConvexPolygons. A Shape2D that is neither i3.m_2 nor i3.j_2 throws
        // ClassCastException.
        if (left instanceof i3.m_2 && right instanceof i3.m_2) {
            return ((i3.m_2) left).overlaps((i3.m_2) right);
        }
        i3.j_2 leftPoly = null, rightPoly = null;
        if (left instanceof i3.m_2) {
            leftPoly = toPolygon((i3.m_2) left, 0);
        }
        if (right instanceof i3.m_2) {
            rightPoly = toPolygon((i3.m_2) right, 0);
        }

        return com.badlogic.gdx.math.Intersector.overlapConvexPolygons(
                (leftPoly == null ? (i3.j_2) left : leftPoly),
                (rightPoly == null ? (i3.j_2) right : rightPoly));
    }

    /**
     * Builds a new polygon from the rect's current fields on every call. setOrigin gets half the extent,
     * e.g. 40 x 20 gives 20, 10.
     */
    public static i3.j_2 toPolygon(i3.m_2 rect, float angle) {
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

    public collision.Hittable getShape() {
        return polygonActive ? polygon : rect;
    }

    public boolean overlapsShape(com.badlogic.gdx.math.Shape2D other) {
        return overlaps(getShape(), other);
    }

    public void initRect(float startX, float startY, int width, int height) {
        // Integer division: width 41 gives -20, whereas setRect below divides floats and gives
        // -20.5.
        offsetX = -width / 2;
        offsetY = -height / 2;
        rect = new i3.m_2(startX, startY, width, height);
        m0(startX, startY);
    }

    public void initPolygon(float startX, float startY, int width, int height, float angle) {
        // Only initPolygon sets polygonActive; initRect and initFromTexture leave it as it was.
        initRect(startX, startY, width, height);
        polygonActive = true;
        polygon = toPolygon(rect, angle);
        direction = new i3.o_2(0, 1).e(angle);
        o0(angle);
    }

    public void initFromTexture(String imageId, float centerX, float centerY, int width, int height) {
        ActorBuilder.ofImage(imageId)
                .setPosition(0, 0)
                .addModifier(this);
        initRect(centerX, centerY, width, height);
    }

    public void setRect(float x, float y, float width, float height) {
        offsetX = -width / 2;
        offsetY = -height / 2;
        rect.set(x, y, width, height);
        m0(x, y);
    }

    public void setSize(int width, int height) {
        // Only the shape chosen by polygonActive is touched, and offsetX and offsetY keep their
        // old values.
        if (polygonActive) {
            polygon.setOrigin(width, height);
        } else {
            rect.setSize(width, height);
        }
    }

    public void rotatePolygon(float angle) {
        // Does nothing until initPolygon has built a polygon.
        if (polygon == null) {
            return;
        }
        // rect takes the polygon's current position, as a0 last set it, and keeps its size, so the
        // rebuilt polygon starts where the old one stood. direction and o0 are not updated.
        rect.set(polygon.getX(), polygon.getY(), rect.width, rect.height);
        polygon = toPolygon(rect, angle);
    }

    public void s(u2.a_2 batch, float parentAlpha) {
        super.s(batch, parentAlpha);
    }

}
