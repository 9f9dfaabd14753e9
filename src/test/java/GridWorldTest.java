/*
 * Drives GridWorld directly: tests queue animations as the client would, run frames by hand until
 * every animation has finished, and check in pixels where queens and arrows end up. The last test
 * runs frames on a thread of its own while the test thread keeps queuing, so queuing and playing
 * overlap.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Point;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import mayflower.Actor;

/**
 * The window's world without a window: animations queued as GUI queues them, frames run by hand.
 */
public class GridWorldTest {

	/** Runs frames as the engine does, long enough for every queued animation to end. */
	static void frames(GridWorld world) {
		// Each frame lets the world act first and then every actor, the same order the engine's
		// frame uses.
		for (int i = 0; i < 2000; i++) {
			world.act();
			for (Actor a : world.getObjects(Actor.class)) {
				a.act();
			}
		}
	}

	static void assertOnCell(GridWorld world, GridActor actor, int x, int y) {
		// Cells are 64 pixels square, shifted by the actor's and the world's offsets; for example,
		// cell (3, 5) puts x at 192 and y at 320 plus those offsets.
		assertEquals(x * 64 + actor.getOffsetX() + world.getOffsetX(), actor.getX());
		assertEquals(y * 64 + actor.getOffsetY() + world.getOffsetY(), actor.getY());
	}

	@Test
	public void aMoveAndItsShotSlideToTheirCells() {
		GridWorld world = new GridWorld();
		QueenActor queen = world.getPiece(3, 0);
		world.queue(new MoveAnimation(3, 0, 3, 5));
		world.queue(new ShootAnimation(3, 5, 7, 1));
		frames(world);
		// The queen keeps its identity: the start cell is emptied and the same actor now sits at
		// (3, 5).
		assertNull(world.getPiece(3, 0));
		assertSame(queen, world.getPiece(3, 5));
		assertOnCell(world, queen, 3, 5);
		List<ArrowActor> arrows = world.getObjects(ArrowActor.class);
		assertEquals(1, arrows.size());
		assertOnCell(world, arrows.get(0), 7, 1);
	}

	@Test
	public void aResetAfterAGameEndSetsTheBoardBackAndTheNextGameGoesOn() {
		GridWorld world = new GridWorld();
		world.queue(new MoveAnimation(3, 0, 3, 5));
		world.queue(new ShootAnimation(3, 5, 7, 1));
		world.queue(new GameOverAnimation("Player 1 wins!"));
		world.queue(new ResetAnimation());
		world.queue(new MoveAnimation(6, 0, 6, 4));
		world.queue(new ShootAnimation(6, 4, 6, 0));
		frames(world);
		// Index i of getPiece(i) paired with its expected cell: every queen is back on its opening
		// cell except piece 1, which the second game moved from (6, 0) to (6, 4).
		Point[] cells = {new Point(3, 0), new Point(6, 4), new Point(0, 3), new Point(9, 3),
				new Point(0, 6), new Point(9, 6), new Point(3, 9), new Point(6, 9)};
		for (int i = 0; i < 8; i++) {
			assertSame(world.getPiece(i), world.getPiece(cells[i].x, cells[i].y));
			assertOnCell(world, world.getPiece(i), cells[i].x, cells[i].y);
		}
		List<ArrowActor> arrows = world.getObjects(ArrowActor.class);
		// The reset must have cleared the first game's arrow, leaving only the new one at (6, 0).
		assertEquals(1, arrows.size());
		assertOnCell(world, arrows.get(0), 6, 0);
	}

	@Test
	public void movesQueuedFromTheNetworkThreadWhileFramesRunAllPlay() throws Exception {
		GridWorld world = new GridWorld();
		AtomicInteger played = new AtomicInteger();
		AtomicBoolean stop = new AtomicBoolean();
		Thread frameThread = new Thread(() -> {
			while (!stop.get()) {
				frames(world);
			}
		});
		frameThread.start();
		long deadline = System.currentTimeMillis() + 10000;
		for (int i = 1; i <= 2000 && System.currentTimeMillis() < deadline; i++) {
			world.queue(new MoveAnimation(3, 0, 3, 1));
			world.queue(new MoveAnimation(3, 1, 3, 0));
			// A plain animation that counts itself and then ends itself with animationComplete.
			world.queue(w -> {
				played.incrementAndGet();
				w.animationComplete();
			});
			// Waits for this round's count before starting the next round, bounded by the
			// 10-second deadline; a final count of 2000 means no animation queued across threads
			// was lost.
			while (played.get() < i && System.currentTimeMillis() < deadline) {
				Thread.yield();
			}
		}
		stop.set(true);
		frameThread.join();
		assertEquals(2000, played.get());
	}
}
