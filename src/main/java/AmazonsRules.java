/*
 * Checks and applies Amazons moves on the wrapped state. A queen slides like a chess queen over
 * empty squares of a 10x10 board, then shoots an arrow the same way from its new square. The
 * six-argument canMove builds on the four-argument queen check, isQueenMove and checkPath. move
 * applies a checked move, and hasLegalMoves searches for any legal move to decide when a player is
 * blocked.
 */
import java.awt.Point;

import netgame.Rules;

/**
 *	Rules for Amazons
 */
public class AmazonsRules extends Rules<AmazonsState>{

	public AmazonsRules()
	{
		this(new AmazonsState());
	}

	public AmazonsRules(AmazonsState s)
	{
		super(s);
	}

	/**
	 * The state is copied cell by cell, so trial moves on the copy leave this board untouched.
	 */
	public AmazonsRules getCopy(){
		return new AmazonsRules( getState().getCopy() );
	}

	public boolean isTurnHolder(int playerNumber)
	{
		if( getState().getTurnHolder() == playerNumber )
			return true;
		else
			return false;
	}

	public void setNextTurnHolder()
	{
		AmazonsState state = getState();
		state.setTurnHolder(state.getTurnHolder() == Amazons.PLAYER_ONE ? Amazons.PLAYER_TWO : Amazons.PLAYER_ONE);
	}

	public void move(int fromX, int fromY, int toX, int toY, int arrowX, int arrowY)
	{
		AmazonsState state = getState();
		int obj = state.setObjectAt(fromX,fromY,Amazons.EMPTY);
		state.setObjectAt(toX,toY,obj);
		state.setObjectAt(arrowX,arrowY,Amazons.ARROW);
	}

	public void setName(int playerNumber, String name){
		getState().setPlayerName(playerNumber,name);
	}

	public void setWinner(int playerNumber)
	{
		getState().setWinner(playerNumber);
	}

	public void reset()
	{
		getState().reset();
	}

	public boolean canMove(int fromX, int fromY, int toX, int toY)
	{
		//Illegal move
		if( fromX == toX && fromY == toY )
			return false;

		//Out of bounds
		if( fromX < 0 || fromX >= 10 || toX < 0 || toX >= 10 ||
			 fromY < 0 || fromY >= 10 || toY < 0 || toY >= 10)
			 return false;

		AmazonsState state = getState();

		//Space is not empty
		if( state.getObjectAt(toX,toY) != Amazons.EMPTY )
			return false;

		//Moving wrong color
		if(state.getObjectAt(fromX,fromY) != state.getTurnHolder())
			return false;

		//Not linear
		if( !isQueenMove(fromX,fromY,toX,toY))
			return false;

		return checkPath(fromX,fromY,toX,toY);
	}

	public boolean checkPath(int fromX, int fromY, int toX, int toY)
	{
		int dx = toX-fromX;
		// Reduces each offset to -1, 0 or 1: from (3,0) to (3,5) gives dx 0 and dy 1, and the walk
		// visits (3,1) through (3,5).
		if( dx != 0 )
			dx /= Math.abs(dx);
		int dy = toY-fromY;
		if( dy != 0 )
			dy /= Math.abs(dy);

		if( dx == 0 && dy == 0 )
			return false;

		int x = fromX + dx;
		int y = fromY + dy;
		int counter = 0;
		AmazonsState state = getState();
		// The target must be empty too; any occupied square on the way, the target included,
		// fails.
		while( x >= 0 && x < 10 && y >= 0 && y < 10 )
		{
			if( state.getObjectAt(x,y) != Amazons.EMPTY )
			{
				return false;
			}
			else if( x == toX && y == toY )
			{
				return true;
			}	
			x += dx;
			y += dy;
			counter++;

			//To prevent infinite loops!!!
			if( counter > 10 )
				return false;
		}
		return false;
	}

	public boolean isQueenMove(int fromX, int fromY, int toX, int toY)
	{
		//Illegal move
		if( fromX == toX && fromY == toY )
			return false;

		//Horizontal/vertical move
		if( fromX == toX || fromY == toY )
			return true;

		//45 degree move
		int numer = Math.abs(toY - fromY);
		// A move is diagonal when both distances match: (0,3) to (3,6) differs by 3 on each axis.
		int denom = Math.abs(toX - fromX);
		if( numer == denom )
			return true;

		return false;
	}

	public boolean canMove(int fromX, int fromY, int toX, int toY, int arrowX, int arrowY)
	{
		//Illegal shot
		if( fromX == toX && fromY == toY )
			return false;
		// An arrow cannot land on the queen's destination.
		if( toX == arrowX && toY == arrowY )
			return false;

		//check queen move
		if( !canMove(fromX,fromY,toX,toY) )
			return false;

		//Out of bounds
		if( arrowX < 0 || arrowX >= 10 || arrowY < 0 || arrowY >= 10 )
			return false;

		AmazonsState state = getState();
		//Temporarily remove piece from board
		int queen = state.setObjectAt(fromX,fromY,Amazons.EMPTY);
		boolean ret = true;
		if( state.getObjectAt(arrowX,arrowY) != Amazons.EMPTY ||
			!isQueenMove(toX,toY,arrowX,arrowY) || 
			!checkPath(toX,toY,arrowX,arrowY) )
			ret = false;
		//Put piece back on board
		state.setObjectAt(fromX,fromY,queen);

		return ret;
	}

	public boolean hasLegalMoves(int playerNumber)
	{	
		AmazonsState state = getState();
		Point[] dirs = {new Point(1,0),new Point(-1,0),
					   new Point(0,1),new Point(0,-1),
					   new Point(1,1),new Point(-1,1),
					   new Point(1,-1),new Point(-1,-1)};
		// Because canMove checks the turn holder, this only finds moves for the player whose turn
		// it is.
		for( Point piece : state.getPieces(playerNumber) )
		{
			if( piece == null )
				continue;
			int fromX = piece.x;
			int fromY = piece.y;
			for( Point dir : dirs)
			{
				int dx = dir.x;
				int dy = dir.y;
				int ny = fromY + dy;
				int nx = fromX + dx;
				while( canMove(fromX,fromY,nx,ny) )
				{
					// Only arrow squares next to the landing square are tried, because any legal
					// shot must first pass an adjacent empty square, and that square is itself a
					// legal target.
					for( Point dir2 : dirs )
					{
						int sx = nx + dir2.x;
						int sy = ny + dir2.y;
						if( canMove(fromX,fromY,nx,ny,sx,sy) )
						{
							return true;
						}
					}
					nx += dx;
					ny += dy;
				}
			}
		}
		return false;
	}
}
