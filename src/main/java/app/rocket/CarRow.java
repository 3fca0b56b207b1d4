/*
 * Spawns a wide obstacle made of four car sprites that share one health value, at x 240 or 480 and
 * y 1420, and scrolls it down at the enemy start speed. The static spawnCount and spawnReady
 * fields are fed by EnemyCar.reset through recordSpawn. After 30 car spawns,
 * TrafficSpawner.spawnCar may place a row instead of a single car. On each update the row leaves
 * the screen, explodes on player contact, or explodes when a rocket reaches it. hit lowers the
 * shared health and explodes the row once health is no longer above zero.
 */
package app.rocket;

import app.game.data.MissionData;
import app.ui.GameUtils;
import app.ui.ShapeSprite;
import app.ui.SoundManager;
import app.ui.TextActor;
import app.ui.TransitionStage;
import game.PlayerCar;
import scene.Node;
import scene.Stage;
import app.flags.Flags;
import ui.scene.ActorBuilder;
import ui.scene.BloodBar;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;
import widgets.Actor;
import widgets.GridLayout;

public class CarRow extends ShapeSprite {
	
	public CarRow(Stage parent) {
		// Building a row resets the shared counter, so 30 more car spawns are needed before
		// spawnReady turns on again.
		spawnCount = 0; spawnReady = false;
		
		parent.addActor(this);
		 width = 480;
		 height = 213;
		// The random index picks one of the two entries in carPositions.
		initRect(carPositions[GameUtils.computeInt(0, 1)],1420, width, height);
		speed = EnemyCar.getStartSpeed();
		health = 1;
		
		// Starting from health 1, 111 hits leave about 0.001, so roughly 112 hits destroy the row.
		damagePerHit = 0.009f;
	
		// The grid splits the 480 by 213 row into four cells, each 120 wide.
		GridLayout barGrid = (GridLayout) ActorBuilder.emptyOfSize(width, height).setPosition(0, 0).addModifier(this).getActor();
		
		// Each part gets its own node holding a carRow sprite and a BloodBar. The bar starts
		// hidden and appears on the first hit.
		for(int i = 0; i < healthBars.length; i++) {
			ToggleableNode rowPart = new ToggleableNode();
			Actor carRow = UiFactory.createSprite("carRow", 0,0, 12, rowPart);
			healthBars[i] = new BloodBar("Enemy", carRow.getX(1), carRow.getY(4)-10, 2, rowPart);
			healthBars[i].setEnabledAll(false);
			barGrid.add(rowPart).size(width/4, height);
		}
	}
	
	public float speed;
	public int width, height;
	
	public float carPositions[] = {240, 480};
	
	public BloodBar[] healthBars = new BloodBar[4];
	public float health;
	public float damagePerHit;
	public static boolean spawnReady;
	public static int spawnCount;
	
	/**
	 * The counter is pre-incremented, so the 30th call sets spawnReady. The flag stays set until
	 * TrafficSpawner or a new row clears it.
	 */
	public static void recordSpawn() {
		if(++spawnCount>=30) spawnReady = true;
	}
	
	@Override
	public void update() {
		super.update();
		checkCollision();
	}
	
	@Override
	public void move(float dt) {
		if (!Flags.playing) return;
		setY(getY() - speed * dt);
		super.move(dt);
	}
	
	public final void checkCollision() {
		// Below -300 the row leaves with no effect, passed (mission group 13). A player collision
		// explodes it and skips the rocket check.
		if(getY()<= -300) {
			MissionData.progressGroup13();
			explode(false);
			return;
		}else {
			if(PlayerCar.instance.overlapsShape(getShape())) {
				PlayerCar.instance.onHit("car", getShape(), getY());
				explode(true);
				return;
			}
		}
		
		// Rockets are tested only at y 1200 or below. Every child of a rocket lane must be a
		// RocketStrike for the cast.
		if(getY()>1200) return;
		
		// Every rocket in every rocket lane is checked. A rocket within 20 px either side of the
		// row's x and with posY below getY() + 50 explodes the row, and the first match ends the
		// scan.
		for(ToggleableNode lane : TrafficSpawner.instance.rocketLanes) {
			for(Node node : lane.getChildren()) {
				RocketStrike rocket = (RocketStrike)node;
					float touchPaddingX = 20; float touchPaddingY = 50;
					if(rocket.posX<getX()+touchPaddingX && rocket.posX>getX()-touchPaddingX) {
						if(rocket.posY<getY()+touchPaddingY) {
							explode(true);
							return;
						}
					}
			}
		}
	}

	/**
	 * Without effect, the row is only removed: no sound, no "diecar" text and no ripple.
	 */
	public boolean explode(boolean effect) {
		if (effect) {
			SoundManager.playExplosion();
			TextActor explo = new TextActor("diecar");
			explo.start(true).setSize(getX(), getY()).setSpeed(3).applyDefaultEffect();
			TransitionStage.getInstance().addRipple(getX(), getY());
		}
		
		return super.remove();
	}
	
	/**
	 * Any hidden bar is shown. Then the shared health is lowered and the same value is sent to all
	 * four bars. Health is not clamped here.
	 */
	public void hit(float x, float y) {
		for(int i = 0; i < healthBars.length; i++) {
			if(!healthBars[i].isVisible()) healthBars[i].setEnabledAll(true);
		}
		
		TextActor txt = new TextActor("col");
		
		
		txt.setSize(x+13, y).setSpeed(1.2f).play().applyDefaultEffect();
		health-=damagePerHit;
		
		for(int i = 0; i < 4; i++) {
			healthBars[i].setHealth(health);
		}
		
		if(health > 0) return;
		explode(true);
	}
}
