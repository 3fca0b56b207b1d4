/*
 * Wraps a libGDX Pool of l3.b_2 objects whose newObject returns the current template field instead
 * of building one. template must therefore be set before obtain runs on an empty pool. obtainInto
 * also passes each obtained object to stage.H0.
 */
package app.ui;

public class ActorPool {
    public l3.b_2 template;
    public com.badlogic.gdx.utils.Pool<l3.b_2> pool;

    public ActorPool(int initial, int max) {
        pool = new com.badlogic.gdx.utils.Pool<l3.b_2>(initial, max) {
            @Override
            public l3.b_2 newObject() {
                return template;
            }
        };
    }

    public void free(l3.b_2 actor) {
        pool.free(actor);
    }

    public l3.b_2 obtain() {
        return pool.obtain();
    }

    public l3.b_2 obtainInto(l3.e_2 stage) {
        l3.b_2 a = obtain();
        stage.H0(a);
        return a;
    }

    public int getFreeCount() {
        return pool.getFree();
    }


}
