/**
 * Player 0 gets one image and any other id the other.
 */
public class QueenActor extends GridActor {
	public QueenActor(int playerId) {
		if (playerId == 0) {
			setImage("img/wario.png");
		} else {
			setImage("img/waluigi.png");
		}
		calculateOffset();
	}
}
