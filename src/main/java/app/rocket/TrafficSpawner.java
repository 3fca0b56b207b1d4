package app.rocket;

import actions.ActionBuilder;
import app.game.data.PlayerData;
import app.screens.GameplayScene;
import app.ui.GameUtils;
import boss.Boss;
import boss.BossSpawner;
import boss.Bus;
import boss.Tanker;
import boss.Taxi;
import boss.Truck;
import boss.Van;
import assets.Tags;
import game.map.MissionPopup;
import collision.Hittable;
import scene.Action;
import scene.Node;
import app.flags.Flags;
import ui.scene.ToggleableNode;

/**
 * Owns five lanes, each with three nodes: enemyLanes hold EnemyCars, rocketLanes hold
 * RocketStrikes, and laneGuards hold BarrierLanes. The casts elsewhere rely on this. carRows holds
 * CarRows; the boss is added to bossHolder.
 */
public class TrafficSpawner {
	public static TrafficSpawner instance;
	
	/**
	 * Static and shared; reset() zeroes the counters.
	 */
	public static int laneCount = 5, spawnCooldown, rocketCount;
	

	public ToggleableNode enemyLanes[], rocketLanes[], laneGuards[], carRows, bossHolder, boss;
	
	public static boolean inBossFight;

	/**
	 * These placeholders exist only so reset() has nodes to remove; it then replaces all of them.
	 */
	public TrafficSpawner(ToggleableNode parent) {
		enemyLanes = new ToggleableNode[laneCount];
		rocketLanes = new ToggleableNode[laneCount];
		laneGuards = new ToggleableNode[laneCount];
		carRows = new ToggleableNode();
		bossHolder = new ToggleableNode();
		instance = this;
		for(int i = 0; i < laneCount; i++) {
			enemyLanes[i] = new ToggleableNode();
			rocketLanes[i] = new ToggleableNode();
			laneGuards[i] = new ToggleableNode();
		}
		reset(parent);
	}
	
	/**
	 * Types 0 to 4 map to fixed vehicles. Any other value gives a BossSpawner.
	 */
	public final ToggleableNode createBoss(int type) {
		if(type==0) {
			return new Bus();
		}else if(type ==1) {
			return new Van();
		}else if(type ==2) {
			return new Taxi();
		}else if(type ==3) {
			return new Truck();
		}else if(type ==4) {
			return new Tanker();
		}else {
			return new BossSpawner();
		}
	}
	
	public final void spawnRocket(int lane) {
		// After three spawns the next call only resets the counter, giving the pattern spawn,
		// spawn, spawn, skip.
		if(spawnCooldown > 0) return;
		
		if(rocketCount>=3) {
			rocketCount = 0;
			return;
		}
		
	
		// Nothing spawns while a car row exists or while this lane holds a barrier.
		if(GameUtils.childCount(carRows)>0) return;
		
		if(GameUtils.childCount(laneGuards[lane])>0) return;
		
		// EnemyCar and BarrierLane take this value as their x position.
		int laneX = PlayerData.getLaneX(lane);
		new RocketStrike(laneX, rocketLanes[lane]);
		
		rocketCount++;
	}
	
	public final void spawnCar(int lane) {
		// The row appears only when no lane holds a barrier and at least four lanes have no cars.
		// A barrier clears the flag. Too few free lanes keeps the flag, and every car request
		// spawns nothing until lanes clear.
		if(CarRow.spawnReady) {
			int countGuardFree = 0;
			for(ToggleableNode guard : laneGuards) {
				if(GameUtils.childCount(guard)==0) countGuardFree++;
			}
			
			if(countGuardFree==laneCount) {
				
			}else {
				CarRow.spawnReady=false;
				return;
			}
			
			int freeCount = 0;
			for(ToggleableNode enemyLane : enemyLanes) {
				if(GameUtils.childCount(enemyLane)<=0){
					freeCount++;
				}
			}
			
			if(freeCount>=4) {
				new CarRow(carRows);
			}
			
			return;
		}
		
	
		if(GameUtils.childCount(carRows)>0) return;
		
		if(GameUtils.childCount(laneGuards[lane])>0) return;
		
		int laneX = PlayerData.getLaneX(lane);
		// Reuses a pooled car when one is free.
		if(PlayerData.enemyCarPool.getFreeCount()>0) {
			((EnemyCar)PlayerData.enemyCarPool.obtainInto(enemyLanes[lane])).reset(laneX, true);
		}else {
			new EnemyCar(laneX, enemyLanes[lane]);
		}
		
		
	}
	
	public final void spawnBarrier(int lane) {
		// Cooldown alternates. After a barrier, the next barrier request only clears it, and
		// rockets are blocked until then.
		if(inBossFight) return;
		
		if(spawnCooldown>=1) {
			spawnCooldown = 0; 
			return;
		}
		
		if(GameUtils.childCount(carRows)>0) return;
		
		if(GameUtils.childCount(rocketLanes[lane])>0) return;
		
		int laneX = PlayerData.getLaneX(lane);
		new BarrierLane(laneX, laneGuards[lane]);
		
		spawnCooldown++;
	}
		
	/**
	 * Old nodes are cleared and detached before new ones are attached. Spawn actions live on the
	 * old rocketLanes, so they go with those nodes and are scheduled again below.
	 */
	public void reset(ToggleableNode parent) {
		inBossFight = false;
		spawnCooldown = 0;
		rocketCount = 0;
		
		bossHolder.clear();
		bossHolder.remove();
		
		carRows.clear();
		carRows.remove();
		
		for(int i = 0; i < enemyLanes.length; i++) {
			enemyLanes[i].remove();
			rocketLanes[i].remove();
			laneGuards[i].remove();
		}
		
		for(int i = 0; i < laneCount; i++) {
			enemyLanes[i] = new ToggleableNode();
			rocketLanes[i] = new ToggleableNode();
			laneGuards[i] = new ToggleableNode();
			
			parent.addActor(enemyLanes[i]);
			parent.addActor(rocketLanes[i]);
			parent.addActor(laneGuards[i]);
		}
		
		parent.addActor(carRows);
		parent.addActor(bossHolder);
		
		for(int i = 0; i < laneCount; i++) {
			scheduleSpawns(i);
		}
		CarRow.spawnReady = false;
		CarRow.spawnCount = 0;
		EnemyCar.spawnCountdown = EnemyCar.randomCountdown();
	}
	
	/**
	 * Each call applies at most one hit. The order is the boss (boss fight, not game over, above y
	 * 1280), then the first overlapping car above y 1280, then the first row.
	 */
	public boolean dispatchHit(String source, Hittable hit, float x, float y) {
		if(inBossFight) {
			if(!Flags.gameOver) {
				Boss activeBoss = (Boss)boss;
				if(activeBoss!=null) {
					if(activeBoss.getY()<1280) {
						if(activeBoss.overlapsShape(hit)) {
							activeBoss.takeHit(x, y);
							return true;
						}
					}
					
				
				}
			}
		}
		
		for(ToggleableNode lane : enemyLanes) {
			for(Node node : lane.getChildren()) {
				if(node.getY()<1280) {
					EnemyCar car = (EnemyCar)node;
					if(car.overlapsShape(hit)) {
						car.hit(source, x, y);
						return true;
					}
				}
			}
		}
		
		if(GameUtils.childCount(TrafficSpawner.instance.carRows)>0) 
		{
			CarRow crow = (CarRow)TrafficSpawner.instance.carRows.getChild(0);
			if(crow.overlapsShape(hit)){
				crow.hit(x, y);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same as dispatchHit without the boss. It returns the node it hit and marks cars with their
	 * height.
	 */
	public Node hitVehicle(String source, Hittable hit, float x, float y) {
		for(ToggleableNode lane : enemyLanes) {
			for(Node node : lane.getChildren()) {
				if(node.getY()<1280) {
					EnemyCar car = (EnemyCar)node;
					if(car.overlapsShape(hit)) {
						car.hit(source, x, y);
						node.setHeight(car.carHeight);
						return node;
					}
				}
			}
		}
		
		if(GameUtils.childCount(TrafficSpawner.instance.carRows)>0) 
		{
			CarRow crow = (CarRow)TrafficSpawner.instance.carRows.getChild(0);
			if(crow.overlapsShape(hit)){
				crow.hit(x, y);
				return crow;
			}
		}
		
		return null;
	}
	
	public void scheduleBoss() {
		if(!inBossFight) return;
		// This action returns false until all five enemy lanes are empty. Then a 3 s warning shows
		// before the boss is created.
		bossHolder.addAction(ActionBuilder.delay(2, new Action() {
			@Override
			public boolean act(float delta) {
				if(Flags.gameOver) {
					return true;
				}
				
				int countClear = 0;
				for(ToggleableNode lane : enemyLanes) {
					if(GameUtils.childCount(lane)<=0) {
						countClear++;
					}
				}
				
				if(countClear>=laneCount) {
					GameplayScene.instance.showBossWarning(true);
					bossHolder.addAction(ActionBuilder.delay(3, new Action() {
						@Override
						public boolean act(float delta) {
							GameplayScene.instance.showBossWarning(false);
							if(bossHolder.getChildren().b<=0) {
								boss = requestBoss(TrafficSpawner.this, Tags.bossIndex);
								
								bossHolder.addActor(boss);
							}
							return true;
						}
					}));
					return true;
				}
				
				
				return false;
			}
		}));
	}
	
	public final void scheduleSpawns(int lane) {
		rocketLanes[lane].addAction(new Action() {
			// Per lane: a car every 2 to 3 s, and after a 5 to 15 s wait, a rocket (at about
			// 80% on each draw) or a barrier.
			public float timer = 0, carInterval=nextSpawnInterval();
			public float waitTimer = 0, waitDuration = nextWaitDuration();
			public boolean carsPaused = false;
			
			@Override
			public boolean act(float dt) {
				// Timers do not advance while the boost popup is available or play is stopped.
				if(!MissionPopup.BoostPopup.available && Flags.playing) {
					if(waitTimer<=waitDuration) {
						waitTimer+=dt;
						if(waitTimer>=1) {carsPaused = false;}
						
						// car spawns pause for a second after a rocket or barrier spawn
						if(carsPaused) return false;
						
						if(!inBossFight && bossHolder.getChildren().b<=0) {
							timer+=dt;
							if(timer>carInterval) {
								requestCar(TrafficSpawner.this, lane);
								
								carInterval = nextSpawnInterval();
								timer = 0;
							}
						}
						return false;
					}
					
					carsPaused = true;
					// With cars in the lane, waitTimer stays past waitDuration, so this retries every frame
					// and no cars spawn until the lane empties.
					if(GameUtils.childCount(enemyLanes[lane])<=0) {
						if(GameUtils.computeInt(0,100)<=80) {
							requestRocket(TrafficSpawner.this, lane);
						}else {
							requestBarrier(TrafficSpawner.this, lane);
						}
						waitDuration = nextWaitDuration();
						waitTimer = 0;
					}
				}
				
				return false;
			}
			
			public float nextSpawnInterval() {
				return GameUtils.computeFloat(2, 3);
			}
			public float nextWaitDuration() {
				return GameUtils.computeFloat(5, 15);
			}
		});
	}
	
	
	
	public void clearBoss() {
		Node boss = this.boss;
		// Safe to call when no boss exists.
		if(boss==null) return;
		boss.remove();
		this.boss = null;
	}
	
	public void destroyRowsNear(Node rocket) {
		if(GameUtils.childCount(carRows)<=0) return;
		
		for(Node node : carRows.getChildren()) {
			if(node instanceof CarRow) {
				float pad1 = 20;
				float pad2 = GameUtils.textHeight("carRow")/2;
				float mx1 = GameUtils.getOriginX(rocket);
				float my1 = GameUtils.getOriginY(rocket);
				
				float mx2 = GameUtils.getOriginX(node);
				float my2 = GameUtils.getOriginY(node);
				
				// A row explodes when the rocket's origin is within 20 px of it horizontally and not
				// more than half the "carRow" height above its origin.
				if(mx1<=(mx2+pad1) && mx1>(mx2-pad1)) {
					if(my1<=(my2+pad2)) {
						((CarRow)node).explode(true);
					}
				}
			}
		}
	}
	
	public static void requestRocket(TrafficSpawner instance, int lane) {instance.spawnRocket(lane);}
	public static void requestBarrier(TrafficSpawner instance, int lane) {instance.spawnBarrier(lane);}
	public static void requestCar(TrafficSpawner instance, int lane) {instance.spawnCar(lane);}
	public static ToggleableNode requestBoss(TrafficSpawner instance, int type) {return instance.createBoss(type);}

	
}
