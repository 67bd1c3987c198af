/*
 * Static geometry and drawing helpers: squared distances, polygon outlines, thick and two-colour
 * lines made by stacking offset one-pixel lines, filled node squares, and rectangle containment,
 * union and conversion to a polygon.
 */
package draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

class PolygonUtil {

  /**
   * Squared distance avoids a square root; callers compare it with squared thresholds such as 3*3.
   */
  static int dist2(int x1, int y1, int x2, int y2) {
    int dx = (x2 - x1);
    int dy = (y2 - y1);
    return dx*dx + dy*dy;
  }

  /**
   * Draws the edges between consecutive points, then a closing edge from the last point to the
   * first; one point draws nothing.
   */
  static void drawOutline(Graphics g, Polygon p) {
    for (int i = 1; i < p.npoints; ++i) {
      g.drawLine(p.xpoints[i-1], p.ypoints[i-1],
                 p.xpoints[i], p.ypoints[i]);
    }
    if (p.npoints > 1) {
      g.drawLine(p.xpoints[0], p.ypoints[0],
                 p.xpoints[p.npoints-1], p.ypoints[p.npoints-1]);
    }
  }

  /**
   * Draws 81 lines, one for each pair of offsets in the 3x3 neighbourhoods of both endpoints,
   * giving a stroke about three pixels wide in the current colour and mode.
   */
  static void drawThickLine(Graphics g, int x1, int y1, int x2, int y2) {
    for (int i = -1; i<=1; ++i) {
      for (int j = -1; j<=1; ++j) {
        for (int h = -1; h<=1; ++h) {
          for (int k = -1; k<=1; ++k) {
            g.drawLine(x1+i, y1+j, x2+h, y2+k);
          }
        }
      }
    }
  }

  static void drawNode(Graphics g, int x, int y, int r) {
    // Square of side 2r+1 centred on (x, y); r = 3 gives 7 by 7.
    g.fillRect(x-r, y-r, 2*r+1, 2*r+1);
  }

  /**
   * A thick line in bg with a one-pixel fg line over it, so the stroke stays visible on any
   * background.
   */
  static void drawDoubleLine(Graphics g, Color bg, Color fg,
                                 int x1, int y1, int x2, int y2) {
    g.setColor(bg);
    for (int i = -1; i<=1; ++i) {
      for (int j = -1; j<=1; ++j) {
        for (int h = -1; h<=1; ++h) {
          for (int k = -1; k<=1; ++k) {
            g.drawLine(x1+i, y1+j, x2+h, y2+k);
          }
        }
      }
    }
    g.setColor(fg);
    g.drawLine(x1, y1, x2, y2);
  }

  /**
   * Forces paint mode so the colours are not XORed. The index (i+1)%l wraps so the last vertex
   * joins the first, and an empty polygon draws nothing.
   */
  static void drawDouble(Graphics g, Color bg, Color fg, Polygon P) {
    int l = P.npoints;

    g.setPaintMode();

    g.setColor(bg);
    for (int i = 0; i < l; ++i) {
      drawThickLine(g,
                    P.xpoints[i],     P.ypoints[i],
                    P.xpoints[(i+1)%l], P.ypoints[(i+1)%l]);
    }
    g.setColor(fg);
    for (int i = 0; i < l; ++i) {
      g.drawLine(  P.xpoints[i],     P.ypoints[i],
                   P.xpoints[(i+1)%l], P.ypoints[(i+1)%l]);
    }
  }

  /**
   * Strict containment: A must leave a gap to every side of B. A = (0,0,5,5) inside B =
   * (0,0,10,10) gives false because A.x equals B.x.
   */
  static boolean rectangle_contained_in(Rectangle A, Rectangle B) {
    if (A.x <= B.x ||
        A.y <= B.y ||
        (A.x+A.width) >= B.x+B.width ||
        (A.y+A.height) >= B.y+B.height) {
      return false;
    }
    return true;
  }

  // A becomes A+B
  static void rectangle_grow_to(Rectangle A, Rectangle B) {
    // Moving the left or top edge out to B widens A by the same amount so its right or bottom edge
    // stays put.
    if (A.x > B.x) {
      A.width += A.x - B.x;
      A.x = B.x;
    }
    if (A.y > B.y) {
      A.height += A.y - B.y;
      A.y = B.y;
    }
    // Example: A = (5,5,10,10), B = (0,0,20,5) becomes (0,0,15,15) after the first steps; xgrow =
    // -5 widens it to 20, and ygrow = 10 leaves the height, giving (0,0,20,15).
    int xgrow = (A.x+A.width) - (B.x+B.width);
    if (xgrow < 0) {
      A.width -= xgrow;
    }
    int ygrow = (A.y+A.height) - (B.y+B.height);
    if (ygrow < 0) {
      A.height -= ygrow;
    }
  }

  static Polygon rectangle_to_polygon(Rectangle R) {
    Polygon P = new Polygon();
    P.addPoint(R.x, R.y);
    P.addPoint(R.x + R.width, R.y);
    P.addPoint(R.x + R.width, R.y + R.height);
    P.addPoint(R.x, R.y + R.height);
    // Repeats the first corner so the outline is closed explicitly.
    P.addPoint(R.x, R.y);
    return P;
  }

}
