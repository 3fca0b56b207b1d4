/*
 * Shows four mission slots filled from MissionData.missionConfig rows, an "sp" row for slot 0 and
 * "no" rows for slots 1 to 3, each with a countdown overlay and a claim button. setScreenMode puts
 * the same content on the shared gameplay layer ("Pause", slots parked off-screen, boost picker
 * refreshed) or on the menu screen ("Menu", slots centred, claim buttons decided). A claim runs
 * spawnCoins, whose RewardFlight and RewardFinish actions credit the rewards and call resetTimer
 * to start that slot's cooldown. Cooldowns live in remainingSeconds, written by saveSeconds and
 * read back at construction by loadSeconds with the "lastDay" timestamp. The nested BoostPopup
 * keeps three persisted boost counts that fadeOut applies through closePopup.
 */
package game.map;

import app.game.data.MissionData;
import app.screens.GameplayScene;
import app.screens.Popup;
import app.ui.GameUtils;
import app.ui.Prefs;
import app.ui.ScreenManager;
import app.ui.UiActions;

import app.flags.Flags;

import item.AudioManager2;

import game.PlayerCar;

import l3.a_2;
import l3.b_2;

import m3.m_2;

import n3.d_2;
import n3.g_2;

import ui.scene.ActorBuilder;
import ui.scene.SlideButton;
import ui.scene.ToggleableNode;

public class MissionPopup extends Popup {

	public ToggleableNode pauseGroup = new ToggleableNode();
	public ToggleableNode menuGroup = new ToggleableNode();
	/**
	 * Every per-slot array here is indexed 0 to 3; index 0 is the "sp" row and indexes 1 to 3 are
	 * "no" rows.
	 */
	public ToggleableNode missionGroups[] = new ToggleableNode[4];
	public g_2 titleLabels[] = new g_2[4];
	public g_2 subLabels[] = new g_2[4];
	public g_2 rewardLabels[] = new g_2[4];
	public g_2 costLabels[] = new g_2[4];
	public g_2 bonusLabels[] = new g_2[4];
	public g_2 countLabels[] = new g_2[4];
	public d_2 moneyIcons[] = new d_2[4], rewardIcons[] = new d_2[4], bonusIcons[] = new d_2[4];
	public d_2 bongIcons[] = new d_2[4];
	public d_2 timers[] = new d_2[4];
	public SlideButton claimButtons[] = new SlideButton[4];
	public g_2 timerLabels[] = new g_2[4];
	/**
	 * Seconds left on each slot's cooldown; only the int cast counts, so startCountdown, isReady
	 * and rollLucky treat anything under 1 second as finished.
	 */
	public float remainingSeconds[] = new float[4];
	public d_2 settingButton;
	public d_2 missionLabel;
	/**
	 * Set first in the constructor because buildControls binds the settings button to
	 * instance::fadeIn.
	 */
	public static MissionPopup instance;
	public a_2 slideInAction;
	/**
	 * Written only by rollLucky.
	 */
	public static boolean lucky;
	/**
	 * Epoch seconds of the last saveSeconds, persisted as "lastDay"; -1 when nothing was ever
	 * saved.
	 */
	public long lastTimestamp;

	// == constructor ==
	public MissionPopup() {
		instance = this;
		
		// Attach content to the shared gameplay layer
		GameplayScene.sharedLayer.I0(0, content);
		new MissionData();

		// Add mode groups to content
		content.H0(pauseGroup);
		content.H0(menuGroup);

		// Menu group background
		d_2 missionBg = ActorBuilder.ofImage("popupMission0")
				.setPosition(screenWidth / 2, screenHeight / 2)
				.addModifier(menuGroup).getActor();

		d_2 buyPopup = ActorBuilder.ofImage("popupMission1")
				.setPosition(screenWidth / 2, screenHeight / 2)
				.addModifier(menuGroup).getActor();
		// Back button
		ActorBuilder.ofImage("btLbBack")
				.alignToActorAt(missionBg, 12, 12)
				.addModifier(menuGroup)
				.clickAnimated(this::fadeOut);

		// Mission title label
		missionLabel = ActorBuilder.ofImage("lbMission0")
				.alignToActorAt(buyPopup, 2, 4)
				.setHeight(10).addModifier(content)
				.setScale(1.4F).getActor();

		// Create mission UI slots
		for (int i = 0; i < 4; i++) {
			ToggleableNode slot = createSlot(i);
			missionGroups[i] = slot;
			content.H0(slot);
		}

		buildControls();

		// BoostPopup is built here so its static instance exists before setScreenMode or fadeOut
		// call refreshLabels or closePopup on it.
		ScreenManager.addToScreen(ScreenManager.Screen.other, new BoostPopup());
		// Must be read before loadSeconds, which subtracts it from the current time.
		lastTimestamp = Prefs.getLong("lastDay", -1L);
		loadSeconds();

		// Only slots whose loaded time is still at least 1 second get a ticker; the rest stay
		// ready to claim.
		for (int i = 0; i < 4; i++) {
			startCountdown(i);
		}
	}
   public final void resetTimer(int slot)
   {
      // Slot 0 waits 48 hours (172800 seconds) after a claim, slots 1 to 3 wait 2 hours (7200
      // seconds).
      float seconds = (float) (slot == 0 ? 48 : 2);
      this.remainingSeconds[slot] = seconds * 3_600.0F;
      this.startCountdown(slot);
   }
	public void setScreenMode(String mode) {
		super.fadeIn();

		content.x0(true);
		MissionData.refreshClaimable();

		// Any mode other than "Pause" or "Menu" gets the "lbMission1" title and skips both
		// branches below.
		String title = mode.equals("Menu") ? "lbMission0" : "lbMission1";
		settingButton.x0(mode.equals("Pause"));

		// Covers a null from z() before equals is called on it below.
		if (missionLabel.z() == null)
			missionLabel.j0("");

		// Labels and the pause and menu group flags are refreshed only when the title changes, so
		// a repeated call in the same mode skips this block.
		if (!missionLabel.z().equals(title)) {
			updateLabels();

			// Update title label visuals
			GameUtils.addLabelAt(missionLabel, title, missionLabel.M(1), missionLabel.O(1),
					1,
					GameUtils.textWidth(title),
					GameUtils.textHeight(title));
			missionLabel.j0(title);

			pauseGroup.x0(mode.equals("Pause"));
			menuGroup.x0(mode.equals("Menu"));
		}

		if (mode.equals("Pause")) {
			// Without boosts, slideInAction slides the slots back from off-screen. With boosts they
			// stay parked off-screen.
			if (!BoostPopup.available)
				k(
						this.slideInAction);

			// Move mission slots off-screen
			for (ToggleableNode group : missionGroups) {
				group.z0(screenWidth * 2);
			}

			// Here missionLabel.x0(false) is applied only if T() is true; fadeOut later passes
			// true when T() is false.
			if (BoostPopup.available && missionLabel.T()) {
				missionLabel.x0(false);
			}

			BoostPopup.instance.refreshLabels();
			// Move popup content back to the shared gameplay layer
			GameplayScene.sharedLayer.I0(0, content);
			for (int i = 0; i < 4; i++) {
				// In pause mode every claim button is passed false, whatever its readiness.
				claimButtons[i].x0(false);
			}

			updateLabels();
		} else if (mode.equals("Menu")) {
			// Show mission slots in menu
			for (ToggleableNode group : missionGroups) {
				group.z0(screenWidth / 2);
			}

			// Attach content to menu screen layer
			ScreenManager.addToScreen(ScreenManager.Screen.other, content);

			// Slot 0 has its own claim check. Slots 1 to 3 are checked by index.
			// A slot still waiting out its cooldown has been claimed already.
			claimButtons[0].x0(MissionData.isFirstClaimable() && isReady(0));
			for (int i = 1; i < 4; i++) {
				claimButtons[i].x0(MissionData.isMissionClaimable(i) && isReady(i));
			}
			updateLabels();
		}
	}

	/**
	 * Fills each slot's texts and icons from its config row, laid out as used here and in
	 * RewardFinish: [0] goes on the bong icon, [1] title, [2] subtitle, [4] the number of reward
	 * codes, and [5] onward the reward codes, each a two-letter type followed by an amount, so
	 * "mn500" shows "500" next to the icon chosen for "mn".
	 */
	public final void updateLabels() {
		String currentData[] = MissionData.missionConfig.get("sp" + MissionData.getCurrentMissionId());
		String data[] = MissionData.missionConfig.get("no0");

		for (int i = 0; i < 4; i++) {
			if (i > 0) {
				data = MissionData.missionConfig.get("no" + MissionData.getMissionId(i));
			}

			String rowData[] = i == 0 ? currentData : data;

			GameUtils.addLabel(bongIcons[i], rowData[0]);

			titleLabels[i].T0(rowData[1]);
			subLabels[i].T0(rowData[2]);

			// substring(2) drops the type prefix; a code shorter than two characters throws
			// StringIndexOutOfBoundsException.
			rewardLabels[i].T0(rowData[5].substring(2));
			costLabels[i].T0(rowData[6].substring(2));
			// A row with only seven entries has no third reward: its text becomes empty and
			// bonusIcons[i] is passed false below.
			bonusLabels[i].T0(rowData.length < 8 ? "" : rowData[7].substring(2));

			countLabels[i].T0(i == 0 ? MissionData.getCurrentProgressText()
					: MissionData.getMissionProgressText(
							MissionData.getMissionId(i)));

			// Reward icon
			String rewardIcon = getIconFor(rowData[6].substring(0, 2));
			// The movable reward icon follows the prefix of entry [6]; entry [5] sits beside the
			// fixed moneyIcons image from createSlot.
			GameUtils.addLabelAt(
					rewardIcons[i],
					rewardIcon,
					rewardIcons[i].M(1),
					rewardIcons[i].O(1),
					1,
					GameUtils.textWidth(rewardIcon),
					GameUtils.textHeight(rewardIcon));

			// Bonus visibility
			bonusIcons[i].x0(rowData.length >= 8);

			// Bonus icon
			if (rowData.length >= 8) {
				String bonusIcon = getIconFor(rowData[7].substring(0, 2));
				GameUtils.addLabelAt(
						bonusIcons[i],
						bonusIcon,
						bonusIcons[i].M(1),
						bonusIcons[i].O(1),
						1,
						GameUtils.textWidth(bonusIcon),
						GameUtils.textHeight(bonusIcon));
			}
		}
	}

	/**
	 * Rolls only once slot 0's cooldown has run out: lucky becomes true when computeInt(0, 100)
	 * yields 80 or more. While slot 0 still counts down it returns false and leaves lucky as it
	 * was.
	 */
	public boolean rollLucky() {
		if ((int) remainingSeconds[0] <= 0) {
			lucky = GameUtils.computeInt(0, 100) >= 80;
			return lucky;
		}
		return false;
	}

	@Override
	public void fadeOut() {
		content.x0(false);
		settingButton.x0(false);

		if (!missionLabel.T())
			missionLabel.x0(true);

		// Runs before super.fadeOut so selected boosts are stored and nitro is fired as the popup
		// closes.
		BoostPopup.instance.closePopup();

		super.fadeOut();
	}

	public final ToggleableNode createSlot(int slot) {
		ToggleableNode slotGroup = new ToggleableNode();

		// Slot 0 sits at y 900; each later slot steps 170 down plus a one-time extra gap of 20,
		// giving 710, 540 and 370.
		float yPos = 900 - (slot * 170 + (slot > 0 ? 20 : 0));
		slotGroup.m0(screenWidth / 2, yPos);

		// Slot 0 uses "boxMission0" and the others "boxMission1"; several offsets below differ for
		// slot 0 the same way, e.g. the claim button's size offset works out to -45 for slot 0 and
		// -35 for the others.
		d_2 background = ActorBuilder.ofImage("boxMission" + (slot == 0 ? 0 : 1))
				.addModifier(slotGroup).getActor();

		bongIcons[slot] = ActorBuilder.ofImage("itemBong")
				.setPositionAligned(background.M(8) + (slot == 0 ? 15 : 5), background.O(1) + 10, 8)
				.addModifier(slotGroup).getActor();

		moneyIcons[slot] = ActorBuilder.ofImage("iconMoney")
				.setPositionAligned(-150, (slot == 0 ? -23 : -16), 2)
				.addModifier(slotGroup)
				.getActor();

		rewardIcons[slot] = ActorBuilder.ofImage("iconMoney")
				.setScale(0.8F)
				.setPosition(0, moneyIcons[slot].O(1))
				.addModifier(slotGroup).getActor();

		bonusIcons[slot] = ActorBuilder.ofImage("iconMoney")
				.setScale(0.8F)
				.setPosition(110, moneyIcons[slot].O(1))
				.addModifier(slotGroup).getActor();

		// Built from the background's K() and y() values and aligned to it; startCountdown passes
		// true to it while time remains and false when the wait ends.
		timers[slot] = ActorBuilder.ofRectangle((int) background.K(), (int) background.y())
				.setVisible(false)
				.setColor(t2.b_2.i)
				.setAlpha(0.8F)
				.alignToActor(background)
				.addModifier(slotGroup)
				.getActor();

		titleLabels[slot] = ActorBuilder.ofText("0")
				.setAlignment(8).setTextScale(0.7F)
				.setDimensions(450, 60)
				.setPositionAligned(50, (slot == 0 ? 80 : 67) + 10, 2)
				.addModifier(slotGroup).getActor();

		subLabels[slot] = ActorBuilder.ofText("1")
				.setAlignment(8).setColor(t2.b_2.i).setTextScale(0.6F)
				.setDimensions(450, 50)
				.setPositionAligned(titleLabels[slot].M(1), (slot == 0 ? 33 : 28), 2)
				.addModifier(slotGroup).getActor();

		rewardLabels[slot] = ActorBuilder.ofText("2")
				.setAlignment(8)
				.setColor(t2.b_2.i)
				.setTextScale(0.6F)
				.setDimensions(100, 50)
				.setPosition(60 + moneyIcons[slot].M(16), moneyIcons[slot].O(1))
				.addModifier(slotGroup).getActor();

		costLabels[slot] = ActorBuilder.ofText("3")
				.setAlignment(8)
				.setColor(t2.b_2.i)
				.setTextScale(0.6F)
				.setDimensions(100, 50)
				.setPosition(65 + rewardIcons[slot].M(16), rewardIcons[slot].O(1))
				.addModifier(slotGroup).getActor();

		bonusLabels[slot] = ActorBuilder.ofText("4")
				.setAlignment(8)
				.setColor(t2.b_2.i)
				.setTextScale(0.6F)
				.setDimensions(100, 50)
				.setPosition(65 + bonusIcons[slot].M(16), bonusIcons[slot].O(1))
				.addModifier(slotGroup).getActor();

		countLabels[slot] = ActorBuilder.ofText("4")
				.setTextScale(0.6F)
				.setDimensions(100, 30)
				.setPositionAligned(bongIcons[slot].M(1), background.O(4) + (slot == 0 ? 20 : 15), 4)
				.addModifier(slotGroup).getActor();

		timerLabels[slot] = ActorBuilder.ofText("")
				.setVisible(false)
				.setDimensions(250, 60)
				.alignToActor(timers[slot])
				.addModifier(slotGroup)
				.getActor();

		// Claim buttons start hidden, and setScreenMode decides when they are shown.
		claimButtons[slot] = ActorBuilder.ofPath("btClaimMission", "Claim")
				.addModifier(slotGroup)
				.alignToActorAt(background, 16, 1)
				.setSize(-70,
						-(slot == 0 ? 50 : 40) + 5)
				.clickAnimated(() -> onClaim(slot))
				.setVisible(false).getActor();

		ActorBuilder.wrapAsBuilder(claimButtons[slot].label)
				.setTextScale(0.7F)
				.setHeight(-5);

		return slotGroup;
	}

	// == timer ==
	public final void startCountdown(int slot) {
		// A slot with under 1 second left gets no ticker at all.
		if ((int) remainingSeconds[slot] <= 0)
			return;

		timers[slot].x0(true);
		timerLabels[slot].x0(true);

		// The ticker returns false while time remains. On the first call that finds the int value
		// at 0 or below, it passes false to the overlay and label, completes the mission in
		// MissionData (claimFirstMission for slot 0, completeMission for the others), refreshes
		// the labels and returns true.
		timerLabels[slot].k(new a_2() {
			@Override
			public boolean a(float delta) {
				if ((int) remainingSeconds[slot] <= 0) {
					timerLabels[slot].o();

					timers[slot].x0(false);
					timerLabels[slot].x0(false);

					if (slot == 0) {
						MissionData.claimFirstMission();
					} else {
						MissionData.completeMission(slot);
					}

					updateLabels();
					return true;
				}
				// update remaining time
				remainingSeconds[slot] -= GameUtils.frameDelta();
				// fetch components
				int hour = (int) (remainingSeconds[slot] / 3600F);
				// With 7199.5 seconds left, hour is 1, minute is 119.99 % 60, so 59, and second is
				// 59, shown as "01:59:59"; hours are not wrapped, so 172800 seconds would show
				// "48:00:00".
				int minute = (int) (remainingSeconds[slot] / 60F % 60F);
				int second = (int) (remainingSeconds[slot] % 60F);
				// prepare HH display
				String hh = (hour < 10 ? "0" : "") + hour + ":";
				// prepare MM display
				String mm = (minute < 10 ? "0" : "") + minute + ":";
				// prepare SS display
				String ss = (second < 10 ? "0" + second : second + "") + "";
				// display current time
				timerLabels[slot].T0(hh + mm + ss);
				return false;
			}
		});
	}

	/**
	 * Reads each slot's saved seconds, 0 when missing, and subtracts the time spent since
	 * lastTimestamp: 7200 saved with 3000 seconds gone leaves 4200, while 8000 gone leaves 1.
	 */
	public final void loadSeconds() {
		for (int i = 0; i < 4; i++) {
			remainingSeconds[i] = Prefs.getFloat("seconds" + i, 0F);
		}

		// With no saved timestamp (-1), passedTime is the whole epoch-seconds value, so every
		// pending slot drops to 1 second.
		long passedTime = Flags.calendar.getTimeInMillis() / 1000 - lastTimestamp;

		// Subtract the time that passed since the last save
		for (int i = 0; i < 4; i++) {
			// Slots already at 0 stay at 0 and remain claimable.
			if (remainingSeconds[i] > 0F) {
				if ((float) passedTime < remainingSeconds[i]) {
					remainingSeconds[i] -= (float) passedTime;
				} else {
					// The wait is over: the countdown ends in its last second and the new task comes.
					remainingSeconds[i] = 1F;
				}
			}
		}
	}

	public boolean isReady(int slot) {
		return (int) remainingSeconds[slot] <= 0;
	}

	/**
	 * Stores the current epoch second and all four counters. Each counter is written before it is
	 * cleared, so a slot at or below 1 second is saved with its old value while the in-memory copy
	 * drops to 0.
	 */
	public void saveSeconds() {
		this.lastTimestamp = Flags.calendar.getTimeInMillis() / 1000;
		Prefs.putLong("lastDay", this.lastTimestamp);

		for (int i = 0; i < 4; i++) {
			Prefs.putFloat("seconds" + i, this.remainingSeconds[i]);
			if (remainingSeconds[i] <= 1.0F)
				remainingSeconds[i] = 0.0F;
		}
	}

	// == get icon ==
	public final String getIconFor(String code) {
		// A null code throws NullPointerException here; any unknown code, including "ex", falls
		// through to "iconExpX2".
		if (code.equals("di"))
			return "itemDiamond";
		if (code.equals("mn"))
			return "itemMoney2";
		if (code.equals("wr"))
			return "iconWrench";
		return "iconExpX2";
	}

	// == control ==
	public final void buildControls() {

		settingButton = ActorBuilder.ofImage("btSetting")
				.setVisible(false)
				.setPositionAligned(screenWidth, screenHeight, 18)
				.clickAnimated(instance::fadeIn).getActor();

		slideInAction = new a_2() {
			@Override
			public boolean a(float dt) {
				for (ToggleableNode group : missionGroups) {
					// Each group waits (P() - 5) times 0.1, or times 0.01 when GameUtils.scale is
					// not 1, then moves to x = screenWidth / 2, keeping its O(8) value, over 0.45,
					// or 0.05 at other scales.
					float delay = (group.P() - 5)
							* (GameUtils.scale ==
							1.0F ? 0.1F : 0.01F);

					UiActions.delayThen(delay, group, new a_2() {
						@Override
						public boolean a(float dt2) {
							UiActions.moveAbsolute(group,
									screenWidth / 2,
									group.O(8),
									(GameUtils.scale ==
											1.0F)
											? 0.45F
											: 0.05F);
							return true;
						}
					});
				}
				// Returns true after scheduling all four groups in a single call.
				return true;
			}
		};

		d_2 touchBox = ActorBuilder.ofImage("boxTouch")
				.setPosition(screenWidth / 2, 140)
				.addModifier(pauseGroup)
				.getActor();

		d_2 touchLabel = ActorBuilder.ofImage("lbTouch")
				.alignToActor(touchBox)
				.addModifier(pauseGroup)
				.getActor();

		UiActions.scaleBetween(touchLabel, 1.05F, 1.0F, 0.1F);
	}

	/**
	 * Entry [4] of the slot's row says how many reward codes follow from [5]; one RewardFlight is
	 * scheduled per code, all sharing one blank holder on the other1 screen. parseInt throws
	 * NumberFormatException if that entry is not a whole number.
	 */
	public final void spawnCoins(int slot) {
		ToggleableNode coinHolder = ActorBuilder.ofBlank()
				.addModifier(ScreenManager.getScreen(ScreenManager.Screen.other1))
				.getActor();

		String data[] = MissionData.missionConfig.get(
				slot == 0
						? ("sp" + MissionData.getCurrentMissionId())
						: ("no" + MissionData.getMissionId(slot)));

		int count = Integer.parseInt(data[4]);

		// Six offset pairs, one for each RewardFlight step from 0 to 5.
		int dx[] = { -80, -60, -20, 20, 60, -20 };
		int dy[] = { -10, -50, -80, -45, -20, -15 };

		for (int i = 0; i < count; i++)
			coinHolder.k(m3.a_2.j(
					new m_2(
							m3.a_2.d(0.02F),
							m3.a_2.e(0.5F,
									new RewardFlight(this, slot, i, coinHolder, count, data, dx, dy)))));
	}



	/**
	 * This slot's cooldown is restarted later by RewardFinish through resetTimer, not here.
	 */
	private void onClaim(int slot) {
		spawnCoins(slot);
		claimButtons[slot].x0(false);
	}

	/**
	 * Holds three boosts by index: 0 nitro (useNitro reads selected[0]), 1 double EXP
	 * (getExpMultiplier) and 2 add time (getAddTimeLevel). counts is static and mirrored in Prefs
	 * under "numBoosts0" to "numBoosts2"; selecting a boost takes one from its count at once, and
	 * closePopup writes the count of each selected boost.
	 */
	public static class BoostPopup extends ToggleableNode {
		/**
		 * When false, refreshLabels returns at once and setScreenMode runs slideInAction in pause
		 * mode.
		 */
		public static boolean available = true;
		public static BoostPopup instance;
		public static int counts[] = new int[3];
		public ToggleableNode rowGroups[] = new ToggleableNode[3];
		public String iconNames[] = { "iconFast", "iconExpX2", "iconAddTime" };
		public String descriptions[] = { "Nitro Boost", "Double EXP", "Significantly Boost" };
		public ToggleableNode buttons[] = new ToggleableNode[3];
		public boolean selected[] = new boolean[3];
		public static g_2 countLabels[] = new g_2[3];
		public g_2 infoLabel;

		public BoostPopup() {
			instance = this;
			this.x0(false);

			// The index counts[i] is taken before the i++ inside the key runs, so counts[0] reads
			// "numBoosts0", counts[1] reads "numBoosts1" and so on.
			for (int i = 0; i < counts.length; counts[i] = Prefs.getInt("numBoosts" + i++, 0))
				;

			b_2 background = ActorBuilder.ofImage("popupBoost")
					.setPositionAligned(0, 690, 8).addModifier(this).getActor();

			b_2 header = ActorBuilder.ofImage("lbBoost").setPositionAligned(10, background.O(2) - 25, 10)
					.addModifier(this).getActor();
			header = ActorBuilder.ofImage("boxInfoBoost").setPositionAligned(background.M(16), header.O(4) - 20, 18)
					.addModifier(this).getActor();
			infoLabel = ActorBuilder.ofText("").setDimensions(400, 100).setAlignment(8)
					.setColor(t2.b_2.l).setTextScale(0.8F).setPositionAligned(header.M(8) + 50, header.O(1), 8)
					.addModifier(this).getActor();
			for (int i = 0; i < 3; i++) {
				this.createBoostRow(i, background.O(4) + 30);
			}
		}

		private void showBoostInfo(int slot) {
			UiActions.typeText(infoLabel, this.descriptions[slot]);
		}

		private void toggleBoost(int slot) {
			// Ignored when nothing is left and the button does not read "CANCLE", so a held
			// selection can still be cancelled at 0, or when the count is negative.
			if ((counts[slot] <= 0 && !GameUtils.getSecondLabel(this.buttons[slot]).L0().equals("CANCLE"))
					|| counts[slot] < 0)
				return;
			selected[slot] = !selected[slot];
			// With a count of 2, selecting gives 1 and "CANCLE", and cancelling gives back 2 and
			// "USE"; at 0 the count label is empty.
			counts[slot] += selected[slot] ? -1 : 1;
			GameUtils.getSecondLabel(buttons[slot]).T0(selected[slot] ? "CANCLE" : "USE");
			countLabels[slot].T0(counts[slot] <= 0 ? "" : "X" + counts[slot]);
		}

		/**
		 * Returns early when T() is false.
		 */
		public final void closePopup() {
			if (!this.T()) {
				return;
			}
			BoostPopup.instance.x0(false);
			// A selected boost at or below 0 is stored as 0. Unselected boosts are not written, so
			// their stored value stays as last saved, and only index 0 has an immediate effect
			// here.
			for (int i = 0; i < selected.length; i++) {
				if (selected[i] && counts[i] <= 0) {
					counts[i] = 0;
				}
				if (!selected[i])
					continue;
				Prefs.putInt("numBoosts" + i, counts[i]);
				if (i != 0)
					continue;
				useNitro();
			}
		}

		public final void createBoostRow(int slot, float startY) {
			this.rowGroups[slot] = new ToggleableNode();
			this.H0(this.rowGroups[slot]);
			// Rows sit 220 apart from x 55: 55, 275 and 495.
			this.rowGroups[slot].m0(55 + slot * 220, startY);
			b_2 background = ActorBuilder.ofImage("boxBoost").setPositionAligned(0, 0, 12).addModifier(this.rowGroups[slot]).getActor();
			ActorBuilder.ofImage(this.iconNames[slot]).setScale(1.5F)
					.setPositionAligned(background.M(1), background.O(1) + 40, 4).addModifier(this.rowGroups[slot])
					.clickAnimated(() -> showBoostInfo(slot)).getActor();
			this.buttons[slot] = ActorBuilder.ofPath("btUseBoost", "ADD")
					.setPositionAligned(background.M(1), background.O(4) + 15, 4).addModifier(this.rowGroups[slot])
					.clickAnimated(() -> toggleBoost(slot)).getActor();
			countLabels[slot] = ActorBuilder.ofText("X2").setPositionAligned(background.M(1), background.O(4) + 70, 4)
					.addModifier(this.rowGroups[slot]).getActor();
		}

		// == get level ==
		public int getAddTimeLevel() {
			// return addTime level
			return !selected[2] ? 0 : 2;
		}

		/**
		 * Both level getters read the current selection, which refreshLabels clears at the next
		 * pause.
		 */
		public int getExpMultiplier() {
			// return EXP multiplier
			return selected[1] ? 2 : 1;
		}

		/**
		 * Returns at once unless nitro is selected. It sets nitroTime to 10 and schedules, through
		 * e(10.0F, ...), an action that puts the previous nitroTime back; boostActive is not reset
		 * here.
		 */
		public void useNitro() {
			if (!selected[0])
				return;

			final float savedNitroTime = AudioManager2.nitroTime;
			AudioManager2.nitroTime = 10.0F;
			AudioManager2.boostActive = true;
			PlayerCar.instance.activateBoost();
			k(m3.a_2.e(10.0F, new a_2() {
				@Override
				public boolean a(float delta) {
					AudioManager2.nitroTime = savedNitroTime;
					return true;
				}
			}));
		}

		/**
		 * Types 6 and 18 add to double EXP (index 1), 10 and 22 to add time (index 2), and any
		 * other type to nitro (index 0); the new count is saved right away, and a negative
		 * numBoosts lowers it.
		 */
		public void addBoosts(int type, int numBoosts) {
			int index = 0;
			switch (type) {
				case 6:
				case 18:
					index = 1;
					break;
				case 10:
				case 22:
					index = 2;
					break;
				default:
					index = 0;
					break;
			}
			counts[index] += numBoosts;
			Prefs.putInt("numBoosts" + index, counts[index]);
		}

		public void addExpBoosts() {
			counts[1] += 3;
			Prefs.putInt("numBoosts1", counts[1]);
		}

		/**
		 * Does nothing while boosts are unavailable. It clears every selection, and each button
		 * reads "ADD" at zero or "USE" otherwise, with the count shown as text like "X3".
		 */
		public void refreshLabels() {
			if (!available)
				return;
			this.x0(true);
			for (int i = 0; i < counts.length; i++) {
				if (selected[i])
					selected[i] = false;
				GameUtils.getSecondLabel(this.buttons[i]).T0(counts[i] <= 0 ? "ADD" : "USE");
				countLabels[i].T0(counts[i] <= 0 ? "" : "X" + counts[i]);
			}
		}
	}
}
