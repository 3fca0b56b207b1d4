/*
 * Shows a health bar made of two parts. The first is an overlay image, placed at the given point
 * and added to the lifecycle node. The second is this actor, which shows a cropped texture region
 * at the overlay's align-1 point. Setting health shrinks the region and the actor's width to the
 * given fraction, and setHealth also colours the bar by level unless the owner is "Player".
 */
package ui.scene;

import app.ui.GameUtils;

import assets.ThreadBridge;

import graphics.Colors;

import render.TextureRegion;

import uiutil.RegionDrawable;

import widgets.Actor;

public class BloodBar extends Actor {
	public int fullHeight;
	public int fullWidth;
	public TextureRegion fullRegion;
	public Actor overlay;
	public String ownerName;
	/**
	 * Image names are built by adding the owner name to the fixed prefixes "bloodOverlay" and
	 * "bloodFull".
	 */
	public BloodBar(String ownerName, float x, float y, int align, ToggleableNode lifecycle) {
		this.ownerName = ownerName;
		this.overlay = ActorBuilder.ofImage("bloodOverlay" + ownerName)
				.setDimensions(GameUtils.textWidth("bloodOverlay" + ownerName), GameUtils.textHeight("bloodOverlay" + ownerName))
				.setPositionAligned(x, y, align)
				.addModifier(lifecycle).getActor();
		fullRegion = ThreadBridge.getRegion("bloodFull" + ownerName);
		fullWidth = GameUtils.regionWidth(fullRegion);
		fullHeight = GameUtils.regionHeight(fullRegion);
		GameUtils.addImage(this, fullRegion, overlay.getX(1), overlay.getY(1), 1, fullWidth, fullHeight, lifecycle);
	}
	/**
	 * Leaves ownerName null, so setHealth always recolours bars built here.
	 */
	public BloodBar(String overlayImg, String fullImg, float x, float y, int align, ToggleableNode lifecycle) {
		this.overlay = ActorBuilder.ofImage(overlayImg)
				.setDimensions(GameUtils.textWidth(overlayImg), GameUtils.textHeight(overlayImg))
				.setPositionAligned(x, y, align)
				.addModifier(lifecycle).getActor();
		fullRegion = ThreadBridge.getRegion(fullImg);
		fullWidth = GameUtils.regionWidth(fullRegion);
		fullHeight = GameUtils.regionHeight(fullRegion);
		GameUtils.addImage(this, fullRegion, overlay.getX(1), overlay.getY(1), 1, fullWidth, fullHeight, lifecycle);
	}
	public void setEnabledAll (boolean enabled) {
		overlay.setVisible(enabled);
		this.setVisible(enabled);
	}
	public void setHealth(float percent) {
		// Values outside 0..1 are clamped: 1.3 becomes 1 and -0.2 becomes 0.
		if (percent < 0||percent>1) {
			if (percent > 1) {
				percent = 1;
			} else {
				percent = 0;
			}
		}
		// Example: 0.5 with fullWidth 201 gives width 100.5 for the actor, but 100 for the int
		// region.
		float finalWidth = fullWidth * percent;
		fullRegion.setRegionWidth((int) finalWidth);
		setWidth(finalWidth);
		if ("Player".equals(ownerName)) return;
		// Above 0.7 is green, above 0.5 up to 0.7 is yellow, and 0.5 or less is red; the colour is
		// set only when it differs.
		if(percent>0.7){
			if(!getColor().equals(Colors.GREEN)){
				setColor(Colors.GREEN);
			}
		}
		if(percent<=0.7&&percent>0.5){
			if(!getColor().equals(Colors.YELLOW)){
				setColor(Colors.YELLOW);
			}
		}
		if(percent<=0.5){
			if(!getColor().equals(Colors.RED)){
				setColor(Colors.RED);
			}
		}
	}
	public void setHealthLinear(float percent) {
		if (percent < 0||percent>1) {
			if (percent > 1) {
				percent = 1;
			} else {
				percent = 0;
			}
		}
		float finalWidth = percent * fullWidth;
		fullRegion.setRegionWidth((int) finalWidth);
		setWidth(finalWidth);
		// Rebuilds the drawable from the cropped region on each call and keeps the current colour.
		setDrawable(new RegionDrawable(fullRegion));
	}
}
