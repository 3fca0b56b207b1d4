/*
 * Builds a scrolling shop of six items read from the "shop" data table. buildShopItem turns one
 * table entry into a panel and a button. It parses the entry into a two-letter type and a number,
 * and stores that number in itemCounts. Clicking a "di" item spends that many diamonds and grants
 * its reward. Any other item plays a rewarded ad and grants its reward in the ad callback.
 * buildShop lays out items 0 to 5 in one column, with items 3 and 4 side by side.
 */
package game.map;

import com.badlogic.gdx.utils.ObjectMap;

import l3.b_2;
import l3.f_2;

import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.platform.GameApp;
import app.ui.GameUtils;
import app.ui.Prefs;
import app.ui.SoundManager;
import app.ui.UiActions;

import app.api.PlatformApi;

import drone.DroneScreen;

import n3.d_2;
import n3.o_2;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;

public class ShopScreen extends BgMenuScreen.MenuPage {
    /**
     * Loaded once when the class initialises and shared by every instance. Each "key" + index
     * entry is an array of strings.
     */
    public static ObjectMap<String, String[]> shopItems = GameUtils.loadDataTable("shop");
    /**
     * Sized to the table's entry count; buildShop writes indexes 0 to 5, so the table needs at
     * least six entries.
     */
    public int[] itemCounts = new int[shopItems.size];
    /**
     * Used as the column index when reading item 1's entry.
     */
    public int maxTurns = Prefs.getInt("countTotalMaxTurn", 0);

    public ShopScreen() {
        super(4);
        buildShop();
    }

    public final ToggleableNode buildShopItem(int index) {
        ToggleableNode shopItem = new ToggleableNode();
        // Items 0 to 2 put the button inside the panel; items 3 and 4 share a row and put it
        // below. Only item 2 uses the "btShop1" button image.
        int buttonInside = 0;
        if (index <= 2) {
            buttonInside = 1;
        }
        int offset = 0;
        if (index == 2) {
            offset = 1;
        }
        String panel = "boxShop" + index;
        String button = "btShop" + offset;
        int boxW = GameUtils.textWidth(panel);
        int boxH = GameUtils.textHeight(panel);
        int btnH = GameUtils.textHeight(button);
        // With the button outside, the panel is raised by the button height, and the node is that
        // much taller, to leave room beneath.
        float y = buttonInside != 0 ? 0 : btnH;
        shopItem.t0(boxW, buttonInside == 0 ? boxH + btnH : boxH);
        b_2 back = UiFactory.createSprite(panel, 0.0f, y, 12, shopItem);
        float x = back.M(1);
        float y2 = back.O(4);
        if (buttonInside != 0) {
            x = back.M(16) - 120.0f;
            y2 = back.O(4) + btnH + 20.0f;
        }
        // Item 2 also counts as inside, but this resets its button to the default position. Only
        // items 0 and 1 use the inside offset.
        if (index > 1) {
            x = back.M(1);
            y2 = back.O(4);
        }
        d_2 btn = UiFactory.createPositionedSprite(button, x, y2, 2, 185, btnH, shopItem);
        // Only item 1 reads column maxTurns; every other item reads column 0.
        int useMaxTurns = 0;
        if (index == 1) {
            useMaxTurns = 1;
        }
        // Each entry is a two-letter type prefix followed by a number.
        String content = shopItems.get("key" + index)[useMaxTurns != 0 ? maxTurns : 0];
        // For example, "di50" gives type "di" and value 50, which becomes the item's price or
        // amount in itemCounts.
        String value = content.substring(2);
        this.itemCounts[index] = Integer.parseInt(value);
        String type = content.substring(0, 2);
        ActorBuilder.ofText(type.equals("vn") ? "Video" : value).setTextScale(0.8f).setDimensions(175.0f, btnH).setPositionAligned(btn.M(1), btn.O(1) + 3.0f, 1).addModifier(shopItem);
        if (type.equals("di")) {
            GameUtils.setFrameUniform(UiFactory.createSprite("itemDiamond", btn.M(16) + 3.0f, btn.O(1) + 3.0f, 16, shopItem), 0.6f);
        }
        btn.m(new o3.d_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playPop();
                if (type.equals("di")) {
                    // When diamonds are short, the item shows "Not Enough" and nothing is
                    // deducted.
                    if (PlayerData.totalDiamond < ShopScreen.this.itemCounts[index]) {
                        UiActions.showLabel(btn, "Not Enough", t2.b_2.e, 1.0f, 0.0f, 0.0f, 1, shopItem);
                        return;
                    }
                    BgMenuScreen.addDiamonds(-ShopScreen.this.itemCounts[index]);
                    if (index == 1) {
                        MissionPopup.BoostPopup.instance.addExpBoosts();
                    } else if (index >= 3 && index <= 4) {
                        // The money amount comes from column 1 after its two-letter prefix,
                        // separately from itemCounts.
                        BgMenuScreen.addMoney(Long.parseLong(ShopScreen.shopItems.get("key" + index)[1].substring(2)));
                    }
                } else {
                    // Non-diamond items go through a rewarded ad; if no ad is ready the click does
                    // nothing.
                    if (!GameApp.platform.isRewardedReady()) {
                        return;
                    }
                    GameApp.platform.showRewardedAd(new PlatformApi.Callback() {
                        @Override
                        public void onResult(boolean success) {
                            if (!success) {
                                return;
                            }
                            // A watched video counts for the "Watch N videos" tasks (10 to 12).
                            if (MissionData.isMissionTypeInRange(10, 12)) MissionData.setAdCount(MissionData.adCount + 1);
                            // Only items 5 and 2 grant a reward, each from column 1 of its entry.
                            // Other successful ads only count toward the ad missions.
                            if (index == 5) {
                                BgMenuScreen.addDiamonds(Integer.parseInt(ShopScreen.shopItems.get("key" + index)[1].substring(2)));
                            } else if (index == 2) {
                                DroneScreen.addWrench(Integer.parseInt(ShopScreen.shopItems.get("key" + index)[1].substring(2)));
                            }
                        }
                    });
                }
            }
        });
        return shopItem;
    }

    /**
     * Items 0, 1, 2 and 5 each take a row of the scroll table, and items 3 and 4 share a nested
     * row.
     */
    public final void buildShop() {
        o_2 container = BgMenuScreen.MenuPage.createScrollTable(0.0f, UiFactory.createSprite("lbShop", 360.0f, 1130.0f, 2, this).O(4) - 10.0f, 10, 720.0f, 840.0f, this);
        container.f1(buildShopItem(0)).l(20.0f).e();
        container.f1(buildShopItem(1)).l(20.0f).e();
        container.f1(buildShopItem(2)).l(70.0f).e();
        o_2 row = new o_2();
        row.f1(buildShopItem(3)).j(40.0f);
        row.f1(buildShopItem(4)).j(40.0f);
        container.f1(row).l(20.0f).e();
        container.f1(buildShopItem(5)).l(20.0f).e();
    }
}
