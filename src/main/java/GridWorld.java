/*
 * Draws a 10 by 10 Amazons board of 64-pixel cells and plays moves as a queue of animations, one
 * at a time. queue adds an animation and starts it only when none is running; each animation must
 * end with animationComplete, which starts the next. board tracks which queen stands on each cell,
 * while pieces keeps the eight queens in start order for reset. act redraws player names and any
 * winner text every frame.
 */
import java.awt.Point;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import mayflower.Actor;
import mayflower.Color;
import mayflower.World;

public class GridWorld extends World {
	private int offsetX;
	private int offsetY;
	private String p1Name;
	private String p2Name;
	private QueenActor[] pieces;
	/**
	 * Entries 0 to 3 are player 0's start cells and 4 to 7 player 1's, matching the indices of
	 * pieces.
	 */
	private Point[] startingPoints = {
		new Point(3, 0),
		new Point(6, 0),
		new Point(0, 3),
		new Point(9, 3),
		new Point(0, 6),
		new Point(9, 6),
		new Point(3, 9),
		new Point(6, 9)
	};
	private Queue<GUIAnimation> queue;
	/**
	 * True while an animation is running; keeps queued animations from starting on top of it.
	 */
	private boolean animating;
	/**
	 * Empty cells hold null; moveQueen shifts entries here before the actor finishes moving.
	 */
	private QueenActor[][] board; // [x][y]
	private String winner;
	
	public GridWorld() {
		offsetX = 10;
		// The 64-pixel top margin leaves room for the text rows drawn at y 18 and 40.
		offsetY = 64;
		p1Name = "";
		p2Name = "";
		BoardActor boardActor = new BoardActor();
		addObject(boardActor, offsetX, offsetY);
		setPaintOrder(new Class[] {BoardActor.class, ArrowActor.class, QueenActor.class});
		pieces = new QueenActor[8];
		board = new QueenActor[10][10];
		queue = new LinkedList<GUIAnimation>();
		animating = false;
		winner = null;
		for (int i = 0; i < 4; i++) {
			Point p = startingPoints[i];
			pieces[i] = new QueenActor(0);
			// Cell (3, 0) lands at x = 3 * 64 + 10 = 202; y adds the queen's offset so the image
			// bottom sits on the cell bottom.
			addObject(pieces[i], p.x * 64 + offsetX, p.y * 64 + pieces[i].getOffsetY() + offsetY);
			board[p.x][p.y] = pieces[i];
		}
		for (int i = 4; i < 8; i++) {
			Point p = startingPoints[i];
			pieces[i] = new QueenActor(1);
			addObject(pieces[i], p.x * 64 + offsetX, p.y * 64 + pieces[i].getOffsetY() + offsetY);
			board[p.x][p.y] = pieces[i];
		}
		for (int i = 0; i < 10; i++) {

			// Column labels go along the top and row labels down the left; for i = 2 the column
			// label is at 2 * 64 + 27 + 10 = 165.
			showText(i + "", 10, i * 64 + 64 / 2 - 5 + offsetX, offsetY, Color.BLACK);
			showText(i + "", 10, 0, i * 64 + 64 / 2 - 5 + offsetY, Color.BLACK);
		}
		
	}

	public void reset() {
		// The same queen actors are put back on their start cells. Animations queued behind the
		// reset belong to the next game, so they stay.
		board = new QueenActor[10][10];
		animating = false;
		winner = null;
		for (int i = 0; i < 8; i++) {
			Point p = startingPoints[i];
			QueenActor a = pieces[i];
			a.setLocation(p.x * 64 + offsetX, p.y * 64 + a.getOffsetY() + offsetY);
			board[p.x][p.y] = pieces[i];
		}
		List<ArrowActor> arrows = getObjects(ArrowActor.class);
		for (Actor a : arrows) {
			this.removeObject(a);
		}
	}
	
	/**
	 * Synchronized, as is animationComplete, so adds and completions never race on the queue and
	 * the flag.
	 */
	public synchronized void queue(GUIAnimation animation) {
		this.queue.add(animation);
		nextAnimation();
	}
	
	public synchronized void animationComplete() {
		animating = false;
		nextAnimation();
	}
	
	private void nextAnimation() {
		if (queue.isEmpty() || animating) {
			return;
		}
		// Set before animate, because game-over and reset animations call animationComplete
		// straight away, which then runs the following animation.
		animating = true;
		
		GUIAnimation animation = queue.remove();
		animation.animate(this);
	}
	
	public QueenActor getPiece(int index) {
		return pieces[index];
	}
	
	public QueenActor getPiece(int x, int y) {
		return board[x][y];
	}
	
	public void moveQueen(int fromX, int fromY, int toX, int toY) {
		QueenActor queen = board[fromX][fromY];
		if (queen == null) {
			// With no queen on the source cell, the animation ends at once so the queue does not
			// stall.
			animationComplete();
			return;
		}
		board[fromX][fromY] = null;
		board[toX][toY] = queen;
		// Pixel target without the world offset; GridActor adds offsets and calls
		// animationComplete on arrival.
		queen.moveTo(toX * 64, toY * 64);
		showText("Move : (" + fromX + ", " + fromY + ") -> (" + toX + ", " + toY + ")", 18, 0, 18, Color.BLACK);
		showText("", 18, 0, 40, Color.BLACK);
	}
	
	public void moveArrow(int fromX, int fromY, int toX, int toY) {
		ArrowActor arrow = new ArrowActor();
		// The arrow starts on the shooting queen's cell and flies to its target.
		addObject(arrow, fromX * 64 + arrow.getOffsetX() + offsetX, fromY * 64 + arrow.getOffsetY() + offsetY);
		arrow.moveTo(toX * 64, toY * 64);
		showText("Shoot: (" + fromX + ", " + fromY + ") -> (" + toX + ", " + toY + ")", 18, 0, 40, Color.BLACK);
		
	}
	
	public int getOffsetX() {
		return offsetX;
	}
	
	public int getOffsetY() {
		return offsetY;
	}

	public void gameover(String reason) {
		winner = reason;
	}

	public void setName(int playerNumber, String name) {
		if (1 == playerNumber) {
			p1Name = name;
		} else if (2 == playerNumber) {
			p2Name = name;
		}
	}
	
	public void act() {
		if (winner != null) {
			// The winner line replaces the move line and blanks the shoot line.
			showText(winner, 18, 0, 18, Color.BLACK);
			showText("", 18, 0, 40, Color.BLACK);
		}
		showText("P1:" + p1Name, 18, 400, 18, Color.BLACK);
		showText("P2:" + p2Name, 18, 400, 40, Color.BLACK);
		
	}
}
