public class ShootAnimation implements GUIAnimation {
	private int fromX;
	private int fromY;
	private int toX;
	private int toY;
	
	public ShootAnimation(int fromX, int fromY, int toX, int toY) {
		// Board cells of the arrow's flight, from the queen to its target.
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}
	
	public void animate(GridWorld world) {
		world.moveArrow(fromX, fromY, toX, toY);
	}
}
