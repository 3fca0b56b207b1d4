/*
 * Static helpers that parse JSON with one shared JsonReader and write a JsonValue as
 * pretty-printed text. saveJsonAsync runs writeJson on the calling thread inside
 * SafeRunner.runOrLog, so a failed write is logged under Error Save Json instead of thrown.
 */
package app.ui;

/**
 * Static helpers for reading and writing JSON files.
 */
public class JsonStore {

    public static com.badlogic.gdx.utils.JsonReader reader = new com.badlogic.gdx.utils.JsonReader();
    public static com.badlogic.gdx.utils.Json writer;
    static {
        writer = new com.badlogic.gdx.utils.Json();
        // With prototypes off, every field is written even when it equals its default. Ignoring
        // unknown fields lets reads skip JSON keys that have no matching Java field.
        writer.setUsePrototypes(false);
        writer.setIgnoreUnknownFields(true);
    }

    public static void writeJson(String path, com.badlogic.gdx.utils.JsonValue value) {
        String output = value.prettyPrint(com.badlogic.gdx.utils.JsonWriter.OutputType.json, 1);
        l2.i_2.e.e(path).A(output, false);
    }

    public static com.badlogic.gdx.utils.JsonValue readJson(String asset) {
        return readJsonFile(l2.i_2.e.a(asset));
    }

    public static com.badlogic.gdx.utils.JsonValue readJsonFile(s2.a_2 file) {
        return passThrough(reader.parse(file));
    }

    public static void saveJsonAsync(String name, com.badlogic.gdx.utils.JsonValue json) {
        SafeRunner.runOrLog(() -> writeJson(name, json), "Save Json");
    }

    public static com.badlogic.gdx.utils.JsonValue passThrough(com.badlogic.gdx.utils.JsonValue value) { return value; }

}
