package assets;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import core.Platform;

import app.ui.JsonStore;
import app.ui.Screen;
import files.FileNode;

public class AssetPacker {

	public String manifestPath = "data/assets.txt";

	public ObjectMap<AssetEntry.AssetType, ObjectMap<String, AssetEntry>> entriesByType;
	public JsonValue manifest;

	public AssetPacker() {
		entriesByType =
				new ObjectMap<AssetEntry.AssetType, ObjectMap<String, AssetEntry>>();
		manifest = new JsonValue(JsonValue.ValueType.object);

		// The manifest is rebuilt from the asset directories only on desktop with fonts present.
		// Otherwise the manifest file already on disk is read as is.
		if (Screen.isDesktop() && !Screen.fontsMissing()) {
			packAll();
		}
		indexEntries();
	}

	public final boolean accepts(AssetEntry.AssetType assetType, FileNode childFile) {
		// texture atlases only take atlas files
		if ((assetType == AssetEntry.AssetType.textureAtlasPreload || assetType == AssetEntry.AssetType.textureAtlas)
			&& !childFile.extension().equals("atlas")) return false;

		// skip pngs for effects
		if ((assetType == AssetEntry.AssetType.effect || assetType == AssetEntry.AssetType.effectAtlas)
			&& childFile.extension().equals("png")) return false;

		// skip any non-fonts
		if (assetType == AssetEntry.AssetType.font && !childFile.extension().equals("fnt")) return false;

		// skip any non-jsons for spine
		return assetType != AssetEntry.AssetType.spine || childFile.extension().equals("json");
	}

	public final void indexEntries() {
		// iterate asset types and their directories
		for (JsonValue assetsByType : JsonStore.readJson(manifestPath)) {
			// Each top-level manifest key must be an AssetType name, or valueOf throws
			// IllegalArgumentException.
			AssetEntry.AssetType assetType = AssetEntry.AssetType.valueOf(assetsByType.name);

			// populate set of asset entries by name
			if (!entriesByType.containsKey(assetType)) {
				entriesByType.put(assetType, new ObjectMap<String, AssetEntry>());
			}

			// for each asset entries
			for (JsonValue assetEntryValue : assetsByType) {
				// read json, convert to asset entry
				AssetEntry packedAssetEntry = new AssetEntry(assetType, assetEntryValue);

				// and save in entries by name
				entriesByType.get(assetType).put(packedAssetEntry.name, packedAssetEntry);
			}
		}
	}

	public final void packAll() {
		for (AssetEntry.AssetType assetType : AssetEntry.AssetType.values()) {
			// don't encode empty directories
			if (Platform.files.resolve(AssetEntry.directoryOf(assetType)).list().length == 0) continue;

			JsonValue assetEntries = new JsonValue(JsonValue.ValueType.array);
			collectEntries(assetType, Platform.files.open(AssetEntry.directoryOf(assetType)), assetEntries);
			manifest.addChild(assetType.name(), assetEntries);
		}

		// write everything
		JsonStore.saveJsonAsync(manifestPath, manifest);
	}

	/**
	 * Walks subdirectories recursively and adds one name/url object to json for each accepted
	 * file.
	 */
	public final void collectEntries(AssetEntry.AssetType assetType, FileNode dir, JsonValue json) {
		// if it's a directory, recursively search
		if (dir.isDirectory()) {
			for (FileNode childFile : dir.list()) {
				collectEntries(assetType, childFile, json);
			}
		}
		else {
			// delete DS_Store files instead of processing them
			if (dir.extension().equals("DS_Store")) {
				dir.delete();
				return;
			}

			// only write files that match what the entry type expects
			if (accepts(assetType, dir)) {
				json.addChild(new AssetEntry(assetType).toJson(dir));
			}
		}
	}
}
