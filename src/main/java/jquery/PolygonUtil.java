/*
 * Static AWT helpers for drawing polygon outlines, thick and two-tone lines and square nodes, plus
 * tests and changes on rectangles. Two-tone drawing paints a wide stroke in the first color and
 * then a one-pixel line in the second color over it. The rectangle helpers either change the
 * passed Rectangle in place or return a new Polygon.
 */
package jquery;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

class PolygonUtil
{
  /**
   * Gives the squared distance, with no square root, so callers compare it against squared limits;
   * (0,0) to (3,4) gives 25.
   */
  static int dist2(int x1, int y1, int x2, int y2)
  {
    int dx = x2 - x1;
    int dy = y2 - y1;

    return(dx * dx + dy * dy);
  }

  static void drawOutline(Graphics g, Polygon gon)
  {
    for (int i = 1; i < gon.npoints; i += 1)
    {
      g.drawLine(gon.xpoints[i - 1],
                 gon.ypoints[i - 1],
                 gon.xpoints[i    ],
                 gon.ypoints[i    ]);
    }

    // Closes the outline from the last point back to the first; a single point draws nothing.
    if (gon.npoints > 1)
    {
      g.drawLine(gon.xpoints[             0],
                 gon.ypoints[             0],
                 gon.xpoints[gon.npoints - 1],
                 gon.ypoints[gon.npoints - 1]);
    }
  }

  static void drawThickLine(Graphics g, int x1, int y1, int x2, int y2)
  {
    // Offsets each endpoint over its 3x3 neighbourhood, which draws 81 lines and gives a stroke
    // about three pixels wide.
    for (int dx1 = -1; dx1 <= 1; dx1 += 1)
    {
      for (int dy1 = -1; dy1 <= 1; dy1 += 1)
      {
        for (int dx2 = -1; dx2 <= 1; dx2 += 1)
        {
          for (int dy2 = -1; dy2 <= 1; dy2 += 1)
          {
            g.drawLine(x1 + dx1, y1 + dy1, x2 + dx2, y2 + dy2);
          }
        }
      }
    }
  }

  static void drawNode(Graphics g, int x, int y, int radius)
  {
    // Fills a square of side 2*radius+1 centred on (x,y); radius 2 fills 5x5 starting at x-2.
    g.fillRect(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1);
  }

  static void drawDoubleLine
      (Graphics g, Color c1, Color c2, int x1, int y1, int x2, int y2)
  {
    g.setColor(c1);

    for (int dx1 = -1; dx1 <= 1; dx1 += 1)
    {
      for (int dy1 = -1; dy1 <= 1; dy1 += 1)
      {
        for (int dx2 = -1; dx2 <= 1; dx2 += 1)
        {
          for (int dy2 = -1; dy2 <= 1; dy2 += 1)
          {
            g.drawLine(x1 + dx1, y1 + dy1, x2 + dx2, y2 + dy2);
          }
        }
      }
    }

    // The thin line is drawn last so it stays visible on top of the wide c1 stroke.
    g.setColor(c2);
    g.drawLine(x1, y1, x2, y2);
  }

  static void drawDouble(Graphics g, Color c1, Color c2, Polygon gon)
  {
    int n = gon.npoints;

    // Paint mode is set so that an XOR mode left on the Graphics does not invert the outline.
    g.setPaintMode();
    g.setColor(c1);

    for (int i = 0; i < n; i += 1)
    {
      // The index (i + 1) % n wraps the last point back to the first, which closes the polygon;
      // with n of 0 the loop does nothing.
      drawThickLine(g,
                    gon.xpoints[i],
                    gon.ypoints[i],
                    gon.xpoints[(i + 1) % n],
                    gon.ypoints[(i + 1) % n]);
    }

    g.setColor(c2);

    for (int i = 0; i < n; i += 1)
    {
      g.drawLine(gon.xpoints[         i],
                 gon.ypoints[         i],
                 gon.xpoints[(i + 1) % n],
                 gon.ypoints[(i + 1) % n]);
    }
  }

  static boolean rectangle_contained_in(Rectangle r1, Rectangle r2)
  {
    // The test uses strict comparisons, so an edge that touches r2's edge does not count as
    // contained.
    if (r1.x > r2.x &&
        r1.y > r2.y &&
        r1.x + r1.width  < r2.x + r2.width &&
        r1.y + r1.height < r2.y + r2.height)
    {
      return(true);
    }
    else
    {
      return(false);
    }
  }

  /**
   * Grows r in place to the bounding box of r and s and never shrinks it; r=(10,10,5,5) and
   * s=(0,12,20,2) give (0,10,20,5).
   */
  static void rectangle_grow_to(Rectangle r, Rectangle s)
  {
    if (r.x > s.x)
    {
      r.width += r.x - s.x;
      r.x = s.x;
    }

    if (r.y > s.y)
    {
      r.height += r.y - s.y;
      r.y = s.y;
    }

    int dx = (r.x + r.width) - (s.x + s.width);

    if (dx < 0)
    {
      r.width -= dx;
    }

    int dy = (r.y + r.height) - (s.y + s.height);

    if (dy < 0)
    {
      r.height -= dy;
    }
  }

  static Polygon rectangle_to_polygon(Rectangle r)
  {
    Polygon gon = new Polygon();
    gon.addPoint(r.x,           r.y);
    gon.addPoint(r.x + r.width, r.y);
    gon.addPoint(r.x + r.width, r.y + r.height);
    gon.addPoint(r.x          , r.y + r.height);
    // A fifth point repeats the first, so the point list itself closes the rectangle.
    gon.addPoint(r.x          , r.y);
    return(gon);
  }
}
