/*
 * LoadResult wraps the root object that ThreadBridge.readModel builds from a model's JSON.
 */
package app.assets;

/**
 * The asset loader's other name (assets.ThreadBridge implements it); it holds what a model load
 * hands back.
 */
public interface TextureLoader {
    class LoadResult {
        public u3.o_2 root;

        public LoadResult(u3.o_2 root) {
            this.root = root;
        }
    }
}
