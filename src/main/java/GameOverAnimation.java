/**
 * Stores the game-over text in the world, then at once releases the animation queue.
 */
public class GameOverAnimation implements GUIAnimation {
	private String reason;
	
	public GameOverAnimation(String reason) {
		this.reason = reason;
	}
	
	public void animate(GridWorld world) {
		world.gameover(reason);
		world.animationComplete();
	}
}
