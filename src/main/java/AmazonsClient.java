/*
 * A netgame client bound to a fresh Amazons rule set and board state.
 */
import netgame.client.Client;

public class AmazonsClient extends Client<AmazonsState, AmazonsRules>{

	public AmazonsClient()
	{
		super(new AmazonsRules());
	}

}
