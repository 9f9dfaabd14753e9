// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import netgame.Rules;
import netgame.State;

/**
 *	Listens on a port and puts every playersPerGame connections into a game of their own
 */
public abstract class Server<S extends State, R extends Rules<S>>
{
	private ServerSocket serverSocket;
	private int playersPerGame;
	private Map<Integer,PrintWriter> outs = new ConcurrentHashMap<Integer,PrintWriter>();

	public Server(int port, int playersPerGame)
	{
		this.playersPerGame = playersPerGame;
		try
		{
			serverSocket = new ServerSocket(port);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
		new Thread(this::acceptPlayers,"netgame-server").start();
	}

	public abstract Game<S,R> createGame(int[] playerIds);

	void send(int clientId, String msg)
	{
		outs.get(clientId).println(msg);
	}

	private void acceptPlayers()
	{
		Map<Integer,BufferedReader> waiting = new HashMap<Integer,BufferedReader>();
		int[] playerIds = new int[playersPerGame];
		int nextId = 1;
		while( true )
		{
			try
			{
				Socket socket = serverSocket.accept();
				int id = nextId++;
				outs.put(id,new PrintWriter(socket.getOutputStream(),true,StandardCharsets.UTF_8));
				waiting.put(id,new BufferedReader(new InputStreamReader(socket.getInputStream(),StandardCharsets.UTF_8)));
				playerIds[waiting.size()-1] = id;
			}
			catch(IOException e)
			{
				e.printStackTrace();
				continue;
			}
			if( waiting.size() < playersPerGame )
				continue;
			Game<S,R> game = createGame(playerIds.clone());
			synchronized(game)
			{
				for( int id : playerIds )
					game.addPlayer(id,id);
				game.start();
			}
			for( int id : playerIds )
				readPlayer(game,id,waiting.get(id));
			waiting.clear();
		}
	}

	/**
	 *	Hands every line of a player to its game, one message at a time
	 */
	private void readPlayer(Game<S,R> game, int playerId, BufferedReader in)
	{
		new Thread(() -> {
			try
			{
				String line;
				while( (line = in.readLine()) != null )
					synchronized(game)
					{
						game.process(playerId,line);
					}
			}
			catch(IOException e)
			{
				System.out.println("Player "+playerId+" left: "+e.getMessage());
			}
		},"netgame-player-"+playerId).start();
	}
}
