// Stand-in for the mayflower 2D engine, which no package registry serves: not the engine itself.
package mayflower;

/**
 * A colour for text.
 */
public class Color extends java.awt.Color {
	public static final Color BLACK = new Color(0, 0, 0);

	public Color(int r, int g, int b) {
		super(r, g, b);
	}
}
