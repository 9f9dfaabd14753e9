/*
 * Plays Amazons over loopback sockets: each test starts an AmazonsServer on its own port and
 * connects Players, which put every server line into a queue from a listener added after the
 * player's own. Tests read that queue with poll, skip ahead to one action with next, and check the
 * words of GAMEOVER, SET_TURN, SET_NAME and RESET lines with Util. Lines taken from the queue are
 * gone, so each test must read in the order the server sends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import netgame.Listener;
import netgame.Util;
import netgame.client.Client;

/**
 * Games over real sockets on this machine, each test on a port of its own.
 */
public class GameTest {

	/**
	 * A client joined as ClientRunner joins one, with a listener behind the player's own that
	 * records every line and the rules as they stand at each game end.
	 */
	static class Player implements Listener<AmazonsState, AmazonsRules> {
		final AmazonsClient client = new AmazonsClient();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		/**
		 * Written by the client's reader thread and read by the test thread, hence volatile.
		 */
		volatile AmazonsRules atGameOver;

		Player(ClientListener player, int port) throws IOException {
			if (player != null)
				client.addListener(player);
			client.addListener(this);
			client.connect("localhost", port);
		}

		public void process(String msg, AmazonsRules rules, Client<AmazonsState, AmazonsRules> c) {
			// The copy is taken before the line is queued, so once a test has read the GAMEOVER
			// line, atGameOver is already set.
			if (msg.startsWith(C.GAMEOVER))
				atGameOver = rules.getCopy();
			lines.add(msg);
		}

		String poll() throws InterruptedException {
			// Waits up to 60 seconds and fails the test instead of hanging when the server sends
			// nothing more.
			String line = lines.poll(60, TimeUnit.SECONDS);
			assertNotNull("no message from the server", line);
			return line;
		}

		/** The next line of that action; lines of other actions before it are passed over. */
		String next(String action) throws InterruptedException {
			String line = poll();
			// Only word 0 is compared, and the lines skipped here are consumed, so later calls
			// cannot see them.
			while (!Util.getString(line, 0).equals(action))
				line = poll();
			return line;
		}

		int number() throws InterruptedException {
			// Word 1 of the YOU_ARE line is this connection's player number.
			return Util.getInt(next(C.YOU_ARE), 1);
		}
	}

	static int other(int number) {
		// Any number other than PLAYER_ONE gives PLAYER_ONE.
		return number == Amazons.PLAYER_ONE ? Amazons.PLAYER_TWO : Amazons.PLAYER_ONE;
	}

	/** The first two connections never play, so the ids of the players after them differ from their numbers. */
	static void idlePair(int port) throws Exception {
		Player a = new Player(null, port);
		Player b = new Player(null, port);
		// Waiting for both YOU_ARE lines makes sure the server has taken both idle connections
		// before the test's own players connect.
		a.number();
		b.number();
	}

	@Test
	public void twoAIPlayersPlayAGameToItsEnd() throws Exception {
		new AmazonsServer(18181);
		idlePair(18181);
		Player a = new Player(new AIClientListener("Ann"), 18181);
		Player b = new Player(new AIClientListener("Bob"), 18181);
		// Both clients must receive the very same GAMEOVER line, and word 2 of it is the winner's
		// number.
		String over = a.next(C.GAMEOVER);
		assertEquals(over, b.next(C.GAMEOVER));
		assertTrue(over, over.endsWith("Blocked all opponents moves"));
		int winner = Util.getInt(over, 2);
		AmazonsRules board = a.atGameOver;
		assertEquals(winner, board.getState().getWinner());
		assertEquals(board.getState().toString(), b.atGameOver.getState().toString());
		// Handing the turn to the loser on the copied end board lets hasLegalMoves confirm that
		// the loser had no move left, as the line's reason claims.
		board.getState().setTurnHolder(other(winner));
		assertFalse(board.hasLegalMoves(other(winner)));
	}

	@Test
	public void aPlayerThatMovesIllegallyOrOutOfTurnLoses() throws Exception {
		new AmazonsServer(18182);
		Set<Integer> offenderNumbers = new HashSet<Integer>();
		// The test cannot choose which number a connection gets, so it opens fresh pairs until
		// each number has been the offender, giving up after 40 rounds.
		for (int round = 0; round < 40 && offenderNumbers.size() < 2; round++) {
			Player offender = new Player(null, 18182);
			Player other = new Player(null, 18182);
			int number = offender.number();
			int otherNumber = other.number();
			// Waits for the first SET_TURN so the move is sent only once the game has begun.
			offender.next(C.SET_TURN);
			// Number one holds the turn and moves through a queen; number two moves out of turn.
			offender.client.send(number == Amazons.PLAYER_ONE ? "move 0 3 0 7 0 8" : "move 0 6 0 5 0 4");
			// Both sides must see the other player named as winner in word 2.
			assertEquals(otherNumber, Util.getInt(offender.next(C.GAMEOVER), 2));
			assertEquals(otherNumber, Util.getInt(other.next(C.GAMEOVER), 2));
			offenderNumbers.add(number);
		}
		assertEquals("both numbers offended", 2, offenderNumbers.size());
	}

	@Test
	public void aPlayerThatLetsItsTurnPassLosesAndMovesFirstInTheNextGame() throws Exception {
		new AmazonsServer(18183, 2);
		idlePair(18183);
		// One flag for both LazyAIs, so only the first turn of the match is dropped, whichever of
		// them receives it.
		AtomicBoolean passed = new AtomicBoolean();
		Player a = new Player(new LazyAI(passed), 18183);
		Player b = new Player(new LazyAI(passed), 18183);
		// The test expects number one to hold that first turn, so its player is the one that stays
		// silent.
		Player slow = a.number() == Amazons.PLAYER_ONE ? a : b;
		Player fast = slow == a ? b : a;
		String over = slow.next(C.GAMEOVER);
		assertEquals(over, fast.next(C.GAMEOVER));
		// Word 2 must name PLAYER_TWO as winner and word 3 give the reason.
		assertEquals(Amazons.PLAYER_TWO, Util.getInt(over, 2));
		assertEquals("TIMEOUT", Util.getString(over, 3));
		// The three lines right after GAMEOVER must start a new game with the turn on number one,
		// the loser, and tell that slow player to move.
		assertEquals(C.RESET, slow.poll());
		assertEquals(C.SET_TURN + " 1", slow.poll());
		assertEquals(C.YOUR_TURN, slow.poll());
	}

	/** Plays as the AI does, but lets the first turn of the match pass. */
	static class LazyAI extends AIClientListener {
		private AtomicBoolean passed;

		LazyAI(AtomicBoolean passed) {
			super("Lazy");
			this.passed = passed;
		}

		@Override
		public void yourTurn(AmazonsRules rules, Client<AmazonsState, AmazonsRules> client) {
			// getAndSet returns false only on its first call, so exactly one turn is skipped
			// across both instances.
			if (passed.getAndSet(true))
				super.yourTurn(rules, client);
		}
	}

	@Test
	public void namesAreCutOrReplaced() throws Exception {
		new AmazonsServer(18184);
		// The 26-letter name must come back cut to its first 15 letters, and the empty one
		// replaced by a fixed name.
		Player a = new Player(new AIClientListener("ABCDEFGHIJKLMNOPQRSTUVWXYZ"), 18184);
		Player b = new Player(new AIClientListener(""), 18184);
		int na = a.number();
		int nb = b.number();
		Set<String> expected = new HashSet<String>();
		expected.add(C.SET_NAME + " " + na + " ABCDEFGHIJKLMNO");
		expected.add(C.SET_NAME + " " + nb + " Spacy McSpacerson");
		// Each player hears both SET_NAME lines in an order the test does not fix, hence the
		// comparison of sets.
		for (Player p : new Player[] {a, b}) {
			Set<String> names = new HashSet<String>();
			names.add(p.next(C.SET_NAME));
			names.add(p.next(C.SET_NAME));
			assertEquals(expected, names);
		}
	}

	@Test
	public void aMatchOfThreeGamesLetsTheLoserMoveFirst() throws Exception {
		new AmazonsServer(18185, 3);
		Player[] players = {new Player(new AIClientListener("Ann"), 18185), new Player(new AIClientListener("Bob"), 18185)};
		int[] numbers = {players[0].number(), players[1].number()};
		for (int game = 1; game <= 3; game++) {
			String over = players[0].next(C.GAMEOVER);
			assertEquals(over, players[1].next(C.GAMEOVER));
			if (game == 3)
				break;
			// The loser is the other number than the winner in word 2.
			int loser = other(Util.getInt(over, 2));
			for (int i = 0; i < 2; i++) {
				assertEquals(C.RESET, players[i].poll());
				assertEquals(C.SET_TURN + " " + loser, players[i].poll());
				// Only the loser's third line is YOUR_TURN; for example, if player two won, the
				// client numbered one gets SET_TURN with one's number and then YOUR_TURN.
				assertEquals(numbers[i] == loser, players[i].poll().equals(C.YOUR_TURN));
			}
		}
		// After the third GAMEOVER, waits a second and then checks that no later RESET or GAMEOVER
		// arrived, so the match must end at three games.
		Thread.sleep(1000);
		for (Player p : players)
			assertFalse("a fourth game", p.lines.stream().anyMatch(l -> l.startsWith(C.RESET) || l.startsWith(C.GAMEOVER)));
	}
}
