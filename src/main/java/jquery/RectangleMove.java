/*
 * Drags an existing rectangle to a new position while showing an XOR outline that stays inside the
 * component. The press records the offset from the pointer to the rectangle's corner and the
 * largest corner position allowed. Each drag erases the previous outline and draws a new one at
 * the pointer plus that offset, clamped. Release erases the outline, moves the caller's Rectangle
 * itself and sets the done flag.
 */
package jquery;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

class RectangleMove implements Dragger
{
  static Color   xor_color = Handles.xor_color;

  Rectangle      r;
  boolean        done_flag = false;

  //
  // State variables.
  //

  int            move_dx, move_dy;
  int            last_x = Integer.MIN_VALUE, last_y;   // MIN_VALUE: no outline drawn yet
  int            target_x, target_y;

  RectangleMove(Rectangle r)
  {
    this.r = r;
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
        // Example: r.x=100 and a press at 110 give move_dx=-10, so a pointer at 150 puts the
        // corner at 140.
        move_dx = r.x - e.x;
        move_dy = r.y - e.y;

        // Subtracting the rectangle's size keeps its far edge inside the component; if the
        // rectangle is larger, this limit is negative and the clamp gives 0.
        target_x = ((Component) e.target).size().width - r.width;
        target_y = ((Component) e.target).size().height - r.height;

        return;
      }

    case Event.MOUSE_UP:
      {
        g.setXORMode(xor_color);

        if (last_x != Integer.MIN_VALUE)
        {
          Misc.dr(g,
                  Math.max(0, Math.min(target_x, last_x + move_dx)),
                  Math.max(0, Math.min(target_y, last_y + move_dy)),
                  r.width,
                  r.height);
        }

        r.x = Math.max(0, Math.min(target_x, e.x + move_dx));
        r.y = Math.max(0, Math.min(target_y, e.y + move_dy));
        done_flag = true;

        return;
      }

    case Event.MOUSE_DRAG:
      {
        g.setXORMode(xor_color);

        if (last_x != Integer.MIN_VALUE)
        {
          Misc.dr(g,
                  Math.max(0, Math.min(target_x, last_x + move_dx)),
                  Math.max(0, Math.min(target_y, last_y + move_dy)),
                  r.width,
                  r.height);
        }

        Misc.dr(g,
                Math.max(0, Math.min(target_x, e.x + move_dx)),
                Math.max(0, Math.min(target_y, e.y + move_dy)),
                r.width,
                r.height);

        // Stores the raw pointer position; the erase applies the same offset and clamp again, so
        // it hits the same pixels.
        last_x = e.x;
        last_y = e.y;

        return;
      }
    }
  }

  public boolean done()
  {
    return(done_flag);
  }
}
