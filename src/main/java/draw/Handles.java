/*
 * Works out eight resize handles around a bounding box, hit-tests a point against them, draws them
 * in XOR mode, maps each one to an AWT resize cursor and resizes a rectangle by dragging one.
 * Handles are numbered 0 to 7 as NW, W, SW, N, S, NE, E, SE, and every switch here uses that same
 * numbering, so an index from in_handle can be passed straight to rect_for_handle,
 * cursor_for_handle or resize_for_handle. in_handle and draw_handles reuse one static scratch
 * Rectangle, tr, which each call overwrites.
 */
package draw;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Handles {

  /**
   * Returns the index of the first handle whose r-by-r square contains (x, y), or -1 for none.
   * Example: bb = (10,10,20,20), r = 4 and point (7,7) pass the box test, and handle 0 is
   * (6,6,4,4), which holds x and y from 6 to 9, so the result is 0.
   */
  public static int in_handle(int x, int y, Rectangle bb, int r) {
    // No handle can be hit outside the bounding box grown by r.
    if (x < (bb.x - r) ||
        y < (bb.y - r) ||
        x > (bb.x + bb.width + r) ||
        y > (bb.y + bb.height + r)) {
      return -1;
    }
    int L = bb.x;
    int t = bb.y;
    int w = bb.width;
    int h = bb.height;
    for (int i = 0; i < 8; ++i) {
      // The handle size r is used both to draw and to hit-test, so the clickable area matches the
      // drawn square.
      rect_for_handle(i, tr, L, t, w, h, r);
      if (tr.inside(x, y)) {
        return i;
      }
    }
    return -1;
  }

  // A convenience method.
  public static void draw_handles(Graphics g, Rectangle bb,
                                  int handle_size, PixelColors pc) {
    int L = bb.x;
    int t = bb.y;
    int w = bb.width;
    int h = bb.height;
    if (pc == null) {
      g.setXORMode(xor_color);
    }
    for (int i = 0; i < 8; ++i) {
      g.setXORMode(xor_color);
      rect_for_handle(i, tr, L, t, w, h, handle_size);
      // Because XOR mode is set, a second call with the same box and size draws the same squares
      // again and erases them.
      g.fillRect(tr.x, tr.y, tr.width, tr.height);
    }
  }

  /**
   * Writes into tr the r-by-r square for handle h, placed just outside the box. West and north
   * handles end flush with L or t, east and south handles start one pixel past L+w or t+H, and
   * middle handles are centred on their side. Example: L = t = 10, w = H = 20, r = 4 gives E =
   * (31, 18, 4, 4).
   */
  public static void rect_for_handle(int h, Rectangle tr,
                                     int L, int t, int w, int H, int r) {
    // order of values (L, t, w, H)
    switch (h) {
    case 0:
      // NW
      tr.reshape(L - r, t - r, r, r);
      break;
    case 1:
      // W
      tr.reshape(L - r, t + H/2 - r/2, r, r);
      break;
    case 2:
      // SW
      tr.reshape(L - r, t + H + 1, r, r);
      break;
    case 3:
      // N
      tr.reshape(L + w/2 - r/2, t - r, r, r);
      break;
    case 4:
      // S
      tr.reshape(L + w/2 - r/2, t + H + 1, r, r);
      break;
    case 5:
      // NE
      tr.reshape(L + w + 1, t - r, r, r);
      break;
    case 6:
      // E
      tr.reshape(L + w + 1, t + H/2 - r/2, r, r);
      break;
    case 7:
      // SE
      tr.reshape(L + w + 1, t + H + 1, r, r);
      break;
    default:
      // An empty rectangle at the origin contains no point, so an unknown index can never be hit.
      tr.reshape(0, 0, 0, 0);
      break;
    }
  }

  /**
   * Maps a handle index to the matching Frame resize-cursor constant.
   */
  public static int cursor_for_handle(int h) {
    switch (h) {
    case 0:
      // northwest
      return Frame.NW_RESIZE_CURSOR;
    case 1:
      // west
      return Frame.W_RESIZE_CURSOR;
    case 2:
      // southwest
      return Frame.SW_RESIZE_CURSOR;
    case 3:
      // north
      return Frame.N_RESIZE_CURSOR;
    case 4:
      // south
      return Frame.S_RESIZE_CURSOR;
    case 5:
      // northeast
      return Frame.NE_RESIZE_CURSOR;
    case 6:
      // east
      return Frame.E_RESIZE_CURSOR;
    case 7:
      // southeast
      return Frame.SE_RESIZE_CURSOR;
    default:
      // Any other index, including -1 from in_handle, gives the wait cursor.
      return Frame.WAIT_CURSOR;
    }
  }

  /**
   * N starts as a copy of O, so an unknown handle leaves N equal to O. Left and top edges move by
   * dx or dy and shrink the size by the same amount, keeping the opposite edge fixed, while right
   * and bottom handles only change the size. Example: O = (10,10,20,20), handle 0, dx = dy = 25
   * gives (35,35,-5,-5), which normalize turns into (30,30,5,5).
   */
  public static void resize_for_handle(Rectangle N, Rectangle O, int dx, int dy, int h) {
    N.reshape(O.x, O.y, O.width, O.height);
    switch (h) {
    case 0:
      N.x = O.x+dx;
      N.y = O.y+dy;
      N.width -= dx;
      N.height -= dy;
      normalize(N);
      break;
    case 1:
      N.x = O.x+dx;
      N.width -= dx;
      normalize(N);
      break;
    case 2:
      N.x = O.x+dx;
      N.width -= dx;
      N.height += dy;
      normalize(N);
      break;
    case 3:
      N.y = O.y+dy;
      N.height -= dy;
      normalize(N);
      break;
    case 4:
      N.height += dy;
      normalize(N);
      break;
    case 5:
      N.width += dx;
      N.y = O.y+dy;
      N.height -= dy;
      normalize(N);
      break;
    case 6:
      N.width += dx;
      normalize(N);
      break;
    case 7:
      N.width += dx;
      N.height += dy;
      normalize(N);
      break;
    default:
    }
  }

  /**
   * Flips a negative width or height by moving the origin back by that amount, so the rectangle
   * covers the same area with a non-negative size.
   */
  static void normalize(Rectangle r) {
    if (r.width < 0) {
      r.x += r.width;
      r.width = -r.width;
    }
    if (r.height < 0) {
      r.y += r.height;
      r.height = -r.height;
    }
  }

  static Rectangle tr = new Rectangle();
  /**
   * Colour for XOR drawing, also used by PolygonCreate for its rubber-band line.
   */
  static Color xor_color = new Color(0x007cd39e);

}
