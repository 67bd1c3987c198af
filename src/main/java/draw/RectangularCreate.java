package draw;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

class RectangularCreate implements Dragger {
  Color xor_color = Handles.xor_color;
  Rectangle r;
  boolean done_flag = false;
  int start_x, start_y;
  /**
   * MIN_VALUE means nothing has been drawn yet, so there is no earlier outline to repeat. A
   * pointer left of the component gives a negative x.
   */
  int last_x = Integer.MIN_VALUE, last_y;
  
  public void paint(Graphics g) { }

  public void call(Graphics g, Event e) {
    switch (e.id) {
      case Event.MOUSE_DOWN:
	start_x = e.x; start_y = e.y;
	break;
      case Event.MOUSE_DRAG:
	g.setXORMode(xor_color);
	if (last_x != Integer.MIN_VALUE)
	  Misc.dr(g, start_x, start_y, last_x-start_x, last_y-start_y);
	// Width and height go negative when dragging up or left of the start point.
	Misc.dr(g, start_x, start_y, e.x - start_x, e.y - start_y);
	last_x = e.x; last_y = e.y;
	break;
      case Event.MOUSE_UP:
	g.setXORMode(xor_color);
	if (last_x != Integer.MIN_VALUE)
	  Misc.dr(g, start_x, start_y, last_x-start_x, last_y-start_y);
        {
          // normalize so the rectangle has non-negative width and height
          int w = e.x - start_x;
          int h = e.y - start_y;
          // Example: press at x 50, release at 20 gives w -30, so start_x becomes 20 and w becomes
          // 30.
          if (w < 0) {
            start_x = start_x + w;
            w = -w;
          }
          if (h < 0) {
            start_y = start_y + h;
            h = -h;
          }
          // r stays null until the mouse is released.
          r = new Rectangle(start_x, start_y, w, h);
        }
	done_flag = true;
	break;
    }
  }
  
  public boolean done() { return done_flag; }
}
