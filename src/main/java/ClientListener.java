import netgame.Listener;
import netgame.Util;
import netgame.client.Client;

/**
 *	Abstract client listener
 */
public abstract class ClientListener implements Listener<AmazonsState,AmazonsRules> 
{
	/**
	 * Stays 0, which is EMPTY, until YOU_ARE arrives.
	 */
	private int playerNumber;

	/**
	 *	Called when it is this player's turn
	 */
	public abstract void yourTurn(AmazonsRules rules, Client<AmazonsState,AmazonsRules> client);

	/**
	 *	Called with the end of game status
	 */
	public abstract void gameover(String reason);

	/**
	 *	Called after playerNumber is received
	 */
	public abstract void connected(AmazonsRules rules, Client<AmazonsState,AmazonsRules> client);

	/**
	 *	Get the player number of self
	 */
	public int getMyPlayerNumber()
	{
		return playerNumber;
	}

	/**
	 *	Get the player number of the other player
	 */
	public int getOtherPlayerNumber()
	{
		// Any value other than PLAYER_ONE, including 0 before YOU_ARE, maps to PLAYER_ONE.
		return playerNumber == Amazons.PLAYER_ONE ? Amazons.PLAYER_TWO : Amazons.PLAYER_ONE;
	}

	/**
	 *	Process messages from the server
	 */
	@Override
	public void process(String msg, AmazonsRules rules, Client<AmazonsState,AmazonsRules> client) 
	{
		String action = Util.getString(msg,0);
		switch(action)
		{
			case C.RESET:
				rules.reset();
				break;
			case C.YOUR_TURN:
				// Exceptions from yourTurn are printed, so one failed turn does not stop message
				// handling.
				try
				{
					// Setting the turn holder locally lets canMove accept this player's pieces.
					rules.getState().setTurnHolder(getMyPlayerNumber());
					yourTurn(rules, client);
				}
				catch(Exception e)
					{e.printStackTrace();}
				break;
			case C.YOU_ARE:
				playerNumber = Util.getInt(msg,1);
				connected(rules,client);
				break;
			case C.SET_TURN:
				int turnPlayerNumber = Util.getInt(msg,1);
				rules.getState().setTurnHolder(turnPlayerNumber);
				break;
			case C.MOVE:
				int fromX = Util.getInt(msg,1);
				int fromY = Util.getInt(msg,2);
				int toX = Util.getInt(msg,3);
				int toY = Util.getInt(msg,4);
				int arrowX = Util.getInt(msg,5);
				int arrowY = Util.getInt(msg,6);
				// The server broadcasts only moves it has validated, this player's own included,
				// so they are applied without checks.
				rules.move(fromX,fromY,toX,toY,arrowX,arrowY);
				break;
			case C.SET_NAME:
				// Sent for both players, so this number may be the player's own.
				int otherPlayerNumber = Util.getInt(msg,1);
				String name = Util.getString(msg,2,3);
				rules.setName(otherPlayerNumber,name);
				break;
			case C.GAMEOVER:
				// Fields are the winner id, then the winner number, then the reason.
				int winnerNumber = Util.getInt(msg,2);
				rules.setWinner(winnerNumber);
				gameover("Player "+winnerNumber+" wins! "+Util.getString(msg,3,4));
				break;
			default:					
				break;
		}

	}
}
