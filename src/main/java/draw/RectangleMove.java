package draw;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

class RectangleMove implements Dragger {

  Rectangle r;
  boolean done_flag = false;
  /**
   * MIN_VALUE means no drag has happened yet, so the first drag skips repeating an earlier
   * position. A pointer left of the component gives a negative x.
   */
  int last_x = Integer.MIN_VALUE;
  int last_y;
  int move_dx, move_dy;
  
  static Color xor_color = Handles.xor_color;
  
  RectangleMove(Rectangle r) { this.r = r; }

  public void paint(Graphics g) {
  }

  public void call(Graphics g, Event e) {
    switch (e.id) {
      case Event.MOUSE_DOWN:
        // Offset from pointer to corner, kept so the rectangle keeps its grip point instead of
        // jumping to the cursor.
        move_dx = r.x - e.x;
        move_dy = r.y - e.y;
	break;
      case Event.MOUSE_DRAG:
	g.setXORMode(xor_color);
	if (last_x != Integer.MIN_VALUE)
	  Misc.dr(g, last_x+move_dx, last_y+move_dy, r.width, r.height);
	Misc.dr(g, e.x+move_dx, e.y+move_dy, r.width, r.height);
	last_x = e.x; last_y = e.y;
	break;
      case Event.MOUSE_UP:
	g.setXORMode(xor_color);
	if (last_x != Integer.MIN_VALUE)
	  Misc.dr(g, last_x+move_dx, last_y+move_dy, r.width, r.height);
        // Moves the shared rectangle in place; width and height are never changed.
        r.x = e.x + move_dx; r.y = e.y + move_dy;
	done_flag = true;
	break;
    }
  }
  
  public boolean done() { return done_flag; }
}
