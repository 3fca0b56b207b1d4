package app.ui;

/**
 * Static helpers for reading and writing JSON files.
 */
public class JsonStore {

    public static com.badlogic.gdx.utils.e_2 reader = new com.badlogic.gdx.utils.e_2();
    public static com.badlogic.gdx.utils.d_2 writer;
    static {
        writer = new com.badlogic.gdx.utils.d_2();
        writer.r(false);
        writer.o(true);
    }

    public static void writeJson(String path, com.badlogic.gdx.utils.f_2 value) {
        String output = value.e0(com.badlogic.gdx.utils.g_2.json, 1);
        l2.i_2.e.e(path).A(output, false);
    }

    public static com.badlogic.gdx.utils.f_2 readJson(String asset) {
        return readJsonFile(l2.i_2.e.a(asset));
    }

    public static com.badlogic.gdx.utils.f_2 readJsonFile(s2.a_2 file) {
        return passThrough(reader.a(file));
    }

    public static void saveJsonAsync(String name, com.badlogic.gdx.utils.f_2 json) {
        // Runs immediately on the calling thread. Any exception is logged as "Error Save Json ---
        // <message>" and not rethrown.
        SafeRunner.runOrLog(() -> writeJson(name, json), "Save Json");
    }

    /**
     * Returns its argument unchanged.
     */
    public static com.badlogic.gdx.utils.f_2 passThrough(com.badlogic.gdx.utils.f_2 value) { return value; }

}
