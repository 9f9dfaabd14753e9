// Stand-in for the mayflower 2D engine, which no package registry serves: not the engine itself.
package mayflower;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Opens a window and runs the current world: about 60 frames a second, each world and actor
 * acts, then the world is painted.
 */
public abstract class Mayflower {
	private static volatile World world;

	public Mayflower(String title, int width, int height) {
		init();
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(title);
			JPanel panel = new JPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					Graphics2D g2 = (Graphics2D) g;
					g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
					if (world != null) {
						world.paint(g2);
					}
				}
			};
			panel.setPreferredSize(new Dimension(width, height));
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(panel);
			frame.pack();
			frame.setResizable(false);
			frame.setVisible(true);
			new Timer(16, e -> {
				if (world != null) {
					world.frame();
				}
				panel.repaint();
			}).start();
		});
	}

	/**
	 * Called once, from the constructor, to set up the first world.
	 */
	public abstract void init();

	public static void setWorld(World w) {
		world = w;
	}
}
