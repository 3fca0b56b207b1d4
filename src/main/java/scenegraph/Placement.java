package scenegraph;

import bounds.Box;

import graphics.MeshBuffer;

import math.Vec3;

public class Placement {
	public static final Box scratch = new Box();

	public MeshBuffer owner;
	public String name;
	public int gridX;
	public int offset;
	public int count;
	public final Vec3 position = new Vec3();
	public final Vec3 size = new Vec3();

	public Placement() {
	}

	/**
	 * Equal when the owner is the same instance and gridX, offset and count match. Name,
	 * position and size are not compared.
	 */
	public boolean matches(Placement other) {
		return other == this || other != null && other.owner == this.owner && other.gridX == this.gridX
				&& other.offset == this.offset && other.count == this.count;
	}

	/**
	 * Sets position to the bounds centre and size to half the extents. Uses the shared static
	 * scratch box, so calls must not overlap.
	 */
	public void update() {
		this.owner.computeBounds(scratch, this.offset, this.count);
		scratch.getCenter(this.position);
		scratch.getDimensions(this.size).scale(0.5F);
		this.size.length();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else {
			return !(other instanceof Placement) ? false : this.matches((Placement) other);
		}
	}
}
