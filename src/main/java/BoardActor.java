import mayflower.Actor;

/**
 * The board is drawn with an image.
 */
public class BoardActor extends Actor {

	public BoardActor() {
		setImage("img/grid.png");
	}

	/**
	 * Empty because the board image never changes between frames.
	 */
	public void act() {
		
	}
}
