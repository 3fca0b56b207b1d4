/*
 * A stage that, while inactive is false, layers shader passes over its normal drawing, one pass
 * per recorded point. addRipple stores up to two points as Vector3 values whose z starts at 0 and
 * grows by each delta in j. Each point is removed by its own Runnable, handed to k through
 * m3.a_2.e with 0.9f. With no points, s draws normally; otherwise the scene goes into buffers[0],
 * and each point's pass reads one buffer and feeds the next.
 */
package app.ui;

import app.screens.GameplayScene;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class TransitionStage extends l3.e_2 {
    public g3.b_2[] buffers;
    public u2.i_2 quad;
    public g3.n_2 shader;
    public Array<Vector3> snapshots;
    public i3.o_2 tempVec;
    public static TransitionStage instance;
    public String vertexSource, fragmentSource;

    /**
     * Starts true, so addRipple and j do nothing until it is set to false.
     */
    public static boolean inactive = true;

    public TransitionStage() {
        super();
        quad = new u2.i_2();
        tempVec = new i3.o_2();
        snapshots = new Array<>();
        vertexSource = l2.i_2.e.a("shader/vertex.glsl").s();
        fragmentSource = l2.i_2.e.a("shader/fragment.glsl").s();
        shader = new g3.n_2(vertexSource, fragmentSource);
        g3.n_2.t = false;

        buffers = new g3.b_2[2];
        for (int i = 0; i < 2; i++) {
            // Sized from ScreenManager.width and height, so ScreenManager must be constructed
            // first; before that both are 0.
            buffers[i] = new g3.b_2(com.badlogic.gdx.graphics.Pixmap.Format.RGB888, ScreenManager.width, ScreenManager.height, true);

        }
    }

    public static TransitionStage getInstance() {
        if (instance == null) {
            instance = new TransitionStage();
        }
        return instance;
    }

    public void addRipple(float x, float y) {
        if (inactive) {
            return;
        }
        // Caps live points at two, so a third call while two are stored is dropped. The loop in s
        // depends on this, since it writes buffers[i + 1] and buffers has two entries.
        if (snapshots.size > 1) {
            return;
        }
        Vector3 snapshot = new Vector3(x, y, 0);
        snapshots.add(snapshot);

        m3.k_2 removal = new m3.k_2();
        removal.i(new Runnable() {
            @Override
            public void run() {
                // Identity removal takes out exactly this Vector3, even if another point has the
                // same coordinates.
                snapshots.removeValue(snapshot, true);
            }
        });

        k(m3.a_2.e(0.9f, removal));
    }

    public void j(float delta) {
        super.j(delta);
        if (inactive) return;
        for (int i = 0; i < snapshots.size; i++) {
            Vector3 snapshot = snapshots.get(i);
            // z is what the shader receives as time; e.g. three frames of 1/60 give 0.05.
            snapshot.z += delta;
        }
    }


    public void s(u2.a_2 batch, float parentAlpha) {
        if (snapshots.size == 0) {
            super.s(batch, parentAlpha);
        } else {
            batch.b();

            buffers[0].P();
            {
                batch.P();
                l2.i_2.f.c(0.0f, 0.0f, 0.0f, 1);

                // color buffer bit
                l2.i_2.f.I(16384);

                super.s(batch, parentAlpha);

                batch.b();
            }
            buffers[0].b();

            batch.P();

            if (snapshots.size == 1) {
                batch.I(shader);
                tempVec
                        .h(snapshots.get(0).x, snapshots.get(0).y);
                // Divides by the fixed 720 by 1280 size, e.g. (360, 640) becomes (0.5, 0.5) for
                // center.
                tempVec.a /= ScreenManager.width;
                tempVec.b /= ScreenManager.height;

                shader.k0("time", snapshots.get(0).z);
                shader.m0("center", tempVec);

                t2.m_2 temp = buffers[0].V();
                quad.o(temp);
                quad.a(false, true);

                batch.R(quad, -GameplayScene.instance.getPlayerX(), 0, ScreenManager.width, ScreenManager.height);
                batch.I(null);
            } else {
                batch.b();


                int a = 0;
                // Pass i reads buffers[i] and writes buffers[i + 1]. With two points only i = 0
                // runs, so the first point's pass fills buffers[1].
                for (int i = 0; i < snapshots.size - 1; i++) {

                    buffers[i + 1].P();

                    batch.P();

                    l2.i_2.f.c(0.0f, 0.0f, 0.0f, 1);
                    l2.i_2.f.I(16384);

                    batch.I(shader);
                    tempVec
                            .h(snapshots.get(i).x, snapshots.get(i).y);
                    tempVec.a /= ScreenManager.width;
                    tempVec.b /= ScreenManager.height;

                    shader.k0("time", snapshots.get(i).z);
                    shader.m0("center", tempVec);

                    t2.m_2 texBuffer = buffers[i].V();
                    quad.o(texBuffer);
                    quad.a(false, true);

                    batch.R(quad, -GameplayScene.instance.getPlayerX(), 0, ScreenManager.width, ScreenManager.height);
                    batch.I(null);
                    batch.b();
                    buffers[i + 1].b();
                    a = i + 1;
                }
                batch.P();
                batch.I(shader);
                tempVec
                        .h(snapshots.get(snapshots.size - 1).x, snapshots.get(snapshots.size - 1).y);
                tempVec.a /= ScreenManager.width;
                tempVec.b /= ScreenManager.height;

                shader.k0("time", snapshots.get(snapshots.size - 1).z);
                shader.m0("center", tempVec);

                // The newest point's pass reads buffers[a], which is 1 with two points, so both
                // passes stack.
                t2.m_2 temp = buffers[a].V();
                quad.o(temp);
                quad.a(false, true);

                batch.R(quad, -GameplayScene.instance.getPlayerX(), 0, ScreenManager.width, ScreenManager.height);
                batch.I(null);
            }
        }


    }
}
