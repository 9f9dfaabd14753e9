/*
 * Picks a uniformly random legal move for this client's player. For each of its queens it tries
 * every destination and arrow square on the 10x10 board and keeps the combinations the rules
 * accept. It then shuffles them and sends the first as a move message. On connection it announces
 * its name, and game-over reasons are printed.
 */
import java.awt.Point;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import netgame.client.Client;

/**
 *	Random move AI for Amazons
 */
public class AIClientListener extends ClientListener{


	private String name;

	public AIClientListener(String name)
	{
		this.name = name;
	}

	@Override
	public void connected(AmazonsRules rules, Client<AmazonsState,AmazonsRules> ch)
	{
		ch.send(C.SET_NAME+C.SPACE+name);
	}

	@Override
	public void yourTurn(AmazonsRules rules, Client<AmazonsState,AmazonsRules> ch)
	{
		ch.send(getBestMove(rules));
	}

	@Override
	public void gameover(String reason)
	{
		System.out.println(reason);
	}

	public String getBestMove(AmazonsRules rules)
	{
		AmazonsState state = rules.getState();
		// Slots without a queen come back null and are skipped.
		Point[] pieces = state.getPieces(getMyPlayerNumber());
		List<String> moves = new LinkedList<String>();
		for( Point piece : pieces )
		{
			if( piece == null )
				continue;
			int fromX = piece.x;
			int fromY = piece.y;
			for( int toX=0; toX<10;toX++)
				for( int toY=0; toY<10; toY++)
					for( int shootX=0;shootX<10;shootX++)
						for( int shootY=0;shootY<10;shootY++)
						{
							String move = fromX+" "+fromY+" "+toX+" "+toY+" "+shootX+" "+shootY;
							if( rules.canMove(fromX,fromY,toX,toY,shootX,shootY) )
								moves.add(move);
						}
		}
		// With no legal move found, a fixed move of zeros is sent.
		if( moves.size() == 0 )
		{

			return C.MOVE+" 0 0 0 0 0 0";
		}
		Collections.shuffle(moves);
		return C.MOVE+" "+moves.get(0);
	}
}
