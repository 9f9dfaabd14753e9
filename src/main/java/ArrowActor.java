/**
 * A grid actor drawn with the coin image, with its offset computed once the image is set.
 */
public class ArrowActor extends GridActor {

	public ArrowActor() {
		setImage("img/coin.png");
		calculateOffset();
	}
}
