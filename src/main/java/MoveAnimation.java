/**
 * Holds a queen's move between two board cells and, when animated, passes the four coordinates to
 * the world's moveQueen.
 */
public class MoveAnimation implements GUIAnimation {
	private int fromX;
	private int fromY;
	private int toX;
	private int toY;
	
	public MoveAnimation(int fromX, int fromY, int toX, int toY) {
		// Board cells of the queen's move.
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}
	
	public void animate(GridWorld world) {
		world.moveQueen(fromX, fromY, toX, toY);
	}
}
