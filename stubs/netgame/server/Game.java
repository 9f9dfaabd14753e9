// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import netgame.Rules;
import netgame.State;

/**
 *	One game between the players that the server put together. The server hands it one message
 *	or one timeout at a time.
 */
public abstract class Game<S extends State, R extends Rules<S>>
{
	private Server<S,R> server;
	private R rules;
	private int timeoutSeconds;
	private Map<Integer,Integer> clientIds = new LinkedHashMap<Integer,Integer>();
	private Timer timer = new Timer(true);
	private TimerTask timeout;

	public Game(Server<S,R> server, R rules, int timeoutSeconds)
	{
		this.server = server;
		this.rules = rules;
		this.timeoutSeconds = timeoutSeconds;
	}

	public R getRules()
	{
		return rules;
	}

	public void addPlayer(int playerId, int clientId)
	{
		clientIds.put(playerId,clientId);
	}

	public void sendToOne(int playerId, String msg)
	{
		server.send(clientIds.get(playerId),msg);
	}

	public void sendToAll(String msg)
	{
		for( int clientId : clientIds.values() )
			server.send(clientId,msg);
	}

	/**
	 *	Calls onTimeout(playerId) when timeoutSeconds pass first, replacing any running timer
	 */
	public synchronized void startTimer(int playerId)
	{
		stopTimer();
		timeout = new TimerTask() {
			public void run()
			{
				synchronized(Game.this)
				{
					// A timer stopped or replaced while this one waited for the game is over.
					if( timeout != this )
						return;
					timeout = null;
					onTimeout(playerId);
				}
			}
		};
		timer.schedule(timeout,timeoutSeconds*1000L);
	}

	public synchronized void stopTimer()
	{
		if( timeout != null )
			timeout.cancel();
		timeout = null;
	}

	public abstract void process(int playerId, String msg);

	public abstract void start();

	public abstract void onTimeout(int playerId);
}
