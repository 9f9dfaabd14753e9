/*
 * Checks AmazonsRules without a server. canMove takes the queen's start square, its end square and
 * the arrow's square, and the tests cover blocked paths, arrow targets, and a board filled with
 * arrows. They also check that a board from getCopy changes apart from its source and that reset
 * brings it back to the opening.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

	@Test
	public void queenMovesArrowsAndBlockedPlayers() {
		// Player one holds the turn on the opening board.
		AmazonsRules rules = new AmazonsRules();
		assertFalse("through a queen", rules.canMove(0, 3, 0, 7, 0, 8));
		assertFalse("onto a queen", rules.canMove(0, 3, 0, 6, 0, 5));
		assertFalse("the other player's queen", rules.canMove(0, 6, 0, 5, 0, 4));
		assertFalse("not a queen move", rules.canMove(3, 0, 4, 2, 4, 3));
		// The square the queen just left counts as empty for the arrow, while the queen's new
		// square does not.
		assertTrue("arrow onto the square just left", rules.canMove(3, 0, 3, 5, 3, 0));
		assertFalse("arrow onto the queen's new square", rules.canMove(3, 0, 3, 5, 3, 5));
		assertTrue(rules.hasLegalMoves(Amazons.PLAYER_ONE));

		AmazonsState state = rules.getState();
		// Filling every empty square with arrows leaves player one with no move at all.
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				if (state.getObjectAt(x, y) == Amazons.EMPTY)
					state.setObjectAt(x, y, Amazons.ARROW);
		assertFalse(rules.hasLegalMoves(Amazons.PLAYER_ONE));
		// One free square: the queen steps onto it and shoots back where it stood.
		state.setObjectAt(3, 1, Amazons.EMPTY);
		assertTrue(rules.hasLegalMoves(Amazons.PLAYER_ONE));
	}

	@Test
	public void moveCopyAndReset() {
		AmazonsRules rules = new AmazonsRules();
		String opening = rules.getState().toString();
		AmazonsRules copy = rules.getCopy();
		copy.move(3, 0, 3, 5, 3, 0);
		assertEquals(Amazons.PLAYER_ONE, copy.getState().getObjectAt(3, 5));
		assertEquals(Amazons.ARROW, copy.getState().getObjectAt(3, 0));
		// Moving on the copy must leave the source's board string as it was at the opening.
		assertEquals("the copy's move leaves the source alone", opening, rules.getState().toString());

		copy.setWinner(Amazons.PLAYER_TWO);
		copy.getState().setTurnHolder(Amazons.PLAYER_TWO);
		// reset must undo the move, the winner and the turn holder all together.
		copy.reset();
		assertEquals(opening, copy.getState().toString());
		assertEquals(Amazons.PLAYER_ONE, copy.getState().getTurnHolder());
		assertFalse(copy.getState().isGameOver());
	}
}
