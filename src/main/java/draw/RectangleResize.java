package draw;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

class RectangleResize implements Dragger {
  Rectangle orig;
  Rectangle r;
  boolean done_flag = false;
  int handle, start_x, start_y;
  
  static Color xor_color = Handles.xor_color;
  
  RectangleResize(Rectangle orig, int handle) {
    this.orig = orig;
    // An x of MIN_VALUE marks that no outline is on screen yet; the drag and up cases test r.x
    // before erasing. A drag past the left edge gives a negative x.
    r = new Rectangle(Integer.MIN_VALUE, -1, 0, 0);
    this.handle = handle;
  }

  public void paint(Graphics g) { }

  public void call(Graphics g, Event e) {
    switch (e.id) {
      case Event.MOUSE_DOWN:
	start_x = e.x; start_y = e.y;
	break;
      case Event.MOUSE_DRAG:
	g.setXORMode(xor_color);
	// Drawing the same rectangle again in XOR mode erases it.
	if (r.x != Integer.MIN_VALUE)
	  g.drawRect(r.x, r.y, r.width, r.height);
        // Deltas are measured from the mouse-down point, not from the previous event.
        Handles.resize_for_handle(r, orig, e.x - start_x, e.y - start_y, handle);
	g.drawRect(r.x, r.y, r.width, r.height);
	break;
      case Event.MOUSE_UP:
	g.setXORMode(xor_color);
	if (r.x != Integer.MIN_VALUE)
	  g.drawRect(r.x, r.y, r.width, r.height);
	// r follows the release point, so a release with no drag gives back orig.
	Handles.resize_for_handle(r, orig, e.x - start_x, e.y - start_y, handle);
	done_flag = true;
	break;
    }
  }
  
  public boolean done() { return done_flag; }
}
