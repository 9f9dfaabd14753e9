/**
 * An animation step that manipulates a GridWorld.
 */
public interface GUIAnimation {
	/**
	 * Animates the world.
	 * @param world : the world to animate.
	 */
	public void animate(GridWorld world);
}
