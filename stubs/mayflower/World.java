// Stand-in for the mayflower 2D engine, which no package registry serves: not the engine itself.
package mayflower;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the actors and the texts of a scene. Network messages change it while frames run, so the
 * actors and texts are kept in lists that are safe to change while they are walked.
 */
public abstract class World {
	private List<Actor> actors = new CopyOnWriteArrayList<Actor>();
	private Map<Point, Text> texts = new ConcurrentHashMap<Point, Text>();
	private List<Class<?>> paintOrder = new ArrayList<Class<?>>();

	private static class Text {
		String text;
		int size;
		Color color;

		Text(String text, int size, Color color) {
			this.text = text;
			this.size = size;
			this.color = color;
		}
	}

	public void addObject(Actor actor, int x, int y) {
		actor.setWorld(this);
		actor.setLocation(x, y);
		actors.add(actor);
	}

	public void removeObject(Actor actor) {
		actors.remove(actor);
		actor.setWorld(null);
	}

	/**
	 * That class's actors, in a new list.
	 */
	public <T> List<T> getObjects(Class<T> cls) {
		List<T> ret = new ArrayList<T>();
		for (Actor a : actors) {
			if (cls.isInstance(a)) {
				ret.add(cls.cast(a));
			}
		}
		return ret;
	}

	/**
	 * Actors of the first class are painted at the bottom, the last on top.
	 */
	public void setPaintOrder(Class<?>[] classes) {
		paintOrder = Arrays.asList(classes);
	}

	/**
	 * Shows the text with its baseline at (x, y), in place of any text shown there before.
	 */
	public void showText(String text, int size, int x, int y, Color color) {
		texts.put(new Point(x, y), new Text(text, size, color));
	}

	/**
	 * Called once a frame, before the actors act.
	 */
	public abstract void act();

	void frame() {
		act();
		for (Actor a : actors) {
			a.act();
		}
	}

	void paint(Graphics2D g) {
		List<Actor> sorted = new ArrayList<Actor>(actors);
		sorted.sort((a, b) -> paintLayer(a) - paintLayer(b));
		for (Actor a : sorted) {
			if (a.getImage() != null) {
				g.drawImage(a.getImage().getBufferedImage(), a.getX(), a.getY(), null);
			}
		}
		for (Map.Entry<Point, Text> e : texts.entrySet()) {
			Text t = e.getValue();
			g.setColor(t.color);
			g.setFont(g.getFont().deriveFont((float) t.size));
			g.drawString(t.text, e.getKey().x, e.getKey().y);
		}
	}

	private int paintLayer(Actor a) {
		for (int i = 0; i < paintOrder.size(); i++) {
			if (paintOrder.get(i).isInstance(a)) {
				return i;
			}
		}
		return -1;
	}
}
