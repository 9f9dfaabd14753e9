// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame;

/**
 *	Base class of a game's rules, which hold the state they act on
 */
public class Rules<S extends State>
{
	private S state;

	public Rules(S state)
	{
		this.state = state;
	}

	public S getState()
	{
		return state;
	}
}
