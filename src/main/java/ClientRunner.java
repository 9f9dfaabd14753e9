import java.awt.GraphicsEnvironment;
import java.io.IOException;

public class ClientRunner {

    /**
     * Starts a random-move player, with a window where a display exists.
     * @param args NAME [HOST [PORT]], by default localhost and the port Runner prints.
     */
    public static void main(String[] args) throws IOException {
        AmazonsClient client = new AmazonsClient();
        client.addListener(new AIClientListener(args[0]));
        if (!GraphicsEnvironment.isHeadless()) {
            client.addListener(new GUIListener());
        }
        client.connect(args.length > 1 ? args[1] : "localhost", args.length > 2 ? Integer.parseInt(args[2]) : 8082);
    }
}
