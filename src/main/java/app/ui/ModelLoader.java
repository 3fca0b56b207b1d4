/*
 * Builds a w3.a_2 from the model ThreadBridge.readModel returns, wrapping its root once as source
 * and once as target. Every model shares the one static serializer.
 */
package app.ui;

import app.assets.TextureLoader;
import assets.ThreadBridge;

public class ModelLoader {

    public static u3.q_2 serializer = new u3.q_2() {};

    public static w3.a_2 loadModel(String name){
        TextureLoader.LoadResult load = ThreadBridge.readModel(name);
        u3.o_2 root = load.root;

        u3.b_2 source = new u3.b_2(
                new u3.c_2(load.root));
        u3.n_2 target =  new u3.n_2(root);

        return new w3.a_2(serializer, target, source);
    }

}
