/**
 *	Constants for things
 *
 */
public interface Amazons {
	/**
	 * Marks the absence of a player, such as no winner yet or an unknown id.
	 */
	static final int NOBODY = -1;
	static final int EMPTY = 0;
	static final int PLAYER_ONE = 1;
	static final int PLAYER_TWO = 2;
	static final int ARROW = 3;
}
