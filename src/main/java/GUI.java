/*
 * Opens a 646 by 732 window showing a GridWorld and turns game events into animations queued on
 * that world, so moves, game over and resets are drawn in the order they arrive. getPiece finds
 * the queen actor standing on a given grid cell.
 */
import java.util.List;

import mayflower.Mayflower;

/**
 * GUI should encapsulate all the drawing for Amazons.
 */
public class GUI extends Mayflower {

	private GridWorld world;
	
	public GUI() {
		super("Amazons and Arrows", 646, 732);
	}
	
	public void init() {
		world = new GridWorld();
		Mayflower.setWorld(world);
	}
	
	public QueenActor getPiece(int x, int y) {
		// Cells are 64 pixels wide, so cell (2,3) becomes pixel (128,192) before the actor and
		// world offsets are added; null is returned when no queen matches.
		x *= 64;
		y *= 64;
		
		List<QueenActor> pieces = world.getObjects(QueenActor.class);
		for (QueenActor a : pieces) {
			if (a.getX() == x + a.getOffsetX() + world.getOffsetX() &&
					a.getY() == y + a.getOffsetY() + world.getOffsetY()) {
				return a;
			}
		}
		return null;
	}

	public void move(int fromX, int fromY, int toX, int toY, int shootX, int shootY) {
		world.queue(new MoveAnimation(fromX, fromY, toX, toY));
		world.queue(new ShootAnimation(toX, toY, shootX, shootY));
	}
	
	public void gameover(String reason) {
		world.queue(new GameOverAnimation(reason));
	}
	
	public void reset() {
		world.queue(new ResetAnimation());
	}
	
	public void setName(int playerNumber, String name) {
		world.setName(playerNumber, name);
	}
}
