public class Runner {
	
    /**
     * Starts the Amazons server on a fixed port.
     * @param args Command-line arguments (unused).
     */
    public static void main(String[] args) {
        System.out.println("Running Server on Port 8082");
        // The port must match the one printed above.
        int port = 8082;
        new AmazonsServer(port);
    }
}
