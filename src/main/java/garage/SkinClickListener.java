/*
 * Handles a click on one skin button. It ignores a repeat click on the owned skin already chosen
 * and refuses locked skins the player cannot afford. Otherwise it buys the skin if needed, saves
 * the car and skin to Prefs, and equips it through CarGallery.
 */
package garage;

import app.game.data.PlayerData;
import app.ui.GameUtils;
import app.ui.Prefs;
import app.ui.SoundManager;
import game.map.BgMenuScreen;

import scene.InputEvent;

import listeners.InputListener;

import graphics.Colors;

// Input listener that handles car skin selection logic
public class SkinClickListener extends InputListener {
    private final int skinIndex;
    private final GarageSkinListener garageSkinListener;

    public SkinClickListener(GarageSkinListener garageSkinListener, int index) {
        this.garageSkinListener = garageSkinListener;
        this.skinIndex = index;
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        CarGallery carGallery = garageSkinListener.gallery;
        SoundManager.playPop();
        int currentCar = GarageScreen.selectedCar;
        boolean[][] skinUnlocked = CarGallery.getSkinUnlocked(carGallery);

        // If the skin is already unlocked and equipped, skip
        if (skinUnlocked[currentCar][skinIndex]
                && garageSkinListener.lastSkinIndex == skinIndex
                && garageSkinListener.lastCarIndex == currentCar
        ) {
            return;
        }

        // Update last selection tracking
        garageSkinListener.lastSkinIndex = skinIndex;
        garageSkinListener.lastCarIndex = currentCar;

        // Prevent selection if cannot afford
        if (!skinUnlocked[currentCar][skinIndex]
                && CarGallery.getSkinPrices(carGallery)[skinIndex] > PlayerData.totalDiamond
        ) {
            return;
        }

        // Reset all skins for the current car that are unlocked
        for (int i = 0; i < CarGallery.getCarCount(); i++) {
            if (skinUnlocked[GarageScreen.selectedCar][i]) {
                GameUtils.getChildLabel(CarGallery.getCarGroups(carGallery)[i], 3).setText("EQUIP");
                CarGallery.getSkinIcons(carGallery)[i].setColor(Colors.DEFAULT);
            }
        }

        // Buy or equip the skin
        if (skinUnlocked[currentCar][skinIndex]
                || !skinUnlocked[currentCar][skinIndex]
                && CarGallery.getSkinPrices(carGallery)[skinIndex] <= PlayerData.totalDiamond
        ) {
            CarGallery.selectedCar = GarageScreen.selectedCar;
            Prefs.putInt("idCar", CarGallery.selectedCar);
            CarGallery.selectedSkin = skinIndex;
            Prefs.putInt("idSkin", CarGallery.selectedSkin);

            // Diamonds are deducted only for a locked skin, before it is marked unlocked;
            // re-equipping an owned skin costs nothing.
            if (!skinUnlocked[GarageScreen.selectedCar][skinIndex]) {
                BgMenuScreen.addDiamonds(-CarGallery.getSkinPrices(carGallery)[skinIndex]);
            }
            skinUnlocked[GarageScreen.selectedCar][skinIndex] = true;
            // The key is "isLockSk"+car+skin, the same key CarGallery reads at start-up; for
            // example, car 2 and skin 1 give "isLockSk21".
            Prefs.putBoolean("isLockSk" + CarGallery.selectedCar + CarGallery.selectedSkin, skinUnlocked[GarageScreen.selectedCar][skinIndex]);
            CarGallery.selectSkin(carGallery, skinIndex);
        }
    }
}
