import netgame.Listener;
import netgame.Util;
import netgame.client.Client;

/**
 * Listens to incoming messages for the Amazons game and passes them on to the
 * GUI.
 */
public class GUIListener implements Listener<AmazonsState, AmazonsRules> {
    private GUI gui = new GUI();

    /**
     * Takes apart the message and passes it on to the game.
     * 
     * @param msg The message received from the server.
     * @param rules The AmazonsRules used in the game.
     * @param client The client receiving the message.
     */
    @Override
    public void process(String msg, AmazonsRules rules, Client<AmazonsState, AmazonsRules> client) {
        // Field 0 names the action; any action not matched below is ignored.
        String action = Util.getString(msg, 0);

        if ("move".equals(action)) {
            int fromX = Util.getInt(msg, 1);
            int fromY = Util.getInt(msg, 2);
            int toX = Util.getInt(msg, 3);
            int toY = Util.getInt(msg, 4);
            int arrowX = Util.getInt(msg, 5);
            int arrowY = Util.getInt(msg, 6);
    		// Board coordinates in cells, 0 to 9 on each axis: queen moves from (fromX, fromY) to
    		// (toX, toY), then an arrow is shot to (arrowX, arrowY).
    		gui.move(fromX, fromY, toX, toY, arrowX, arrowY);
        }
        else if ("gameover".equals(action)) {
            // Field 1 is skipped; the winner's number is read from field 2.
            int winnerNumber = Util.getInt(msg, 2);
            gui.gameover("Player " + winnerNumber + " wins! " + Util.getString(msg, 3, 4));
        }
        else if ("reset".equals(action)) {
        	gui.reset();
        }
        else if ("setname".equals(action)) {
        	int otherPlayerNumber = Util.getInt(msg, 1);
            String name = Util.getString(msg, 2, 3);
            // The name is stored in both the rules and the GUI so each sees the same player name.
            rules.setName(otherPlayerNumber, name);
            gui.setName(otherPlayerNumber, name);
        }
    }
}
