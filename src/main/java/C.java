/**
 *	Constants for protocol and whatnot
 */
public interface C {
	/**
	 * Each message starts with one of these command words, followed by space-separated arguments,
	 * as in "move 3 0 3 2 3 0".
	 */
	static final String SET_NAME = "setname";
	static final String MOVE = "move";
	static final String SET_TURN = "setturn";
	static final String GAMEOVER = "gameover";
	static final String RESET = "reset";
	static final String YOUR_TURN = "yourturn";
	static final String YOU_ARE = "youare";
	static final String SPACE = " ";
}
