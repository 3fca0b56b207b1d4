/*
 * A droid's laser beam that sways from side to side, scrolls its texture and is drawn as three
 * pieces cut from one region. Each frame, j advances the scroll offset and swings the angle
 * between -30 and 30. fire asks the traffic spawner which vehicle the beam hits and shortens the
 * beam to reach it, and s draws the pieces at the current angle. The segments array, maxLength and
 * scrollOffset are shared between the update and the drawing, and s also clamps scrollOffset to
 * the beam length.
 */
package game.weapon;

import assets.ThreadBridge;
import i3.o_2;
import app.rocket.TrafficSpawner;
import runtime.Stages;
import app.screens.GameplayScene;
import u2.a_2;
import u2.i_2;
import app.ui.GameUtils;
import app.ui.ShapeSprite;
import app.ui.TextActor;

public class DroidLaser extends ShapeSprite {
    public o_2 aimPoint = new o_2(0.0f, 0.0f);
    public float angle;
    public float maxLength = 400.0f;
    public int scrollOffset = 0;
    public int scrollStep = 50;
    /**
     * Head, middle and tail copies of the laser region, all filled by initSegments; s draws
     * nothing while any of them is null.
     */
    public i_2[] segments = new i_2[3];
    public float swaySpeed;
    public int segmentWidth = 27;
    public int segmentHeight = 1150;

    public DroidLaser(float startX, float startY) {
        new TextActor("col").setSizeFrom(this.aimPoint).setSpeed(0.7f).setLoop(true).applyDefaultEffect();
        this.swaySpeed = 20.0f;
        Stages.stage.H0(this);
        initSegments(ThreadBridge.loadRegion("laser0"));
        initPolygon(startX, startY, this.segmentWidth, this.segmentHeight, this.angle);
        setSize(1, 4);
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        if (this.segments[1] != null) {
            // The scroll wrap length is the middle region's height capped at maxLength. Zero
            // becomes 1 so the modulo cannot divide by zero. With height 64 and step 50, the offset
            // goes 0, 50, 36.
            int wrapLength = (int) Math.min(this.segments[1].b(), this.maxLength);
            if (wrapLength == 0) {
                wrapLength = 1;
            }
            this.scrollOffset = (this.scrollOffset + this.scrollStep) % wrapLength;
        }
        float current = this.angle;
        // The sway flips sign once the angle reaches 30 or -30, and each frame moves it by
        // swaySpeed times the frame delta, so swaySpeed 20 with a delta of 0.1 moves it 2 per
        // frame.
        if (current >= 30.0f || current <= -30.0f) {
            this.swaySpeed = -this.swaySpeed;
        }
        this.angle = current + (this.swaySpeed * GameUtils.frameDelta());
        // Direction is rebuilt each frame from (0, 1) and the new angle; s uses it to space the
        // middle and tail pieces.
        this.direction = new o_2(0.0f, 1.0f).e(this.angle);
        this.polygon.setRotation(this.angle);
    }

    /**
     * Fills all three slots with separate new i_2 objects made from the full region, so s can
     * change each piece on its own.
     */
    public final void initSegments(i_2 full) {
        int i = 0;
        while (true) {
            i_2[] regions = this.segments;
            if (i < regions.length) {
                regions[i] = new i_2(full);
                this.segments[i].a(false, true);
                i++;
            } else {
                return;
            }
        }
    }

    public void fire(float x, float y) {
        // With a hit, the length runs from y to the vehicle's N() minus half its y(); with no hit
        // it is the full segmentHeight of 1150.
        l3.b_2 closest = TrafficSpawner.instance.hitVehicle("droidLaser", getShape(), L(), O(2));
        setLength(closest != null ? (closest.N() - (closest.y() / 2.0f)) - y : this.segmentHeight);
        // The given x is shifted by the player's x from the scene; the sprite is then placed 15 to
        // the right of the polygon.
        float wx = x + GameplayScene.instance.getPlayerX();
        m0(wx + 15.0f, y);
        this.polygon.setPosition(wx, y);
    }

    public final void setLength(float length) {
        // maxLength is both the drawn beam length in s and the cap on the scroll wrap length in j.
        this.maxLength = length;
        rotatePolygon(length);
        setSize(1, 4);
    }

    // The beam is drawn as a clipped head piece, repeated middle pieces and a clipped tail piece.
    @Override
    public void s(a_2 batch, float alpha) {
        // Switches the batch to t2.b_2.e only when it is not already set.
        if (!batch.S().equals(t2.b_2.e)) {
            batch.q(t2.b_2.e);
        }
        batch.U(batch.h().rotate(0.0f, 0.0f, 0.0f, this.angle));
        i_2[] regions = this.segments;
        if (regions[1] != null && regions[0] != null && regions[2] != null) {
            // Each piece length is the middle region's height plus 70, and the same value is used
            // as the drawing y.
            int segmentH = regions[1].b() + 70;
            int segmentW = this.segments[1].c();
            int worldX = (int) ((L() - GameplayScene.instance.getPlayerX()) - (segmentW / 2.0f));
            float originX = segmentW / 2;
            float beamLength = this.maxLength;
            float start = this.scrollOffset;
            // With maxLength 400, scrollOffset 30 and segmentH 100, this gives a 30 head, 3
            // middles and a 70 tail, 400 in total.
            int count = (int) ((beamLength - start) / segmentH);
            float residual = (beamLength - start) % segmentH;
            // Clamping keeps the head no longer than the beam, and it writes back into
            // scrollOffset, which j then keeps advancing.
            this.scrollOffset = Math.min((int) start, (int) beamLength);
            int i = this.scrollOffset;
            // An offset of 0 draws no head, and the middle pieces start at the beam's base.
            if (i >= 1) {
                this.segments[0].r(i);
                batch.n(this.segments[0], worldX, segmentH, originX, 0.0f, segmentW, this.scrollOffset, E(), 1.0f, this.angle);
            }
            for (int idx = 0; idx < count; idx++) {
                // The offset is built from the direction and the distance scrollOffset + idx *
                // segmentH, so the pieces are spaced one piece length apart after the head.
                o_2 offset = new o_2(this.direction).d().g(this.scrollOffset + idx * (float) segmentH);
                batch.n(this.segments[1], worldX + offset.a, segmentH + offset.b, originX, 0.0f, segmentW, segmentH, E(), 1.0f, this.angle);
            }
            int tail = (int) residual;
            if (tail >= 1) {
                this.segments[2].r(tail);
                i_2[] tailRegions = this.segments;
                tailRegions[2].t((tailRegions[1].e() + segmentH) - tail);
                o_2 offset2 = new o_2(this.direction).d().g(this.scrollOffset + count * (float) segmentH);
                float laserX = worldX + offset2.a;
                // aimPoint records where the tail is drawn and is only updated when a tail of at
                // least 1 is drawn.
                this.aimPoint = new o_2(laserX, segmentH + offset2.b);
                batch.n(this.segments[2], laserX, segmentH + offset2.b, originX, 0.0f, segmentW, tail, E(), 1.0f, this.angle);
            }
        }
    }
}
