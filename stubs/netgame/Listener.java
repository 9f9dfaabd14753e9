// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame;

import netgame.client.Client;

/**
 *	Receives each line that the server sends to a client
 */
public interface Listener<S extends State, R extends Rules<S>>
{
	public void process(String msg, R rules, Client<S,R> client);
}
