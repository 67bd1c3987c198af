package jquery;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

class RectangleResize implements Dragger
{
  static Color  xor_color = Handles.xor_color;

  Rectangle     orig;
  Rectangle     r;
  boolean       done_flag = false;

  //
  // State variables.
  //

  int           handle;
  int           start_x, start_y;
  int           target_x, target_y;

  RectangleResize(Rectangle orig, int handle)
  {
    this.orig = orig;
    // An x of MIN_VALUE marks that no outline has been drawn; a drag past the left edge gives a
    // negative x. The r.x checks rely on this.
    r = new Rectangle(Integer.MIN_VALUE, -1, 0, 0);
    this.handle = handle;
  }

  public void paint(Graphics g)
  {
    ;
  }

  public void call(Graphics g, Event e)
  {
    switch (e.id)
    {
    case Event.MOUSE_DOWN:
      {
        start_x = e.x;
        start_y = e.y;

        target_x = ((Component) e.target).size().width;
        target_y = ((Component) e.target).size().height;

        return;
      }

    case Event.MOUSE_DRAG:
      {
        g.setXORMode(xor_color);

        if (r.x != Integer.MIN_VALUE)
        {
          g.drawRect(r.x, r.y, r.width, r.height);
        }

        // The pointer may go up to 4 pixels past each component edge. The value is then made
        // relative to the mouse-down point.
        int x = Math.max(-4,
                         Math.min(target_x + 4, e.x)) - start_x;

        int y = Math.max(-4,
                         Math.min(target_y + 4, e.y)) - start_y;

        // Recomputes r from orig, the pointer delta and the handle, before drawing it.
        Handles.resize_for_handle(r, orig, x, y, handle);
        g.drawRect(r.x, r.y, r.width, r.height);
        return;
      }

    case Event.MOUSE_UP:
      {
        g.setXORMode(xor_color);

        // Erases the final outline, then r follows the release point as in a drag, so a
        // release with no drag gives back orig.
        if (r.x != Integer.MIN_VALUE)
        {
          g.drawRect(r.x, r.y, r.width, r.height);
        }

        Handles.resize_for_handle(r, orig,
                                  Math.max(-4, Math.min(target_x + 4, e.x)) - start_x,
                                  Math.max(-4, Math.min(target_y + 4, e.y)) - start_y,
                                  handle);

        done_flag = true;
        return;
      }
    }
  }

  public boolean done()
  {
    return(done_flag);
  }
}
