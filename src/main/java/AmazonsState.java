/*
 * Holds one Amazons position: a 10x10 grid of Amazons cell codes indexed by x then y, whose turn
 * it is, the winner, player names and a reset counter. reset restores the eight starting queens.
 * getCopy builds an independent copy through the full constructor, and getPieces scans the grid
 * for a player's queens.
 */
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import netgame.State;

/**
 *	State representation of Amazons
 */
public class AmazonsState extends State{

	//[row][col]
	private int[][] board;
	private int turnHolder;
	private int winner;
	private Map<Integer,String> playerNames;
	private int numGames;

	public AmazonsState() {
		playerNames = new HashMap<Integer,String>();
		reset();
	}

	public AmazonsState(int[][] board, int turnHolder, int winner, Map<Integer,String> playerNames, Map<Integer,Integer> playerId2Number,  Map<Integer,Integer> playerNumber2Id) {
		this.playerNames = new HashMap<Integer,String>();
		reset();
		// Starts from a reset board, then copies each cell so the new state shares no array with
		// the source.
		for( int i=0; i < board.length; i++)
			for( int j=0; j< board[i].length; j++)
				this.board[i][j] = board[i][j];
		
		this.turnHolder = turnHolder;
		this.winner = winner;
		if( playerNames != null )
			for( Integer key : playerNames.keySet())
				this.playerNames.put(key,playerNames.get(key));
	}

	public void reset()
	{
		// Counts resets, including the one every constructor runs, so a new state reports 1.
		numGames++;
		board = new int[10][10];
		// Player one starts at (3,0), (6,0), (0,3) and (9,3); player two mirrors them at (0,6),
		// (9,6), (3,9) and (6,9).
		board[3][0] = Amazons.PLAYER_ONE;
		board[6][0] = Amazons.PLAYER_ONE;
		board[0][3] = Amazons.PLAYER_ONE;
		board[9][3] = Amazons.PLAYER_ONE;

		board[0][6] = Amazons.PLAYER_TWO;
		board[9][6] = Amazons.PLAYER_TWO;
		board[3][9] = Amazons.PLAYER_TWO;
		board[6][9] = Amazons.PLAYER_TWO;

		turnHolder = Amazons.PLAYER_ONE;
		winner = Amazons.NOBODY;
	}

	public int getNumGames()
	{
		return numGames;
	}

	public boolean isGameOver()
	{
		if( winner != Amazons.NOBODY )
			return true;
		else
			return false;
	}

	public void setPlayerName(int playerNumber, String name){
		playerNames.put(playerNumber,name);
	}

	public String getPlayerName(int playerNumber){
		return playerNames.get(playerNumber);
	}

	public int getObjectAt(int x, int y)
	{
		return board[x][y];
	}

	public int setObjectAt(int x, int y, int value)
	{
		// Returns the old value so callers can lift a piece and later put it back.
		int ret = board[x][y];
		board[x][y] = value;
		return ret;
	}

	public int getTurnHolder()
	{
		return turnHolder;
	}

	public void setTurnHolder(int playerNumber)
	{
		turnHolder = playerNumber;
	}

	public int getWinner()
	{
		return winner;
	}

	public void setWinner(int playerNumber)
	{
		winner = playerNumber;
	}

	public Point[] getPieces( int playerNumber)
	{
		// Four slots are filled in scan order; unused slots stay null.
		Point[] ret = new Point[4];
		int index = 0;
		for( int r=0; r<board.length; r++)
		{
			for( int c=0; c< board[r].length; c++ )
			{
				if( board[r][c] == playerNumber)
				{
					ret[index] = new Point(r,c);
					index++;
				}
			}
		}
		return ret;
	}

	@Override
	public String toString()
	{
		String ret = "";
		for( int r=0; r<board.length; r++)
		{
			for( int c=0; c< board[r].length; c++ )
			{
				ret += board[r][c];
			}
			ret += "\n";
		}
		return ret;
	}

	public AmazonsState getCopy()
	{
		return new AmazonsState(board,turnHolder,winner,playerNames,null,null);
	}
}
