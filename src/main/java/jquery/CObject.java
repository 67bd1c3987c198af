/*
 * Base for shapes that can be hit-tested, drawn, recoloured, reshaped and written out as text.
 * output writes the type, the bounds, the range when present, then the subclass's own lines, all
 * inside braces.
 */
package jquery;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.PrintStream;

public abstract class CObject {
  public Rectangle range;
  public abstract boolean hits(int x, int y);
  public abstract void bounds(Rectangle r);
  /**
   * Order matters: reshape_range reads bounds(), so the object must take its new shape first.
   */
  public void reshape(Rectangle r) {
    reshape_object(r);
    reshape_range(r);
  }
  public void reshape_range(Rectangle r) {
    // A null range means the object has none, and reshaping then leaves it alone.
    if (range != null) {
      Rectangle tmp = new Rectangle();
      bounds(tmp);
      PolygonUtil.rectangle_grow_to(range, tmp);
    }
  }
  public abstract void reshape_object(Rectangle r);
  public abstract void draw(Graphics g);
  public abstract void set_color(int color);
  public abstract boolean is_outline();
  public abstract String type();

  public void output(PrintStream s) {
    s.println(type() + " {");
    Rectangle r = new Rectangle();
    bounds(r);
    s.println("   bounds " + r.x + " " + r.y + " " + r.width + " " + r.height);
    if (range != null)
      s.println("   range " + range.x + " " + range.y + " "
                + range.width + " " + range.height);
    output_object(s);
    s.println("}");
  }

  public abstract void output_object(PrintStream s);
}
