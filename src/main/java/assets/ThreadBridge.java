/*
 * The constructor fills a name-to-image table, and static lookups go through the last-made
 * instance, so one must be constructed before any static call. The preload images are read at
 * once; the Runnable handed to the caller reads the rest whenever it is run. Images are not
 * decoded here: only each PNG's 24-byte header is read to size the table entry. Regions, fonts,
 * effects and models are built anew on each request.
 */
package assets;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.ObjectMap;

import app.assets.TextureLoader;
import app.ui.GameUtils;
import graphics.Region;

/**
 * The game's assets, loaded through the manifest data/assets.txt that its AssetPacker indexes:
 * first the loading screen's images (texturePreload), then, when the loading screen runs the
 * Runnable it was handed, everything else. Assets are asked for by file name without extension.
 * How art is found: an image N is one PNG, texture/normal/N.png (the loading screen's in
 * preload/texture/normal), listed in the manifest under "texture" ("texturePreload") as
 * {"name": "N.png", "url": "texture/normal/N.png"}; each request gets its own region over it,
 * sized by the PNG. An effect N is effect/normal/N.p (its "- Duration -" lowMax, in ms); the
 * model N is spine/N.json; the font N is font/N.fnt. Sounds and music are made by name.
 */
public class ThreadBridge implements TextureLoader {
    public static ThreadBridge instance;
    public AssetPacker packer = new AssetPacker();
    public HashMap<String, t2.m_2> textures = new HashMap<>();

    public ThreadBridge(GameUtils.Action<Runnable> onPreloaded) {
        // Every static lookup reads instance, so it is set before any loading starts.
        instance = this;
        loadTextures(AssetEntry.AssetType.texturePreload);
        onPreloaded.accept(() -> loadTextures(AssetEntry.AssetType.texture));
    }

    public final void loadTextures(AssetEntry.AssetType type) {
        ObjectMap<String, AssetEntry> entries = packer.entriesByType.get(type);
        // A type missing from the manifest loads nothing.
        if (entries == null) return;
        for (AssetEntry entry : entries.values()) {
            // A PNG's width and height are the big-endian ints at bytes 16 and 20.
            byte[] head = new byte[24];
            try (InputStream in = l2.i_2.e.a(entry.url).read()) {
                // read may return fewer bytes than asked, so the loop continues until all 24 are
                // in. Reaching the end of the stream first means the file is too short.
                for (int n = 0, r; n < 24; n += r) {
                    if ((r = in.read(head, n, 24 - n)) < 0) throw new IOException("short file");
                }
            } catch (IOException e) {
                // Any read failure stops the whole load and reports the image's url.
                throw new GdxRuntimeException("Can't read image: " + entry.url, e);
            }
            // Entries are keyed by name without its extension, so "car.png" is stored under "car".
            // A later entry with the same base name replaces an earlier one.
            textures.put(baseName(entry.name), new t2.m_2(readInt(head, 16), readInt(head, 20)));
        }
    }

    public static int readInt(byte[] b, int at) {
        // Masking each byte with 255 stops sign extension; for example, bytes 0, 0, 1, 0 give 256.
        return (b[at] & 255) << 24 | (b[at + 1] & 255) << 16 | (b[at + 2] & 255) << 8 | b[at + 3] & 255;
    }

    public static String baseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Only the last dot counts: "a.b.png" becomes "a.b", and a name with no dot is kept whole.
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String url(AssetEntry.AssetType type, String name) {
        ObjectMap<String, AssetEntry> entries = instance.packer.entriesByType.get(type);
        if (entries != null) {
            // A linear scan of the type's entries, in which the first match wins.
            for (AssetEntry entry : entries.values()) {
                if (baseName(entry.name).equals(name)) return entry.url;
            }
        }
        // Also reached when the manifest has no entries of that type.
        throw new GdxRuntimeException("No " + type + " named " + name + " in the manifest");
    }

    /** A region of its own (callers crop it) over the whole image. */
    public static Region getRegion(String name) {
        t2.m_2 texture = instance.textures.get(name);
        if (texture == null) throw new GdxRuntimeException("No image named " + name);
        return new Region(texture, 0, 0, texture.width, texture.height);
    }

    public static Region findRegion(String name) {
        return getRegion(name);
    }

    public static Region loadRegion(String name) {
        return getRegion(name);
    }

    public static com.badlogic.gdx.graphics.g2d.a_2 font(String name) {
        return new com.badlogic.gdx.graphics.g2d.a_2(l2.i_2.e.a(url(AssetEntry.AssetType.font, name)));
    }

    public static p2.a_2 music(String name) {
        // Music and sounds take the bare name, with no manifest lookup.
        return new p2.a_2(name);
    }

    public static p2.b_2 sound(String name) {
        return new p2.b_2(name);
    }

    public static com.badlogic.gdx.graphics.g2d.d_2 effect(String name) {
        // Reads the whole effect file as text and looks for the first "lowMax:" line after a "-
        // Duration -" header.
        String[] lines = l2.i_2.e.a(url(AssetEntry.AssetType.effect, name)).s().split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().equals("- Duration -")) {
                for (int j = i + 1; j < lines.length; j++) {
                    if (lines[j].startsWith("lowMax:")) {
                        // lowMax is in milliseconds, so dividing by 1000 gives seconds; "lowMax:
                        // 1500" gives 1.5.
                        return new com.badlogic.gdx.graphics.g2d.d_2(Float.parseFloat(lines[j].substring(7).trim()) / 1000f);
                    }
                }
            }
        }
        // Also reached when a header is found but no lowMax line follows it.
        throw new GdxRuntimeException("Effect without a duration: " + name);
    }

    public static LoadResult readModel(String name) {
        return new LoadResult(new u3.o_2(new JsonReader().parse(l2.i_2.e.a(url(AssetEntry.AssetType.spine, name)))));
    }

    public static void dispose() {
        // Only the table is emptied; instance stays set.
        if (instance != null) instance.textures.clear();
    }
}
