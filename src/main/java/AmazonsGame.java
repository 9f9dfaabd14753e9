/*
 * Runs a server-side match of one or more Amazons games between two connected players. addPlayer
 * gives each id a player number from a shuffled list, and start prompts the turn holder and starts
 * its timer. process handles name and move messages, checking each move against the shared rules
 * before broadcasting it. A game ends by blocking, by an illegal move or by a timeout. onGameOver
 * tallies the win and either resets the board for the next game or prints the final score.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netgame.Util;
import netgame.server.Game;
import netgame.server.Server;

/**
 *	Amazons Game
 */
public class AmazonsGame extends Game<AmazonsState,AmazonsRules>
{
	/**
	 * Player numbers not yet handed out; shuffled at construction so the first player to join may
	 * become player one or two.
	 */
	private List<Integer> playerNumbers;
	/**
	 * The two maps are inverses of each other and are filled together in addPlayer.
	 */
	private Map<Integer,Integer> playerId2Number;
	private Map<Integer,Integer> playerNumber2Id;
	/**
	 * Indexed by player number, so slots 1 and 2 are used and slot 0 is not.
	 */
	private int[] wins;
	private int totalNumGames;
	private int numGamesPlayed;

	public AmazonsGame(Server<AmazonsState,AmazonsRules> server, AmazonsRules rules, int numGames)
	{	
		super(server,rules, 30);
		playerId2Number = new HashMap<Integer,Integer>();
		playerNumber2Id = new HashMap<Integer,Integer>();
		playerNumbers = new ArrayList<Integer>(2);
		playerNumbers.add(Amazons.PLAYER_ONE);
		playerNumbers.add(Amazons.PLAYER_TWO);
		wins = new int[3];
		totalNumGames = numGames;
		numGamesPlayed = 0;
		randomizeFirstPlayer();
	}

	public AmazonsGame(Server<AmazonsState,AmazonsRules> server, AmazonsRules rules)
	{	
		this(server,rules,1);
	}

	/**
	 *	Get the playerId associated with playerNumber
	 */
	public int getPlayerId(int playerNumber)
	{
		Integer player = playerNumber2Id.get(playerNumber); 
		// An unknown number gives NOBODY rather than null.
		if( player == null )
		{
			System.out.println("getPlayerId() returning "+Amazons.NOBODY+"...");
			return Amazons.NOBODY;
		}
		return player;
	}

	/**
	 *	Get the playerNumber associated with playerId
	 */
	public int getPlayerNumber(int playerId)
	{
		Integer player = playerId2Number.get(playerId); 
		if( player == null )
		{
			System.out.println("getPlayerNumber() returning "+Amazons.NOBODY+"...");
			return Amazons.NOBODY;
		}
		return player;
	}

	/**
	 *	Get the playerId of the opponent of playerId
	 */
	public int getOtherPlayerId(int playerId)
	{
		// Any number other than PLAYER_ONE, including NOBODY for an unknown id, yields player
		// one's id.
		return getPlayerId(getPlayerNumber(playerId) == Amazons.PLAYER_ONE ? Amazons.PLAYER_TWO : Amazons.PLAYER_ONE);
	}

	/**
	 *	Randomly assign a playerNumber
	 */
	public void randomizeFirstPlayer()
	{
		Collections.shuffle(playerNumbers);
	}

	/**
	 *	If a player times out, the other player wins the game
	 */
	public void onTimeout(int playerId)
	{
		AmazonsRules rules = getRules();
		AmazonsState state = rules.getState();
		// A game that already has a winner is not scored a second time.
		if( state.getWinner() != Amazons.NOBODY )
		{
			return;
		}
		System.out.println("TIMEOUT "+playerId);
		int otherPlayerId = getOtherPlayerId(playerId);
		int otherPlayerNumber = getPlayerNumber(otherPlayerId);
		state.setWinner(otherPlayerNumber);
		sendToAll(C.GAMEOVER+C.SPACE+otherPlayerId+C.SPACE+otherPlayerNumber+C.SPACE+"TIMEOUT");
		onGameOver(otherPlayerNumber, rules);
	}

	/**
	 *	Called when the game ends.
	 */
	public void onGameOver(int winnerNumber, AmazonsRules rules)
	{
		// Counts the win under the winner's number before deciding whether another game follows.
		wins[winnerNumber]++;
		numGamesPlayed++;
		if( numGamesPlayed < totalNumGames )
		{
			// The loser of the finished game moves first in the next one.
			int newTurnHolderNumber = (winnerNumber == Amazons.PLAYER_ONE) ? Amazons.PLAYER_TWO : Amazons.PLAYER_ONE;
			int newTurnHolderId = getPlayerId(newTurnHolderNumber);
			// reset makes player one the turn holder, so the override on the next line must come
			// after it.
			rules.reset();
			//swap who has next turn
			rules.getState().setTurnHolder(newTurnHolderNumber);

			//Send updates
			sendToAll(C.RESET); 
			sendToAll(C.SET_TURN+C.SPACE+newTurnHolderNumber);
			sendToOne(newTurnHolderId,C.YOUR_TURN);
			startTimer(newTurnHolderId);
		}
		else
		{
			// Shown as a truncated percentage of totalNumGames: 3 wins out of 4 games prints 75%.
			System.out.println(rules.getState().getPlayerName(Amazons.PLAYER_ONE)+" wins:\t"+wins[Amazons.PLAYER_ONE]+" / "+(int)(wins[Amazons.PLAYER_ONE]/(totalNumGames*1.0)*100)+"%");
			System.out.println(rules.getState().getPlayerName(Amazons.PLAYER_TWO)+" wins:\t"+wins[Amazons.PLAYER_TWO]+" / "+(int)(wins[Amazons.PLAYER_TWO]/(totalNumGames*1.0)*100)+"%");
		}
	}

	/**
	 *	Process messages from players
	 */
	public void process(int playerId, String msg)
	{
		String action = Util.getString(msg,0);
		AmazonsRules rules = getRules();
		// Once a winner is set, every message is ignored until onGameOver resets the board.
		if(rules.getState().isGameOver())
			return;
		int playerNumber = getPlayerNumber(playerId);
		
		switch(action)
		{
			case C.SET_NAME:
				String name = Util.getString(msg,1,2);
				// Names are cut to 15 characters and blank ones replaced, then stored under the
				// sender's number and broadcast to both clients.
				if( name.length() > 15 )
					name = name.substring(0,15);
				if( name.trim().length() == 0 )
					name = "Spacy McSpacerson";
				rules.setName(playerNumber,name);
				System.out.println("Player #"+playerNumber+" is "+name);
				sendToAll(C.SET_NAME+C.SPACE+playerNumber+C.SPACE+name);
				break;
			case C.MOVE:
				// The timer is stopped before validation, so even an illegal move ends the wait.
				stopTimer();
				int fromX = Util.getInt(msg,1);
				int fromY = Util.getInt(msg,2);
				int toX = Util.getInt(msg,3);
				int toY = Util.getInt(msg,4);
				int shootX = Util.getInt(msg,5);
				int shootY = Util.getInt(msg,6);

				// Moving out of turn counts as illegal and hands the win to the opponent.
				if( rules.isTurnHolder(playerNumber) && rules.canMove(fromX,fromY,toX,toY,shootX,shootY))
				{
					rules.move(fromX,fromY,toX,toY,shootX,shootY);
					// The turn passes before the check, so hasLegalMoves looks at the opponent; if
					// they cannot move, the mover wins.
					rules.setNextTurnHolder();
					boolean gameover = false;
					if(!rules.hasLegalMoves(rules.getState().getTurnHolder()) )
						gameover = true;
					// The move is broadcast before any game-over message, so clients apply it
					// first.
					sendToAll(C.MOVE+C.SPACE+fromX+C.SPACE+fromY+C.SPACE+toX+C.SPACE+toY+C.SPACE+shootX+C.SPACE+shootY);
					if( gameover && !rules.getState().isGameOver())
					{
						rules.getState().setWinner(playerNumber);
						sendToAll(C.GAMEOVER+C.SPACE+playerId+C.SPACE+playerNumber+C.SPACE+"Blocked all opponents moves");	
						onGameOver(playerNumber,rules);
					}
					else
					{
						// Otherwise the new turn holder is told, and only its timer runs.
						int newTurnHolderId = getPlayerId(rules.getState().getTurnHolder());
						sendToAll(C.SET_TURN+C.SPACE+rules.getState().getTurnHolder());
						sendToOne(newTurnHolderId,C.YOUR_TURN);
						startTimer(newTurnHolderId);
					}
				}
				else
				{
					int otherPlayerId = getOtherPlayerId(playerId);
					int otherPlayerNumber = getPlayerNumber(otherPlayerId);
					rules.getState().setWinner(otherPlayerNumber);
					sendToAll(C.GAMEOVER+C.SPACE+otherPlayerId+C.SPACE+otherPlayerNumber+C.SPACE+"Opponent made an illegal move");	
					onGameOver(otherPlayerNumber,rules);
				}
				break;
			default:					
				break;
		}
	}

	/**
	 *	Called when the game begins
	 */
	public void start()
	{
		AmazonsRules rules = getRules();
		// The rules' initial turn holder, player one after reset, moves first.
		int turnHolderId = getPlayerId(rules.getState().getTurnHolder());
		sendToAll(C.SET_TURN+C.SPACE+rules.getState().getTurnHolder());
		sendToOne(turnHolderId,C.YOUR_TURN);
		startTimer(turnHolderId);
	}

	/**
	 *	Records details about the player based on if they are player one/two
	 */
	@Override
	public void addPlayer(int playerId, int clientId)
	{
		super.addPlayer(playerId,clientId);
		// Each added player takes the next number from the two-entry list.
		int playerNumber = playerNumbers.remove(0);
		playerId2Number.put(playerId,playerNumber);
		playerNumber2Id.put(playerNumber,playerId);
		sendToOne(playerId,C.YOU_ARE+C.SPACE+playerNumber);
	}
}
