/*
 * Builds a polygon from mouse events. While the button is pressed or dragged, an XOR rubber-band
 * line follows the pointer from the last vertex. Each release adds a vertex, drawn as a red node
 * with a thick edge back to the previous one. A release near any vertex but the first trims the
 * polygon back to that vertex and repaints. A release near the first vertex closes the polygon and
 * sets the done flag. xl and yl hold the end of the rubber band now on screen, with -1000 meaning
 * none.
 */
package draw;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Polygon;

class PolygonCreate implements Dragger {

  Color xor_color = Handles.xor_color;
  Color line_color = Color.red;
  /**
   * Squared snap radius, compared with dist2 so no square root is needed; an offset of (2,2) gives
   * 8 < 9 and counts as a hit.
   */
  int SMALLDIST2 = 3*3;

  protected Polygon p = new Polygon();
  /**
   * xl = -1000 means no rubber band is drawn, and yl is only meaningful when xl is above that.
   */
  protected int xl = -1000, yl;
  protected boolean done_flag = false;

  Component background;

  PolygonCreate(Component background) {
    debug("new PolygonCreate");
    this.background = background;
  }

  public void call(Graphics g, Event e) {
    switch (e.id) {
    case Event.MOUSE_DOWN:
    case Event.MOUSE_DRAG:
      break;
    case Event.MOUSE_UP:
      {
        // Trim back to selected node.
        int n = p.npoints;
        // Starts at 1 so the first vertex is left for the closing test. A hit keeps vertices 0 to
        // i and returns without adding a point: with 5 vertices, a release near vertex 2 keeps 3.
        for (int i = 1; i < n; ++i) {
          if (PolygonUtil.dist2(e.x, e.y, p.xpoints[i], p.ypoints[i]) < SMALLDIST2) {
            debug("trimming back polygon");

            Polygon P = new Polygon();
            for (int j = 0; j <= i; ++j) {
              P.addPoint(p.xpoints[j], p.ypoints[j]);
            }
            p = P;
            // The full repaint wipes the old rubber band, so the sentinel is reset to stop it
            // being XORed back in.
            xl = -1000;
            debug("repainting");
            // The background is painted first so the discarded edges vanish before the kept ones
            // are redrawn.
            paint_background(g);
            paint(g);
            debug("done");
            return;
          }
        }
      }
      break;
    default:
      return;
    }
    //
    // draw rubber-band line
    //
    int np = p.npoints;
    if (np > 0) {
      g.setXORMode(xor_color);
      int x0 = p.xpoints[np-1];
      int y0 = p.ypoints[np-1];
      // XORing the same line twice restores the pixels, so the previous band is erased before the
      // new one is drawn.
      if (xl > -1000) {
        g.drawLine(x0, y0, xl, yl);
      }
      xl = e.x;
      yl = e.y;
      g.drawLine(x0, y0, xl, yl);
    }

    if (e.id == Event.MOUSE_UP) {
      debug("addPoint "+e.x+" "+e.y);

      p.addPoint(e.x, e.y);
      np = p.npoints;
      // draw node
      g.setPaintMode();
      g.setColor(line_color);
      // np > 1 stops the very first vertex from closing the polygon. The closing vertex is
      // appended at the release point, not snapped onto vertex 0, and gets no node square.
      if (np > 1 && PolygonUtil.dist2(e.x, e.y, p.xpoints[0], p.ypoints[0]) < SMALLDIST2) {
        debug("done");
        done_flag = true;
        if (np > 1) {
          PolygonUtil.drawThickLine(g,
                                    p.xpoints[np-2], p.ypoints[np-2],
                                    p.xpoints[np-1], p.ypoints[np-1]);
        }
      }
      else {
        debug("adding node (np="+np+")");
        PolygonUtil.drawNode(g, e.x, e.y, 3);
        if (np > 1) {
          PolygonUtil.drawThickLine(g,
                                    p.xpoints[np-2], p.ypoints[np-2],
                                    p.xpoints[np-1], p.ypoints[np-1]);
        }
      }
      // The band now lies under the thick edge, so clearing xl stops the next drag from XORing
      // over the committed edge.
      xl = -1000;
    }
  }

  public boolean done() {
    return done_flag;
  }

  static void debug(String a) {
  }

  /**
   * Redraws every node and each edge between consecutive vertices; no edge is drawn from the last
   * vertex back to the first.
   */
  public void paint(Graphics g) {
    debug("paint");
    int n = p.npoints;
    g.setColor(Color.red);
    for (int i = 0; i < n; ++i) {
      PolygonUtil.drawNode(g, p.xpoints[i], p.ypoints[i], 3);
    }
    for (int i = 1; i < n; ++i) {
      PolygonUtil.drawThickLine(g,
                                p.xpoints[i-1], p.ypoints[i-1],
                                p.xpoints[i],   p.ypoints[i]);
    }
  }

  /**
   * Delegates to the background component's paint, and does nothing if none was given.
   */
  synchronized void paint_background(Graphics g) {
    debug("paint background");
    if (background == null) {
      return;
    }
    background.paint(g);
  }

}
