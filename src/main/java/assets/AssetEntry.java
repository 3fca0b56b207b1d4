/*
 * Describes one packed asset by type, name and url, and converts between that and a JSON object
 * keyed by the Property names. Each AssetType maps to a directory through its ordinal.
 */
package assets;

import com.badlogic.gdx.utils.JsonValue;

import files.FileNode;

/**
 * Json data structure for asset files.
 *
 */
public class AssetEntry {


    /**
     * Indexed by AssetType ordinal, so entries must stay in the same order as the enum constants;
     * for example, textureAtlasPreload maps to preload/texture/pack.
     */
    public static String[] DIRECTORIES = {
            "preload/texture/pack", "preload/texture/normal", "preload/font",
            "texture/pack", "texture/normal", "font", "spine", "effect/pack/effect", "effect/normal",
            "audio/sound", "audio/music"
    };

    public AssetType type;
    public String name, url;

    public AssetEntry(AssetType type) {
        this.type = type;
    }

    public static String directoryOf(AssetType assetType) {
        return DIRECTORIES[assetType.ordinal()];
    }

    /**
     * Builds the JSON from the given file's name and path, not from this entry's own fields.
     */
    public JsonValue toJson(FileNode file) {
        JsonValue root = new JsonValue(JsonValue.ValueType.object);
        root.addChild(AssetEntry.Property.name.name(), new JsonValue(file.name()));
        root.addChild(AssetEntry.Property.url.name(), new JsonValue(file.path()));
        return root;
    }

    public AssetEntry(AssetType type, JsonValue json) {
        this(type);
        this.name = json.getString(AssetEntry.Property.name.name());
        this.url = json.getString(AssetEntry.Property.url.name());
    }

    public enum AssetType {
        textureAtlasPreload, texturePreload, fontPreload, textureAtlas, texture, font, spine, effectAtlas, effect, sound, music
    }

    public enum Property {
        name, url
    }
}
