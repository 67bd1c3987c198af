/*
 * A filled, axis-aligned rectangle with a packed RGB color; it hit-tests including its edges,
 * reshapes by copying the target rectangle, and writes its color as three 0-255 channels.
 */
package draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.PrintStream;

public class CRect extends CObject {
    public int x, y, w, h, color;

    CRect(int x, int y, int w, int h, int color) {
	this.x = x;
	this.y = y;
	this.w = w;
	this.h = h;
	this.color = color;
    }

    /**
     * Edges count as hits: with x=10 and w=5, any xh from 10 through 15 is inside.
     */
    public boolean hits(int xh, int yh) {
	if ((xh >= x) && (yh >= y) &&
	    (xh <= x+w) && (yh <= y+h)) {
	    return true;
	} else return false;
    }

    public void draw(Graphics disp) {
	disp.setPaintMode();
	disp.setColor(new Color(color));
	Misc.fr(disp, x, y, w, h);
	disp.setColor(Color.black);
	Misc.dr(disp, x, y, w, h);
    }

    public void bounds(Rectangle r) {
	r.x = x;
	r.y = y;
	r.width = w;
	r.height = h;
    }

    public void reshape_object(Rectangle r) {
	x = r.x;
	y = r.y;
	w = r.width;
	h = r.height;
    }

    public void set_color(int color) {
	this.color = color;
    }

    public boolean is_outline() {
	return false;
    }

    public String type() {
	return "CRect";
    }

    public void output_object(PrintStream f) {
	// The color is read as 0xRRGGBB, so 0x336699 prints as 51 102 153.
	f.println("   color "+((color >> 16) & 0xff)+" "+
		  ((color >> 8) & 0xff)+" "+(color & 0xff));
	f.println("   rect "+x+" "+y+" "+w+" "+h);
    }
}
