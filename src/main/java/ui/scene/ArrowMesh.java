/*
 * Builds and draws a textured arrow as up to three quads cut from a rectangular texture region.
 * drawMirrored turns negative sizes into a -1 scale and calls updateShape. updateShape skips work
 * when nothing changed; otherwise it finds where a ray from the box centre leaves the box and
 * places up to twelve vertices through setVertex and writeVertex. The vertex array is shared
 * state: positions and texture coordinates are rewritten on each rebuild, while the colour slot is
 * written only by setPackedColor.
 */
package ui.scene;

/**
 * Arrow-shaped mesh cut from a texture region, with rotation and mirroring support.
 */
public class ArrowMesh implements o3.f_2 {

    public float arrowAngle;
    public float originX;
    public float originY;
    public float offsetX;
    public float width;
    public float height;
    public float offsetY;
    /**
     * Twelve vertices of five floats each: x, y, colour (set only by setPackedColor), u, v. Every
     * four vertices make one quad, so at most three quads fit.
     */
    public final float[] vertices = new float[4 * 15];
    /**
     * Forces the next updateShape to rebuild. It starts true, so the first draw always fills the
     * vertices, and setScale sets it again whenever the scale changes.
     */
    public boolean dirty = true;

    public int shapeType = 0; // Number of quads to draw

    public t2.m_2 texture;
    /**
     * Added to the caller's angle before the sine and cosine are taken, so an angle of 0 points
     * along 270 degrees.
     */
    public float rotation = 270f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float startX, startY, endX, endY;
    public float spanX, spanY;

    public float margin = 0F;
    public float padding = 0F;
    public float alpha = 0F;
    public float tint = 0F;
    public float insetX = 0F;
    public float insetY = 0F;

    public ArrowMesh(u2.i_2 texture) {
        this.texture = texture.f();
        startX = texture.g();
        startY = texture.i();
        endX = texture.h();
        endY = texture.j();
        // Span of the region in texture space; setVertex multiplies it by each vertex's fraction
        // of the box. For example, u from 0.25 to 0.5 gives a span of 0.25.
        spanX = endX - startX;
        spanY = endY - startY;
        width = texture.c();
        height = texture.b();
        // setVertex and writeVertex never touch slot 2, so the colour stays until setPackedColor runs
        // again.
        setColor(t2.b_2.e);
    }

    public void updateShape(float x, float y, float width, float height, float angleDeg, float u, float v, float u2, float v2) {
        if (!dirty && this.originX == x && this.originY == y && this.arrowAngle == angleDeg
                && this.width == width && this.height == height
                && this.startX == u && this.startY == v && this.endX == u2 && this.endY == v2)
            return;

        // Stored before any vertex is placed, because setVertex reads originX, originY, width,
        // height, startX and startY to map positions to texture coordinates.
        this.originX = x;
        this.originY = y;
        this.width = width;
        this.height = height;
        this.arrowAngle = angleDeg;
        this.startX = u;
        this.startY = v;
        this.endX = u2;
        this.endY = v2;

        float halfL = width * 0.5f;
        float halfW = height * 0.5f;
        float x1 = x + halfL;
        float y1 = y + halfW;
        float x2 = x + width;
        float y2 = y + height;

        float totalAngle = rotation + angleDeg;
        float rcos = com.badlogic.gdx.math.MathUtils.cosDeg(totalAngle);
        float rsin = com.badlogic.gdx.math.MathUtils.sinDeg(angleDeg + rotation);

        // These are the distances along the ray to a side edge and to the top or bottom edge. When
        // a component is zero, 1e8 makes the other distance win, and t, the nearer one, is where
        // the ray leaves the box. Example: a total angle of 0 and a width of 100 give rcos 1, rsin
        // 0, txL 50, t 50, tx 50 and ty 0.
        float txL = rcos != 0 ? Math.abs(halfL / rcos) : 1e8f;
        float tyW = rsin != 0 ? Math.abs(halfW / rsin) : 1e8f;
        float t = Math.min(txL, tyW);

        float tx = rcos * t;
        float ty = rsin * t;

        // Offsets step by five, one vertex each: offsets 0 to 15 form the first quad, 20 to 35 the
        // second and 40 to 55 the third.
        setVertex(vertices, 5, x1, y);
        if (rcos >= 0) {
            setVertex(vertices, 15, x, y2);
            setVertex(vertices, 0, x1, y2);
            setVertex(vertices, 10, x, y);

            setVertex(vertices, 30, x1, y1);
            setVertex(vertices, 35, x1, y2);

            // The ray hits a side edge first. In the example above, vertex 20 goes to the far
            // corner and vertex 25 to (x2, y1), so two quads are drawn.
            if (txL < tyW) {
                setVertex(vertices, 20, x2, y2);
                setVertex(vertices, 25, x2, y1 + ty);
                shapeType = 2;
            } else if (rsin > 0) {
                setVertex(vertices, 25, x1 + tx, y2);
                setVertex(vertices, 20, x1 + tx * 0.5f, y2);
                shapeType = 2;
            } else {
                setVertex(vertices, 20, x2, y2);
                setVertex(vertices, 25, x2, y);

                setVertex(vertices, 55, x1, y1);
                setVertex(vertices, 40, x2, y);
                setVertex(vertices, 50, x1 + tx, y);
                setVertex(vertices, 45, x1 + tx * 0.5f, y);
                shapeType = 3;
            }
        } else {
            setVertex(vertices, 0, x1, y1);

            if (txL < tyW) {
                setVertex(vertices, 10, x, y);
                setVertex(vertices, 15, x, y1 + ty);
                shapeType = 1;
            } else if (rsin < 0) {
                setVertex(vertices, 15, x1 + tx, y);
                setVertex(vertices, 10, x1 + tx * 0.5f, y);
                shapeType = 1;
            } else {
                setVertex(vertices, 15, x, y2);
                setVertex(vertices, 10, x, y);
                setVertex(vertices, 25, x1, y1);
                setVertex(vertices, 30, x, y2);
                setVertex(vertices, 35, x1 + tx * 0.5f, y2);
                setVertex(vertices, 20, x1 + tx, y2);
                shapeType = 2;
            }
        }

        dirty = false;
    }

    /**
     * Draws the arrow at the specified position and angle.
     *
     * @param batch the batch to draw with
     * @param x the x-coordinate of the arrow
     * @param y the y-coordinate of the arrow
     * @param angle the rotation angle in degrees
     */
    public void draw(u2.a_2 batch, float x, float y, float angle) {
        drawMirrored(batch, x, y, width, height, angle);
    }

    public void drawMirrored(u2.a_2 batch, float x, float y, float width, float height, float angle) {
        // A negative size sets that axis's scale to -1 (a positive one to 1) and continues with the
        // magnitude.
        setScale(width < 0f ? -1f : 1f, height < 0f ? -1f : 1f);
        if (width < 0f) {
            width = -width;
        }
        if (height < 0f) {
            height = -height;
        }

        updateShape(x, y, width, height, angle, startX, startY, endX, endY);
        // Passes shapeType * 20 floats, which is four vertices of five floats for each quad.
        batch.L(texture, vertices, 0, shapeType * 20);
    }

    public void setPackedColor(float packedColor) {
        for (int i = 0; i < 4 * 3; i++) {
            vertices[i * 5 + 2] = packedColor;
        }
    }

    @Override
    public void i(u2.a_2 batch, float x, float y, float width, float height) {
        // Intentionally empty; the angle-based draw methods are used instead
    }

    public void setColor(t2.b_2 color) {
        setPackedColor(color.j());
    }

    public void setScale(float x, float y) {
        // An unchanged scale leaves dirty alone, so the cached vertices are reused.
        if (scaleX == x && scaleY == y)
            return;
        scaleX = x;
        scaleY = y;
        dirty = true;
    }

    public final void setVertex(float[] verts, int i, float x, float y) {
        // Maps a position by its fraction of the box: x at originX + width/2 gives startX +
        // spanX/2. v is flipped, so the bottom of the box maps to startY + spanY. A zero width or
        // height makes u or v non-finite.
        float u = startX + spanX * ((x - originX) / width);
        float v = startY + spanY * (1f - ((y - originY) / height));
        // Scale position around offset (e.g. center)
        writeVertex(verts, i, x, y, u, v);
    }

    public final void writeVertex(float[] verts, int i, float x, float y, float u, float v) {
        // Scales around originX + offsetX. With scaleX -1, originX 10, offsetX 0 and x 30, the
        // result is 10 - 20 = -10, which mirrors the point.
        verts[i] = originX + offsetX + ((x - originX - offsetX) * scaleX);
        verts[i + 1] = originY + offsetY + ((y - originY - offsetY) * scaleY);
        verts[i + 3] = u;
        verts[i + 4] = v;
    }

    /**
     * The interface accessors from here on only store and return plain fields; none of them sets
     * dirty or touches the vertices.
     */
    @Override
    public float a() {
        return insetX;
    }

    @Override
    public float b() {
        return insetY;
    }

    @Override
    public void c(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public float d() {
        return padding;
    }

    @Override
    public float e() {
        return tint;
    }

    @Override
    public void f(float x) {
        insetX = x;
    }

    @Override
    public void g(float y) {
        insetY = y;
    }

    @Override
    public void h(float margin) {
        this.margin = margin;
    }

    @Override
    public void k(float padding) {
        this.padding = padding;
    }

    @Override
    public float l() {
        return alpha;
    }

    @Override
    public void m(float color) {
        tint = color;
    }

    @Override
    public float n() {
        return margin;
    }
}
