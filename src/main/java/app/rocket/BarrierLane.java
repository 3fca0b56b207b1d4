/*
 * Builds a lane obstacle from a stack of images at the given x and y 1920, scrolls it downward
 * while the game is playing, and tests it against the player car. The type field picks one of two
 * layouts, and it also sets how far down the obstacle stays dangerous. The obstacle hits the
 * player only when it is low enough, inside the type's y window and near the player's x. With
 * boost active the player gains score instead of dying. Below y -1000 it counts mission progress
 * and detaches.
 */
package app.rocket;

import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.ui.GameUtils;
import item.AudioManager2;
import game.GameWorld;
import game.PlayerCar;
import app.flags.Flags;
import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;
import widgets.Actor;

public class BarrierLane extends ToggleableNode {

	public int type;
	
	public BarrierLane(float random, ToggleableNode parent) {
		// It attaches itself first, so TrafficSpawner sees a child in this lane guard and blocks
		// rockets and cars in the lane until it is removed.
		parent.addActor(this);
		
		type = GameUtils.computeInt(0, 1);
		
		// The first argument is the lane x that TrafficSpawner passes in.
		setPosition(random, 1920);
		 Actor barrierLane = ActorBuilder.ofImage("barrierLane").setPositionAligned(0, 0, 4).addModifier(this).getActor();
		 Actor barrierLane2 = ActorBuilder.ofImage("barrierLane").setPositionAligned(0, barrierLane.getY(4), 2).addModifier(this).getActor();
		  
		 if(type == 0) {
			 Actor barrier4 = ActorBuilder.ofImage("barrier4").setPositionAligned(0, barrierLane.getY(2)-35, 4).addModifier(this).getActor();
			 Actor barrier6 = ActorBuilder.ofImage("barrier6").setPositionAligned(0, barrier4.getY(2)-10, 4).addModifier(this).getActor();
			 Actor barrier7 = ActorBuilder.ofImage("barrier4").setPositionAligned(0, barrier6.getY(2)-40, 4).addModifier(this).getActor();
			 
			 // Each extra barrier3 row sits 50 higher than the one before, so rows 0 to 3 land at
			 // barrier7.getY(2) plus 0, 50, 100 and 150, each shifted by a random x offset.
			 int moveByY = 50;
			 // the row count is drawn again on every pass
			 for(int i = 0; i < GameUtils.computeInt(3, 6); i++) {
				 ActorBuilder.ofImage("barrier3").setPositionAligned(GameUtils.computeInt(-50, 50), barrier7.getY(2)+i*moveByY, 4).addModifier(this).getActor();
			 }
		 }else if (type == 1) {
			 Actor pedestrianLane = ActorBuilder.ofImage("square").setPositionAligned(0, barrierLane.getY(2), 4).addModifier(this).getActor();
			 Actor barrier = ActorBuilder.ofImage("barrier"+GameUtils.computeInt(0, 2)).setPositionAligned(0, pedestrianLane.getY(1), 1).addModifier(this).getActor();
		 }
	}

	/**
	 * This speed is shared by every lane and stays 100 below the scroll speed: a scroll speed of
	 * 600 moves the lane 500 units per second in move.
	 */
	public static float getSpeed() {
		return GameWorld.instance.getScrollSpeed()-100;
	}
	
	@Override
	public void update() {
		super.update();
		
		// The check runs once getY(2) reaches -350 and getY() is still at least -750 for type 0,
		// or -550 for other types.
		if(getY(2)<=-350) {
			float barrierPosMinX = -750;
			if(type!=0) {
				barrierPosMinX = -550;
			}
			
			// the lane reaches the player only within 60 px of the player's x
			if(getY()>=barrierPosMinX && getX() <= PlayerCar.instance.getX() + 60 && getX() >= PlayerCar.instance.getX() - 60) {
				// Every update that meets the condition while boost is active adds 16 more.
				if(AudioManager2.boostActive) {
					PlayerData.runScore+=16;
				}else {
					PlayerCar.instance.die();
				}
			}
		}
		
		if(getY()<=-1000) {
			MissionData.progressGroup16();
			remove();
		}
	}
	
	
	@Override
	public void move(float dt) {
		// Nothing moves unless Flags.playing is set, and super.move is skipped as well.
		if (!Flags.playing) return;
		setY(getY() - BarrierLane.getSpeed() * dt);
		super.move(dt);
	}

}
