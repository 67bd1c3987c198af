/*
 * A polygon shape for the drawing model: it is drawn as an outline, hit-tested by nearness to its
 * edges, and reshaped by scaling every vertex from its current bounding box into a target
 * rectangle.
 */
package draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.PrintStream;

class CPoly extends CObject {
    Polygon p;

    CPoly(Polygon p) {
	this.p = p;
    }

    public boolean hits_old(int x, int y) {
	return p.inside(x, y);
    }

    /**
     * Index (i+1)%n joins the last vertex back to the first, so the closing edge is tested too; an
     * empty polygon never hits.
     */
    public boolean hits(int x, int y) {
	/* Hits when within 5 pixels of any edge */
	int n = p.npoints;
	for (int i=0; i < n; i++) {
	    if (Geometry.point_segment_distance(
		x, y, p.xpoints[i], p.ypoints[i],
		p.xpoints[(i+1)%n], p.ypoints[(i+1)%n]) < 5.0) return true;
	}
	return false;
    }
    
    public void draw(Graphics disp) {
	PolygonUtil.drawDouble(disp, Color.black, Color.white, p);
    }

    public void bounds(Rectangle r) {
	Rectangle r2 = p.getBoundingBox();
	D("bounds " + r2);
	r.x = r2.x;
	r.y = r2.y;
	r.width = r2.width;
	r.height = r2.height;
    }

    public void reshape_object(Rectangle r) {
	Rectangle r2 = new Rectangle();
	bounds(r2);
	/* Calc xnew and ynew s.t. they map r2 to r */
	int z = p.npoints;
	for (int i=0; i<z; i++) {
	    int xold = p.xpoints[i];
	    int yold = p.ypoints[i];
	    int xnew, ynew;

	    // Each vertex keeps its relative position: with old bounds x=10, width 20 and target x=0,
	    // width 40, a vertex at 20 maps to (20-10)*2+0 = 20.
	    xnew = (int) ((xold - r2.x) * ((double) r.width / r2.width))
			  + r.x;
	    ynew = (int) ((yold - r2.y) * ((double) r.height / r2.height))
			  + r.y;
	    p.xpoints[i] = xnew;
	    p.ypoints[i] = ynew;
	}
	// A fresh Polygon is built because the old one may keep bounds cached from before its arrays
	// were edited in place.
	p = new Polygon(p.xpoints, p.ypoints, p.npoints);
    }

    public void set_color(int color) {
    }

    public boolean is_outline() {
	return true;
    }

    static void D(String s) {
    }

    public String type() {
	return "CPoly";
    }

    public void output_object(PrintStream f) {
	for (int i=0; i < p.npoints; i++) {
	    f.println("   point "+i+" "+p.xpoints[i]+" "+p.ypoints[i]);
	}
    }

}
