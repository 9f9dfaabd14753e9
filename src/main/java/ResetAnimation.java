/**
 * Resets the world's board, then at once lets the next queued animation run.
 */
public class ResetAnimation implements GUIAnimation {
	public void animate(GridWorld world) {
		world.reset();
		world.animationComplete();
	}
}
