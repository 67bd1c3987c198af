package draw;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.PrintStream;

/**
 * Simple representation of a drawable object
 *
 */

public abstract class CObject {
    public Rectangle range = null;

    public abstract void output_object(PrintStream f);

    /**
     * Writes type, bounds, the range when set, then the subclass body, all braced.
     */
    public void output(PrintStream f) {
	f.println(type() + " {");
	Rectangle r = new Rectangle();
	bounds(r);
	f.println("   bounds "+r.x+" "+r.y+" "+r.width+" "+r.height);
	if (range != null) {
	    f.println("   range "+range.x+" "+range.y+" "+range.width+" "+
		      range.height);
	}
	output_object(f);
	f.println("}");
    }

    abstract public String type();

    abstract public boolean is_outline();

    abstract public void set_color(int color);

    abstract public void draw(Graphics disp);

    abstract public void reshape_object(Rectangle r);

    /* Grow the range so that it includes the object's bounds */
    public void reshape_range(Rectangle r) {
	// A null range stays null; only a set range is grown.
	if (range != null) {
	    Rectangle r2 = new Rectangle();
	    bounds(r2);
	    PolygonUtil.rectangle_grow_to(range, r2);
	}
    }

    /* Move the object, then grow the range to fit it. */
    public void reshape(Rectangle r) {
	// The object must move first, since the range is grown to its new bounds.
	reshape_object(r);
	reshape_range(r);
    }

    abstract public void bounds(Rectangle r);

    abstract public boolean hits(int x, int y);
}
