// Stand-in for the netgame library, which no package registry serves: written from its callers.
package netgame;

/**
 *	Reads the words of a message. Words are joined by a single space.
 */
public class Util
{
	/**
	 *	Word i of the message
	 */
	public static String getString(String msg, int i)
	{
		return msg.split(" ")[i];
	}

	/**
	 *	Part i of the message split into at most n parts, so the last part keeps its spaces
	 */
	public static String getString(String msg, int i, int n)
	{
		return msg.split(" ",n)[i];
	}

	public static int getInt(String msg, int i)
	{
		return Integer.parseInt(getString(msg,i));
	}
}
