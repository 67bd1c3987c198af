/*
 * Rubber-band tool that lets the user draw a new rectangle with the mouse, fed press, drag and
 * release events through call. Each drag draws in XOR mode: drawing the previous outline again
 * erases it, and then the new outline is drawn with its corner clamped to the component's size.
 * Release erases the last outline, puts the corners in order into r with a non-negative size, and
 * sets the done flag.
 */
package jquery;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

class RectangleCreate implements Dragger
{
  Color       xor_color = Handles.xor_color;

  Rectangle   r;
  boolean     done_flag = false;

  //
  // State variables.
  //

  int         start_x, start_y;
  /**
   * A last_x of -1 means no outline is drawn yet; clamped positions are never below 0.
   */
  int         last_x = -1, last_y;
  int         target_x, target_y;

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

        // The bounds come from the press event, so MOUSE_DOWN must arrive before any drag or
        // release.
        target_x = ((Component) e.target).size().width;
        target_y = ((Component) e.target).size().height;

        return;
      }

    case Event.MOUSE_UP:
      {
        g.setXORMode(xor_color);

        if (last_x >= 0)
        {
          Misc.dr(g,
                  start_x,
                  start_y,
                  Math.max(0, Math.min(target_x, last_x)) - start_x,
                  Math.max(0, Math.min(target_y, last_y)) - start_y);
        }

        int x = Math.max(0, Math.min(target_x, e.x)) - start_x;
        int y = Math.max(0, Math.min(target_y, e.y)) - start_y;

        // Example: a start of 50 and a release at 20 give x=-30, so start_x becomes 20 and x
        // becomes 30.
        if (x < 0)
        {
          start_x += x;
          x        = -x;
        }

        if (y < 0)
        {
          start_y += y;
          y        = -y;
        }

        r = new Rectangle(start_x, start_y, x, y);
        done_flag = true;
        return;
      }

    case Event.MOUSE_DRAG:
      {
        g.setXORMode(xor_color);

        int new_x = Math.max(0, Math.min(target_x, e.x));
        int new_y = Math.max(0, Math.min(target_y, e.y));

        if (last_x >= 0)
        {
          Misc.dr(g,
                  start_x,
                  start_y,
                  Math.max(0, Math.min(target_x, last_x)) - start_x,
                  Math.max(0, Math.min(target_y, last_y)) - start_y);
        }

        Misc.dr(g, start_x, start_y, new_x - start_x, new_y - start_y);

        last_x = new_x;
        last_y = new_y;
        return;
      }
    }
  }

  public boolean done()
  {
    return(done_flag);
  }
}
