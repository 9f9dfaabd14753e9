/*
 * Accepts connections on a port and builds an AmazonsGame for each group of players, with its own
 * fresh rules and the configured number of games.
 */
import netgame.server.Game;
import netgame.server.Server;

/**
 *	Amazons server
 */
public class AmazonsServer extends Server<AmazonsState, AmazonsRules>{

	private int numGames;

	public AmazonsServer(int port, int numGames)
	{
		super(port,2);
		this.numGames = numGames;
	}

	public AmazonsServer(int port)
	{
		this(port,1);
	}

	public Game<AmazonsState,AmazonsRules> createGame(int[] playerIds)
	{
		return new AmazonsGame(this,new AmazonsRules(), numGames);
	}
}
