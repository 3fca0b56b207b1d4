/*
 * Ends a claim: calls holder.o() on the flights' shared holder, credits each reward code of the
 * slot's row by its prefix, then restarts that slot's cooldown through resetTimer.
 */
package game.map;

import app.game.data.PlayerData;

import drone.DroneScreen;

import l3.a_2;

public class RewardFinish extends a_2 {
	private final RewardFlight flight;

	public RewardFinish(RewardFlight flight) {
		this.flight = flight;
	}

	@Override
	public boolean a(float delta) {
		flight.holder.o();

		for (int i = 0; i < flight.rewardCount; i++) {
			// Codes start at index 5, and an unknown prefix credits nothing.
			String type = flight.codes[i + 5].substring(0, 2);
			int amount = Integer.parseInt(flight.codes[i + 5].substring(2));

			if (type.equals("mn")) {
				BgMenuScreen.addMoney(amount);
			} else if (type.equals("di")) {
				BgMenuScreen.addDiamonds(amount);
			} else if (type.equals("wr")) {
				DroneScreen.addWrench(amount);
			} else if (type.equals("ex")) {
				PlayerData.addExp(amount);
			}
		}
		flight.popup.resetTimer(
				flight.slot);

		return true;
	}
}
