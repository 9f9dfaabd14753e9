import mayflower.Actor;
import mayflower.MayflowerImage;

public class GridActor extends Actor {
	private int offsetX;
	private int offsetY;
	private int targetX;
	private int targetY;
	private boolean moving = false;
	private int speed = 5;
	
	/**
	 * -1 marks "no target yet": isAtTarget reports true and automaticMove does nothing.
	 */
	public GridActor() {
		targetX = -1;
		targetY = -1;
	}
	
	public GridWorld getGridWorld() {
		return (GridWorld) getWorld();
	}
	
	/**
	 * This sets the offset.
	 * The value placed here plus the coordinate should be the top left corner of this.
	 * e.g. to center an actor as the next example, the img width is 50, grid width is 100
	 * offsetX = (gridWidth / 2 - imgWidth / 2) = 100 / 2 - 50 / 2 = 50 - 25 = 25.
	 * leaving 25 pixels of padding on the actor
	 */
	public void setOffset(int dx, int dy) {
		this.offsetX = dx;
		this.offsetY = dy;
	}
	
	public void calculateOffset() {
		MayflowerImage img = getImage();
		if (img == null) {
			return;
		}
		int gridW = 64;
		int gridH = 64;
		if (img.getWidth() != gridW) {
			// Centres the image horizontally in a 64-pixel cell, e.g. width 48 gives (64 - 48) / 2
			// = 8.
			offsetX = (gridW - img.getWidth()) / 2;
		}
		if (img.getHeight() != gridH) {
			// Aligns the image bottom with the cell bottom, e.g. height 80 gives 64 - 80 = -16.
			offsetY = gridH - img.getHeight();
		}
	}
	
	public int getOffsetY() {
		return offsetY;
	}
	
	public int getOffsetX() {
		return offsetX;
	}
	
	/**
	 * x and y are pixel positions relative to the board (cell * 64), not cell indices.
	 */
	public void moveTo(int x, int y) {
		targetX = x + getOffsetX() + getGridWorld().getOffsetX();
		targetY = y + getOffsetY() + getGridWorld().getOffsetY();
		moving = true;
	}
	
	public boolean isAtTarget() {
		if (targetX >= 0 && targetY >= 0) {
			if (getX() == targetX && getY() == targetY) {
				return true;
			}
			return false;
		}
		return true;
	}
	
	public void act() {
		// Moves up to speed (5) pixels along each axis per frame.
		automaticMove(speed);
	}
	
	private void automaticMove(int n) {
		if (n == 0) {
			return;
		}
		if (!moving || targetX == -1 || targetY == -1) {
			return;
		}
		int dx = 0, dy = 0;
		
		dx = targetX - getX();
		if (dx != 0) {
			// Reduces each axis to a single-pixel step of -1, 0 or +1, so diagonal moves use both
			// axes at once.
			dx /= Math.abs(dx);
		}
		
		dy = targetY - getY();
		if (dy != 0) {
			dy /= Math.abs(dy);
		}
		
		setLocation(getX() + dx, getY() + dy);
		// Arrival is seen on the call after the last step. Clearing moving first makes
		// animationComplete fire only once per moveTo.
		if (moving && dx == 0 && dy == 0) {
			moving = false;
			getGridWorld().animationComplete();
		} else {
			automaticMove(n - 1);
		}
		
	}
}
