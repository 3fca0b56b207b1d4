/*
 * Holds each music loop and sound effect as a static field, along with three volumes read from
 * Prefs with a default of 1. The constructor loads all assets through ThreadBridge and has to run
 * before any play method, since the fields stay null until then. One-shot sounds play at
 * soundVolume, and loops start at musicVolume or a fraction of it. setVolume writes the new value
 * to both the static field and Prefs.
 */
package app.ui;

import assets.ThreadBridge;

public class SoundManager {

  public enum SoundSetting {
    music, sound, vibrate
  }
  
  /**
   * Read once when the class loads; afterwards setVolume keeps these fields and Prefs in step.
   */
  public static float 
    musicVolume = Prefs.getFloat(SoundSetting.music.name(), 1),
    soundVolume = Prefs.getFloat(SoundSetting.sound.name(), 1),
    vibrateVolume = Prefs.getFloat(SoundSetting.vibrate.name(), 1);
  
  public static p2.a_2 menuMusic,
                     gameMusic,
                     carRunMusic;
  
  public static p2.b_2 popSound,
                       startMenuSound,
                       gunFireSound,
                       explosionSound,
                       boostSound,
                       moneySound,
                       diamondSound,
                       droneSound,
                       cityEnterSound,
                       playerGunSound,
                       rocketSound,
                       rocketAlertSound,
                       deathSound,
                       labUpgradeSound,
                       bossWarningSound,
                       droneUpgradeSound,
                       itemSound;

  /**
   * The index order must match the names passed to loadSounds in the constructor, since playClick
   * indexes straight into this array.
   */
  public static p2.b_2[] clickSounds; // lab, drone, garage, rank, shop
  public static p2.b_2[] upgradeSounds; // armor, gun
  
  public SoundManager() {
    menuMusic = ThreadBridge.music("ms_Menu");
    gameMusic = ThreadBridge.music("ms_Game");
    carRunMusic = ThreadBridge.music("ms_carRunLoop");

    popSound = ThreadBridge.sound("sfx_Pop");
    startMenuSound = ThreadBridge.sound("sfx_startMenu");
    gunFireSound = ThreadBridge.sound("sfx_gunFireEnemy02");
    explosionSound = ThreadBridge.sound("sfx_explosionEnemy");
    boostSound = ThreadBridge.sound("sfx_eatBoost");
    moneySound = ThreadBridge.sound("sfx_eatMoney");
    diamondSound = ThreadBridge.sound("sfx_eatDiamond");
    droneSound = ThreadBridge.sound("sfx_eatDrone");
    cityEnterSound = ThreadBridge.sound("sfx_enterCity");
    playerGunSound = ThreadBridge.sound("sfx_playerGun");
    rocketSound = ThreadBridge.sound("sfx_rocket03");
    rocketAlertSound = ThreadBridge.sound("sfx_rocketAlert");
    deathSound = ThreadBridge.sound("sfx_playerDeathExplosion01");
    labUpgradeSound = ThreadBridge.sound("sfx_upgradeLab");
    bossWarningSound = ThreadBridge.sound("sfx_warningBoss");
    droneUpgradeSound = ThreadBridge.sound("sfx_upgradeDrone");
    itemSound = ThreadBridge.sound("sfx_eatItem");
    
    clickSounds = loadSounds("sfx_clickLab", "sfx_clickDrone", "sfx_clickGarage", "sfx_clickRank", "sfx_clickShop");
    upgradeSounds = loadSounds("sfx_upgradeArmor", "sfx_upgradeGun");
  }
  
  /**
   * The duration is scaled by vibrateVolume before it reaches l2.i_2.d.f, so 200 at volume .5
   * becomes 100; a zero volume or a WebGL build skips the call.
   */
  public static void vibrate(int duration) {
    if (vibrateVolume != 0 && !Screen.isWebGL()) {
      l2.i_2.d.f((int) (vibrateVolume * duration));
    }
  }
  
  /**
   * Only music that is playing gets the new volume now; a stopped loop picks up musicVolume when
   * startLoop next runs. The assignment inside each putFloat updates the static field before the
   * value is stored.
   */
  public static void setVolume(SoundSetting s, float volume) {
    if (s == SoundSetting.music) {
      if (menuMusic.isPlaying())
        menuMusic.setVolume(volume);
      
      if (gameMusic.isPlaying())
        gameMusic.setVolume(volume);
      
      if (carRunMusic.isPlaying())
        carRunMusic.setVolume(volume);
      
      Prefs.putFloat(s.name(), musicVolume = volume);
    }
    
    else if (s == SoundSetting.sound) {
      Prefs.putFloat(s.name(), soundVolume = volume);
    }
    
    else if (s == SoundSetting.vibrate) {
      Prefs.putFloat(s.name(), vibrateVolume = volume);
    }
  }
  
  /**
   * Returns one sound per name, in the same order; no names gives an empty array.
   */
  public static p2.b_2[] loadSounds(String... names) {
    p2.b_2[] out = new p2.b_2[names.length];
    
    for(int i = 0; i < out.length; i++) {
      out[i] = ThreadBridge.sound(names[i]);
    }
    
    return out;
  }
  
  /**
   * index must be 0 to 4 for the five click sounds, or the array access throws.
   */
  public static void playClick(int index) {
    playSound(clickSounds[index]);
  }
  
  public static void playGameMusic() {
    startLoop(gameMusic, musicVolume);
  }
  
  public static void playMenuMusic() {
    startLoop(menuMusic, musicVolume);
  }
  
  public static void playCarRunMusic() {
    // Plays at three tenths of the music volume, e.g. .3 when musicVolume is 1.
    startLoop(carRunMusic, musicVolume * .3f);
  }
  
  public static void startLoop(p2.a_2 loop, float volume) {
    // A zero volume returns before play, so a muted loop never starts, and a later music setVolume
    // does not start it either, because setVolume only touches loops that are playing.
    if (volume == 0) return;
    
    loop.i(true);
    loop.play();
    loop.setVolume(volume);
  }
  
  public static void playSound(p2.b_2 sound) {
    // Reads soundVolume at the time of the call, so a change made through setVolume applies to the
    // next sound.
    sound.o(soundVolume);
  }
  
  public static void playPop() {
    playSound(popSound);
  }
  
  public static void playBoost() {
    playSound(boostSound);
  }
  
  public static void playDiamond() {
    playSound(diamondSound);
  }
  
  public static void playDrone() {
    playSound(droneSound);
  }
  
  public static void playItem() {
    playSound(itemSound);
  }
  
  public static void playMoney() {
    playSound(moneySound);
  }
  
  public static void playCityEnter() {
    playSound(cityEnterSound);
  }
  
  public static void playExplosion() {
    playSound(explosionSound);
  }
  
  public static void playGunFire() {
    playSound(gunFireSound);
  }
  
  public static void playDeath() {
    playSound(deathSound);
  }
  
  public static void playPlayerGun() {
    playSound(playerGunSound);
  }
  
  public static void playRocket() {
    playSound(rocketSound);
  }
  
  public static void playRocketAlert() {
    playSound(rocketAlertSound);
  }
  
  public static void playStartMenu() {
    playSound(startMenuSound);
  }
  
  public static void playDroneUpgrade() {
    playSound(droneUpgradeSound);
  }
 
  public static void playLabUpgrade() {
    playSound(labUpgradeSound);
  }
  
  public static void playBossWarning() {
    playSound(bossWarningSound);
  }
  
  /**
   * index must be 0 or 1, matching the two names loaded into upgradeSounds.
   */
  public static void playUpgrade(int index) {
    playSound(upgradeSounds[index]);
  }
  
  public static void vibrateShort() {
    // The 200 is scaled by vibrateVolume inside vibrate.
    vibrate(200);
  }
  
}
