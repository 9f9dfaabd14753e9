// Stand-in for the mayflower 2D engine, which no package registry serves: not the engine itself.
package mayflower;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Something in a world, drawn with its image's top-left corner at (x, y).
 */
public abstract class Actor {
	private volatile int x;
	private volatile int y;
	private MayflowerImage image;
	private World world;

	/**
	 * Loads the image from the classpath at once, so its size can be read right after.
	 */
	public void setImage(String path) {
		try (InputStream in = Actor.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IOException("no image " + path + " on the classpath");
			}
			image = new MayflowerImage(ImageIO.read(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public MayflowerImage getImage() {
		return image;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public World getWorld() {
		return world;
	}

	void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Called once a frame.
	 */
	public abstract void act();
}
