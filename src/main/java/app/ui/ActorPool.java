package app.ui;

public class ActorPool {
    public l3.b_2 template;
    public p3.p_2<l3.b_2> pool;

    public ActorPool(int initial, int max) {
        pool = new p3.p_2<l3.b_2>(initial, max) {
            @Override
            public l3.b_2 e() {
                // Every object the pool creates is this one shared field, and it is null until
                // template is assigned.
                return template;
            }
        };
    }

    public void free(l3.b_2 actor) {
        pool.b(actor);
    }

    public l3.b_2 obtain() {
        return pool.f();
    }

    public l3.b_2 obtainInto(l3.e_2 stage) {
        l3.b_2 a = obtain();
        stage.H0(a);
        return a;
    }

    public int getFreeCount() {
        return pool.d();
    }


}
