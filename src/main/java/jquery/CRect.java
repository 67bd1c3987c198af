/*
 * A filled rectangle with a black outline, stored as x, y, width, height and a packed RGB int.
 */
package jquery;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.PrintStream;

public class CRect extends CObject {
  public int x, y, w, h;
  public int color;
  CRect(int x, int y, int w, int h, int c) {
    this.x = x; this.y = y; this.w = w; this.h = h; color = c;
  }
  public boolean hits(int hx, int hy) {
    // Edges count as hits, and the far edge is inclusive: with x 10 and w 5, any hx from 10
    // through 15 hits.
    return (hx >= x && hy >= y && hx <= x + w && hy <= y + h);
  }
  public void draw(Graphics g) {
    // Resets any XOR mode left on the graphics so that the fill and outline draw solid.
    g.setPaintMode();
    g.setColor(new Color(color));
    Misc.fr(g, x, y, w, h);
    g.setColor(Color.black);
    Misc.dr(g, x, y, w, h);
  }
  public void bounds(Rectangle r) {
    r.x = x; r.y = y;
    r.width = w; r.height = h;
  }
  public void reshape_object(Rectangle r) {
    x = r.x; y = r.y;
    w = r.width; h = r.height;
  }
  public void set_color(int color) { this.color = color; }
  public boolean is_outline() { return false; }
  public String type() { return "CRect"; } 
  public void output_object(PrintStream s) {
    // Unpacks the int as 0xRRGGBB, so 0x336699 prints as 51 102 153.
    s.println("   color " + ((color>>16)&0xff)
                        + " " + ((color>>8)&0xff)
                        + " " + ((color)&0xff));
    s.println("   rect " + x + " " + y + " " + w + " " + h);
  }
}
