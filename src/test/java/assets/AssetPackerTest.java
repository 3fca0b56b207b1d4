/*
 * Checks AssetPacker's index of packaged assets, a map from AssetType to asset name to AssetEntry.
 * The first test walks the index as built and requires each entry's type to match its key and its
 * url to sit under its type's directory and end with its name; the exists() check on the url must
 * also hold. The second test calls packAll, reads the written manifest back through JsonStore and
 * rebuilds an index of the same shape. Both indexes are then compared by name and url per type.
 * The packer is created in the adapter's create() that the @Before step hands to the host.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import app.ui.JsonStore;

import engine.AppAdapter;

import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetPackerTest {
   private AssetPacker packer;

   @Before
   public void startEngine() {
      AndroidApplication host = Robolectric.buildActivity(AndroidApplication.class).setup().get();
      host.D(new AppAdapter() {
         @Override
         public void create() {
            packer = new AssetPacker();
         }
      }, new q2.b_2());
   }

   /**
    * Flattens an index into sorted sets of "name url" strings keyed by type name, so two indexes
    * compare with equals whatever the ObjectMap iteration order. For example, the spine type
    * yields "skeleton.json spine/skeleton.json".
    */
   private static TreeMap<String, TreeSet<String>> urlsByType(ObjectMap<AssetEntry.AssetType, ObjectMap<String, AssetEntry>> index) {
      TreeMap<String, TreeSet<String>> urls = new TreeMap<>();
      for (ObjectMap.Entry<AssetEntry.AssetType, ObjectMap<String, AssetEntry>> type : index) {
         TreeSet<String> set = new TreeSet<>();
         for (AssetEntry entry : type.value.values()) set.add(entry.name + " " + entry.url);
         urls.put(type.key.name(), set);
      }
      return urls;
   }

   @Test
   public void indexesThePackagedManifestByTypeAndName() {
      assertEquals("spine/skeleton.json", packer.entriesByType.get(AssetEntry.AssetType.spine).get("skeleton.json").url);
      assertFalse(packer.entriesByType.get(AssetEntry.AssetType.texture).isEmpty());
      for (ObjectMap.Entry<AssetEntry.AssetType, ObjectMap<String, AssetEntry>> type : packer.entriesByType) {
         for (AssetEntry entry : type.value.values()) {
            assertEquals(type.key, entry.type);
            // The trailing slash stops a match against a longer folder name that merely begins
            // with the same letters.
            assertTrue(entry.url, entry.url.startsWith(AssetEntry.directoryOf(type.key) + "/"));
            assertTrue(entry.url, entry.url.endsWith("/" + entry.name) && l2.i_2.e.a(entry.url).exists());
         }
      }
   }

   @Test
   public void packingTheAssetFoldersWritesTheManifestThatIsIndexed() {
      packer.packAll();
      ObjectMap<AssetEntry.AssetType, ObjectMap<String, AssetEntry>> packed = new ObjectMap<>();
      for (JsonValue type : JsonStore.readJsonFile(l2.i_2.e.e(packer.manifestPath))) {
         // Each top-level JSON member names an AssetType; Enum.valueOf throws
         // IllegalArgumentException on an unknown name, which fails the test.
         AssetEntry.AssetType assetType = AssetEntry.AssetType.valueOf(type.name);
         packed.put(assetType, new ObjectMap<>());
         for (JsonValue value : type) {
            AssetEntry entry = new AssetEntry(assetType, value);
            // Entries are keyed by name, so a duplicate name within one type keeps only the last
            // entry read.
            packed.get(assetType).put(entry.name, entry);
         }
      }
      assertEquals(urlsByType(packer.entriesByType), urlsByType(packed));
      // Beyond matching the index, every font in the manifest must point at a file with the fnt
      // extension.
      for (AssetEntry font : packed.get(AssetEntry.AssetType.font).values()) {
         assertEquals("fnt", l2.i_2.e.a(font.url).extension());
      }
   }
}
