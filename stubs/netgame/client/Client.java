// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import netgame.Listener;
import netgame.Rules;
import netgame.State;

/**
 *	A player's connection to the server. Each line from the server goes to every listener, in
 *	the order they were added.
 */
public class Client<S extends State, R extends Rules<S>>
{
	private R rules;
	private List<Listener<S,R>> listeners = new CopyOnWriteArrayList<Listener<S,R>>();
	private PrintWriter out;

	public Client(R rules)
	{
		this.rules = rules;
	}

	public void addListener(Listener<S,R> listener)
	{
		listeners.add(listener);
	}

	/**
	 *	Connects, then reads the server's lines on a thread of its own until the server closes
	 */
	public void connect(String host, int port) throws IOException
	{
		Socket socket = new Socket(host,port);
		out = new PrintWriter(socket.getOutputStream(),true,StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),StandardCharsets.UTF_8));
		new Thread(() -> {
			try
			{
				String line;
				while( (line = in.readLine()) != null )
					for( Listener<S,R> listener : listeners )
						listener.process(line,rules,this);
			}
			catch(IOException e)
			{
				System.out.println("Connection closed: "+e.getMessage());
			}
		},"netgame-client").start();
	}

	public void send(String msg)
	{
		out.println(msg);
	}
}
