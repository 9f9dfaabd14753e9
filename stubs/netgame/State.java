// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame;

/**
 *	Base class of a game's state
 */
public class State
{
}
