// Stand-in for the mayflower 2D engine, which no package registry serves: not the engine itself.
package mayflower;

import java.awt.image.BufferedImage;

/**
 * An actor's image.
 */
public class MayflowerImage {
	private BufferedImage image;

	MayflowerImage(BufferedImage image) {
		this.image = image;
	}

	BufferedImage getBufferedImage() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
