/*
 * Runs one traffic car from spawn to removal. reset picks the type, sprite, health and per-hit
 * damage; move scrolls the car and lets a gun car fire once; update checks it against the screen
 * bottom, the player and the rockets. All cars share the static spawnCountdown, which controls how
 * often special types appear, and levelTable, which gives per-level damage. reset also advances
 * CarRow's spawn counter. destroy returns the car to PlayerData.enemyCarPool before detaching it,
 * and TrafficSpawner.spawnCar takes recycled cars from that pool.
 */
package app.rocket;

import actions.ActionBuilder;
import app.game.data.MissionData;
import app.game.data.PlayerData;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import app.ui.ShapeSprite;
import app.ui.SoundManager;
import app.ui.TextActor;
import app.ui.TransitionStage;
import app.ui.UiActions;
import item.AudioManager2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import game.GameWorld;
import game.PlayerCar;
import game.weapon.Bullet;
import scene.Action;
import scene.Node;
import scene.Stage;
import app.flags.Flags;
import ui.scene.BloodBar;
import ui.scene.ToggleableNode;
import ui.scene.UiFactory;
import widgets.Actor;

/**
 * Traffic car that is either built new or recycled through PlayerData.enemyCarPool. reset
 * prepares it in both cases.
 */
public class EnemyCar extends ShapeSprite {
	/**
	 * This car's type, set at each reset; destroy, destroyNearby and dropItem read it.
	 */
	public int currentType;
	
	/**
	 * Indexes match the type constants 0 to 5. Types 0 and 1 get a number appended to form the
	 * sprite name.
	 */
	public static String carTypes[] = {"car","carGun","carAmbulance","carOil","carBank","carPolice"};
	public static int spawnCountdown = randomCountdown();
	
	public static int NORMAL_CAR = 0;
	public static int GUN_CAR = 1;
	public static int AMBULANCE_CAR = 2;
	public static int OIL_CAR = 3;
	public static int BANK_CAR = 4;
	public static int POLICE_CAR = 5;
	
	/**
	 * Loaded once when the class initialises. Rows are keyed "lv" plus the player level, and
	 * column 0 holds the damage value.
	 */
	public static ObjectMap<String, String []> levelTable = GameUtils.loadDataTable("level");
	
	/**
	 * reset with recycle false creates healthBar and gunCenter. A car must be built this way
	 * before it can later be reset with recycle true.
	 */
	public EnemyCar(float position, Stage parent) {
		reset(position, false);
		parent.addActor((Node)this);
	}

	/**
	 * Above level 50 the damage is fixed at 0.2. Otherwise level 3, for example, reads column 0 of
	 * row "lv3". If the lookup throws, reset falls back to 0.5.
	 */
	public static float getDamagePerHit() {
		if(PlayerData.getLevel()>50) return 0.2f;
		return GameUtils.parseFloat(levelTable.get("lv"+PlayerData.getLevel())[0]);
	}

	public static int randomCountdown() {
		return GameUtils.computeInt(10, 15);
	}
	
	public static float getStartSpeed() {
		return GameWorld.instance.getScrollSpeed() - 250;
	}
	
	public int carHeight, carWidth;
	public float health;
	public float speed, damagePerHit;
	public BloodBar healthBar;
	public boolean hasGun;
	public Actor gunCenter;
	
	public void reset(float position, boolean recycle) {
		CarRow.recordSpawn();
		
		// The countdown refills only once it is at or below zero, then drops by one on every
		// reset. A refill of 10 therefore leaves 9 after this reset.
		if(spawnCountdown<=0) spawnCountdown = randomCountdown();
		
		spawnCountdown--;
		
		speed = EnemyCar.getStartSpeed();
		
		try {
			damagePerHit = getDamagePerHit();
		}catch(Exception e) {
			damagePerHit = 0.5f;
		}
		
		health = 1.0f;
		
		int type = 0;
		
		// special car types only appear when the countdown runs low
		if(spawnCountdown < GameUtils.computeInt(1, 2)) {
			// A special type replaces the normal car only while the countdown is below the
			// threshold drawn just before.
			type = GameUtils.computeInt(1, 5);
		}
		
		currentType = type;
		
		// Normal cars take a random numbered sprite. Gun cars always become "carGun0", which is
		// the exact name that sets hasGun below.
		if(currentType<=1) {
			String prefix = carTypes[currentType];
			int number = 0;
			if(currentType==0) {
				number = GameUtils.computeInt(0,5);	
			}else {
				number = GameUtils.computeInt(0,0);
			}
			setSpriteName(prefix+number);
		}else {
			setSpriteName(carTypes[currentType]);
		}
		
		// The collision rect is made 15 narrower than the sprite.
		carWidth = GameUtils.textWidth(getSpriteName());
		carHeight = GameUtils.textHeight(getSpriteName());
		
		// Recycling requires healthBar and gunCenter from an earlier non-recycled reset. The
		// existing children are only resized and repositioned.
		if(recycle) {
			GameUtils.addLabel(GameUtils.getChildImage(this, 0), getSpriteName());
			setRect(position, 1420, carWidth-15, carHeight);
			getChild(0).resize(carWidth, carHeight);
			getChild(0).setPosition(0, 0, 1);
			// Integer division applies here: a carHeight of 213 puts the bar at -106 - 20 = -126.
			healthBar.setY(-carHeight/2-20);	
		
			healthBar.overlay.setY(healthBar.getY(1), 1);
			health = 1;
		}else {
			initFromTexture(getSpriteName(), position, 1420, carWidth-15, carHeight);
			healthBar = new BloodBar("Enemy", 0, -carHeight/2-20, 1, this);
		
			// Every newly built car gets a gun sprite. Only gun cars show it.
			gunCenter = UiFactory.createSprite("guncenter1", 6, getChild(0).getY(4)-5, 4, this);
			
			GameUtils.setFrameUniform(gunCenter, -1);
		}
		
	     // The bar is hidden again on every reset and reappears on the first hit.
	     if(healthBar.isVisible()) {
	    	 healthBar.setEnabledAll(false);
	     }
	    
	     hasGun = false;
	     if(getSpriteName().equals(carTypes[GUN_CAR]+"0")) hasGun = true;
	    
	     gunCenter.setVisible(hasGun);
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
		
		// The gun fires once, when the car first reaches y 1200, because hasGun is then cleared.
		// The aim angle is (player x - car x) * 0.05: a car at 240 with the player at 480 gives
		// 12. Three bullets follow, 0.15 s apart.
		if(hasGun) {
			if(getY()<=1200) {
				hasGun = false;
				float ang1 = (-getX() + PlayerCar.instance.getX()) * 0.05f; 
				GameUtils.setRotation(gunCenter, ang1);
				
				fireBullets(0,PlayerCar.instance.getX(), ang1);
				fireBullets(0.15f,PlayerCar.instance.getX(), ang1);
				fireBullets(0.30f,PlayerCar.instance.getX(), ang1);
			}
		}
		super.move(dt);
	}
	
	
	/**
	 * The bullet starts hidden. After the wait it is placed at the car's current point, rotated to
	 * ang and moved to (bposX, -20) over 1.3 s, then removed. bposX is taken at firing time, so
	 * bullets head to where the player was then.
	 */
	public final void fireBullets(float wait, float bposX, float ang) {
		Bullet b = new Bullet(1, "enemy", getX(), getY(), (-getX() + PlayerCar.instance.getX()) * 0.05f);
		GameUtils.setFrameScaleX(b, -1);
		
		b.setVisible(false);
		b.addAction(ActionBuilder.delay(wait, new Action() {
			@Override
			public boolean act(float dt) {
				b.setVisible(true);
				
				b.setPosition(EnemyCar.this.getX(1), EnemyCar.this.getY(1));
				b.setRotation(ang);
				UiActions.moveAbsoluteWith(b, bposX, -20, 1.3f, new Action() {
					
					@Override
					public boolean act(float dt) {
						return b.remove();
					}
				});
				SoundManager.playGunFire();
				return true;
			}
		}));	
	}
	
	public final void checkCollision() {
		// Leaving below -200 calls destroy without effect, so no coins are awarded.
		if(getY()<= -200) {
			destroy(false);
			return;
		}else {
			if(PlayerCar.instance.overlapsShape(getShape())) {
				PlayerCar.instance.onHit("car", getShape(), getY());
				destroy(true);
				return;
			}
		}
		
		if(getY()>1200) return;
		
		for(ToggleableNode lane : TrafficSpawner.instance.rocketLanes) {
			for(Node node : lane.getChildren()) {
				RocketStrike rocket = (RocketStrike)node;
					float touchPaddingX = 20; float touchPaddingY = 50;
					if(rocket.posX<getX()+touchPaddingX && rocket.posX>getX()-touchPaddingX) {
						if(rocket.posY<getY()+touchPaddingY) {
							destroy(true);
							return;
						}
					}
			}
		}
	}
	
	public final void destroyNearby() {
		// Only for oil cars. Every other node in the enemy lanes within 250 px on both axes is
		// destroyed, with no coins or effect. Each node must be an EnemyCar.
		if(currentType==OIL_CAR) {
			int padding = 250;
			for(ToggleableNode lane : TrafficSpawner.instance.enemyLanes) {
				// The loop walks a copy of the children because destroy detaches nodes from the
				// lane during the scan.
				for(Node node : new Array<Node>(lane.getChildren())) {
					float nearX = node.getX();
					float nearY = node.getY();
					if((nearX<getX()+padding && nearX>getX()-padding)) {
						if((nearY<getY()+padding && nearY>getY()-padding) && node != this) {
							((EnemyCar)node).destroy(false);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Coins are added only with effect: normal 1, gun 2, ambulance or oil 3, police 4, bank 5. The
	 * car goes back to the pool before it is detached.
	 */
	public boolean destroy(boolean effect) {
		int coins = 1;
		if(effect) {
			SoundManager.playExplosion();
			TextActor explo = new TextActor("diecar");
			explo.start(true).setSize(getX(), getY()).setSpeed(2.1f).applyDefaultEffect();
			TransitionStage.getInstance().addRipple(getX(), getY());
			
			if(currentType==GUN_CAR) {coins = 2;}
			else if(currentType==AMBULANCE_CAR || currentType == OIL_CAR) {coins = 3;}
			else if(currentType==BANK_CAR) coins = 5;
			else if(currentType==POLICE_CAR) coins = 4;
			
			PlayerData.runCoins+=coins;
		}
		
		PlayerData.enemyCarPool.free(this);
		return super.remove();
	}
	
	/**
	 * A first draw of 50 or less gives money1. Otherwise a second, separate draw of 90 or less
	 * gives money2, and anything else gives a random item from index 2 on. The special types then
	 * override that choice.
	 */
	public final void dropItem() {
		String itemName;
		if(GameUtils.computeInt(0,100)<=50) {
			itemName = AudioManager2.itemMoney1;
		}else if(GameUtils.computeInt(0,100)<=90) {
			itemName = AudioManager2.itemMoney2;
		}else {
			itemName = AudioManager2.randomItems[GameUtils.computeInt(2, AudioManager2.randomItems.length-1)];
		}
		
		if(currentType==AMBULANCE_CAR) {
			itemName = AudioManager2.itemDrone;
		}else if(currentType==OIL_CAR) {
			itemName = AudioManager2.randomItems[GameUtils.computeInt(2, AudioManager2.randomItems.length-1)];
		}else if(currentType==BANK_CAR) {
			itemName = AudioManager2.itemMoney2;
		}else if(currentType==POLICE_CAR) {
			itemName = AudioManager2.randomItems[GameUtils.computeInt(2, AudioManager2.randomItems.length-1)];
		}

		
		AudioManager2.pool.spawn(itemName, this);
		GameplayScene.instance.updateScore(4);
	}
	
	/**
	 * Health is clamped at 0 so the bar never goes negative. On death the order is: item drop, nearby
	 * cars, own destroy, mission progress for "player" or "droid", then vibration (20 for
	 * "droidLaser", otherwise 40).
	 */
	public void hit(String source, float x, float y) {
		if(!healthBar.isVisible()) {
			healthBar.setEnabledAll(true);
		}
		TextActor txt = new TextActor("col");
		txt.setSize(x+13, y).setSpeed(1.5f).play().applyDefaultEffect();
		
		// With damagePerHit 0.2, five hits bring health to zero; the fallback 0.5 needs two.
		health-=damagePerHit;
		if(health<0) {health=0;}
		healthBar.setHealth(health);
		
		if(health > 0) return;
		dropItem();
		destroyNearby();
		destroy(true);
		// Hits from "droidLaser" or any other source add no mission progress.
		if(source.equals("player")) MissionData.addDestroyCarsProgress();
		else if(source.equals("droid")) MissionData.addDroneDestroyProgress();
		int millis = 40;
		if(source.equals("droidLaser")) {
			millis=20;
		}
		SoundManager.vibrate(millis);
	}
}
