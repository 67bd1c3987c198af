package jquery;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.MemoryImageSource;

/**
 * Canvas with a hue ring around a triangle of shades of the current hue. A click in the ring sets
 * the hue; a click in the triangle sets `pick`.
 */
public
class ColorPicker extends Canvas {
  
  // High level API:
    public // true activates a little current-color display
    boolean show_selected = false;
    public // if true, then whenever we pick a hue, we check
    // for a distinct color in the triangle
    boolean repick_on_hue = true;
    public // if drawing show_selected, border says how big to draw the border
    int border = 2;


    /**
     * Packs three 0..255 channels into an opaque ARGB int, e.g. {255,128,0} -> 0xffff8000. Returns
     * 0 if any channel is out of range, and 0 means "no colour" to the triangle hit test.
     */
    static int pack(float rgb_[]) {
	int r,g,b;
	r = (int) rgb_[0];
	if (!(r >= 0 && r <= 255)) {
	    return 0;
	}
	g = (int) rgb_[1];
	if (!( g >= 0 && g <= 255))
	    return 0;
	b = (int) rgb_[2];
	if (!( b >= 0 && b <= 255))
	    return 0;

	// The 0xff000000 alpha bit keeps every valid result nonzero, even black.
	return 0xff000000 | r<<16 | g<<8 | b;
    }
 
    /**
     * Fills an sz*sz pixel array with a triangle: brightness grows with y and the hue weight with
     * x. Cells not written stay 0, which mouseDrag reads as outside.
     */
    public static int[]
    makespace(int sz, float cx, float cy, float cz) {
	int sz2 = sz*sz;
	int space[] = new int[sz2];
	for (int i=0;i<sz2;i++)
	    space[i] = 0;
	float rgb[] = new float[3];
	for (int y=0;y<sz;y++) {
	  float fy = (255f*y)/sz;
	  // Since x < sz-y, the column y+x/2 is at most sz-1 and each channel stays below 256, so pack
	  // never rejects these cells. Example: sz=10, y=4, x=3 gives fy=102, fx=0.3 and index
	  // 3*10+5=35.
	  for (int x=0;x<sz-y;x++) {
	      float fx = (float) x/sz;
	      rgb[0] = cx*fx + fy;
	      rgb[1] = cy*fx + fy;
	      rgb[2] = cz*fx + fy;
	      space[x*sz+ (y+x/2)] = pack(rgb);
	  }
	}
	return space;
    }

    int width=-1, height;       // the dimensions of the application area
    int total_size;
    int hue_width;      // width of the hue circle area
    int circle_min,     // radius of inner bound for the hue circle
        circle_max;     // radius of outer bound for the hue circle
    int center_x,center_y;  // the center for the whole thing
    int tri_size,       // length of the sides of the triangle
	half_tri_size,  // length of half the sides of the triangle
	tri_center_x,tri_center_y,   // approximate center of the triangle
	tri_offset_x,tri_offset_y;   // top-left of the triangle

    int nhues;	        // number of sides on the polygon-rainbow
                        // Thus nhues polygons will cover the hue
                        // range.
    int show_selected_size;      // size of box showing current color selection
    Image image;         // double buffering
    Graphics image_g; 

    /**
     * Derives all geometry from the smaller side. For 192x192: circle_max=96, circle_min=77,
     * tri_height=123, tri_center_y=112, tri_size=116, offsets (38,54), nhues=672.
     */
    void
    prepare(int width, int height) {
	this.width = width;
	this.height = height;
	center_x = width/2;
	center_y = height/2;
	if (width < height)
	    total_size = width;
	else
	    total_size = height;
	show_selected_size = total_size/7+1;
	hue_width = total_size/10;
	circle_max = total_size/2;   // outer bound for the hue circle
	circle_min = circle_max - hue_width; // inner bound for hue circle
	// The triangle height is derived from the inner radius of the
	// hue circle, and its center is shifted below the circle's center.
	int tri_height = (int)(circle_min*8.0/5.0);
	tri_center_x = center_x;
	int ymargin = circle_min - tri_height/2;
	tri_center_y = center_y + ymargin;

	tri_size = (int) (.95*tri_height);  //  adds a small extra margin on sides
	half_tri_size = tri_size/2;

	tri_offset_x = tri_center_x - half_tri_size;
	tri_offset_y = tri_center_y - half_tri_size;

	// round 7*circle_max up to a multiple of 6
	nhues = 6*((7*circle_max + 5)/6); 
    }

    /**
     * Draws six bands of nhues/6 spokes each, ramping one channel per band around the ring. If
     * nhues < 6, nothing is drawn.
     */
    void 
    iterate_hues() {
	int k=0;
	int more = nhues/6;
	int c1 = 0;


	for (k=0;k<more;k++)
	    draw_hue(c1+k, 255,255*k/more,0);
	c1 += more;
	for (k=0;k<more;k++) 
	    draw_hue(c1+k, 255-(255*k/more),255,0);
	c1 += more;
	for (k=0;k<more;k++) 
	    draw_hue(c1+k, 0,255,255*k/more);
	c1 += more;
	for (k=0;k<more;k++) 
	    draw_hue(c1+k, 0,255-(255*k/more),255);
	c1 += more;
	for (k=0;k<more;k++) 
	    draw_hue(c1+k, 255*k/more,0,255);
	c1 += more;
	for (k=0;k<more;k++) 
	    draw_hue(c1+k, 255,0,255-(255*k/more));
	c1 += more;
    }

    /**
     * Spoke i sits at angle i*2pi/nhues, with sin on x and cos on y, matching decode_angle.
     */
    void
    draw_hue(int i, int r, int g, int b) {
	image_g.setColor(new Color(r,g,b));
	double theta = i * (Math.PI*2) / nhues;
	double sin_theta = Math.sin(theta);
	double cos_theta = Math.cos(theta);
	int mx = (int) (circle_min*sin_theta);
	int my = (int) (circle_min*cos_theta);
	int nx = (int) (circle_max*sin_theta);
	int ny = (int) (circle_max*cos_theta);
	image_g.drawLine(center_x+mx,center_y+my,center_x+nx,center_y+ny);
	// The extra one-pixel-shifted lines fill the gaps between neighbouring spokes near the outer
	// edge.
	image_g.drawLine(center_x+mx-1,center_y+my,center_x+nx,center_y+ny);
	image_g.drawLine(center_x+mx,center_y+my-1,center_x+nx,center_y+ny);

	image_g.drawLine(center_x+mx-1,center_y+my,center_x+nx-1,center_y+ny);
	image_g.drawLine(center_x+mx,center_y+my-1,center_x+nx,center_y+ny-1);
    }
    
    void 
    interpolate(float out[], double w1, double i1r, double i1g, double i1b, double i2r, double i2g, double i2b) {
	double w2 = 1-w1;
	out[0] = (float)(w1*i1r + w2*i2r);
	out[1] = (float)(w1*i1g + w2*i2g);
	out[2] = (float)(w1*i1b + w2*i2b);
    }

    /**
     * Inverse of the ring layout: atan2(dx,dy) measures from the +y axis towards +x, as draw_hue
     * does. The result is scaled to sixths, so face 0..5 picks the colour pair and f2 is the
     * weight of the first colour.
     */
    void
    decode_angle(float color[], double dx, double dy) {

	double a = Math.atan2(dx,dy);

	// At multiples of PI/3, exactly two colors are needed.

	a = 3.0*a/Math.PI;

	while (a < 0)
	    a += 6;
	while (a >= 6)
	    a -= 6;

	int face = (int)Math.floor(a);

	double f2 = 1.0 - (a - face);

	switch (face) {
	case 0:
	    interpolate(color,f2, 255,0,0, 255,255,0);
	    break;
	case 1:
	    interpolate(color,f2, 255,255,0, 0,255,0);
	    break;
	case 2:
	    interpolate(color,f2, 0,255,0, 0,255,255);
	    break;
	case 3:
	    interpolate(color,f2, 0,255,255, 0,0,255);
	    break;
	case 4:
	    interpolate(color,f2, 0,0,255, 255,0,255);
	    break;
	case 5:
	    interpolate(color,f2, 255,0,255, 255,0,0);
	    break;
	default:
	    System.out.println("??? decode_angle");
	}
    }

    int hue=0xff00ff00;
    boolean triangle_is_valid = false;
    public int pick=0x00ffffff;  // selected color in triangle
    int last_triangle_x;
    int last_triangle_y;
    Color background = Color.lightGray;

    /**
     * Rebuilds the triangle for the current hue and draws it into the ring buffer. It needs
     * image_g, so it must run after paint has created the buffer.
     */
    void
    make_triangle() {
	int r = (hue>>16) & 0xff;
	int g = (hue>>8) & 0xff;
	int b = hue & 0xff;
	pixels = makespace(tri_size, r, g, b);
	MemoryImageSource mis = new MemoryImageSource(tri_size, tri_size,
						      pixels, 0, tri_size);
	Image some_image = createImage(mis);
	image_g.drawImage(some_image, tri_offset_x, tri_offset_y, null);
	triangle_is_valid = true;
	last_triangle_x = tri_center_x;
	// The repick point is near the bottom centre of the triangle, but never above its centre.
	last_triangle_y = tri_center_y+half_tri_size-2;
	if (last_triangle_y < tri_center_y)
	    last_triangle_y = tri_center_y;
    }

    int pixels[];

    public boolean
    mouseDown(Event e, int x,int y) {
	return mouseDrag(e, x,y);
    }    
    /**
     * Press and release go through the drag logic, so a single click also picks.
     */
    public boolean
    mouseUp(Event e, int x,int y) {
	return mouseDrag(e, x,y);
    }
    public boolean
    mouseDrag(Event e, int x,int y) {
	int dx = x-center_x;
	int dy = y-center_y;
	int d = dx*dx + dy*dy;
	// Squared distances avoid a sqrt. Anything outside the ring is tried as a triangle hit.
	if (d < circle_min*circle_min || d > circle_max*circle_max) {
	    // must be the triangle
	    // fall through
	} else {
	    float hue_rgb[] = new float[3];
	    decode_angle(hue_rgb, dx, dy);
	    hue = pack(hue_rgb);
	    // make_triangle resets the last triangle point, so it is kept here.
	    int lx = last_triangle_x, ly = last_triangle_y;
	    make_triangle();
	    repaint();
	    // With repick_on_hue, the last triangle point is sampled again so `pick` follows the new
	    // hue.
	    if (repick_on_hue && lx >= 0) {
		x = lx;
		y = ly;
		// and then fall through to the code below
	    } else {
		return true;
	    }
	}
	// From here on, x,y are relative to the triangle image, and pixels is indexed row-major as x +
	// y*tri_size.
	x -= tri_offset_x;
	y -= tri_offset_y;
	if (x < 0 || x >= tri_size || y < 0 || y >= tri_size) {
	    // outside
	    return true;
	}
	int index = x + y*tri_size;
	int this_pick = pixels[index];
	if (this_pick == 0) {
	    // outside the triangle
	    return true;
	}
	last_triangle_x = x + tri_offset_x;
	last_triangle_y = y + tri_offset_y;
	pick = this_pick;
	repaint();
	pick_callback(this_pick);
	return true;
    }

    /**
     * Hook called after every successful pick. It does nothing here.
     */
    public void
    pick_callback(int color) {

    }

    /**
     * Skipping the default clear-then-paint avoids flicker, since paint covers the whole area.
     */
    public void
    update(Graphics g) {
	paint(g, false);
    }
    
    public void
    paint(Graphics g) {
	paint(g, true);
    }

    public void
    paint(Graphics g, boolean prepare) {
	// A size change drops the buffer, so the ring is redrawn and the triangle rebuilt at the new
	// scale.
	Rectangle bb = bounds();
	if (width < 0 || 
	    bb.width != width || bb.height != height) {
	    image = null;
	    prepare(bb.width,bb.height);
	    triangle_is_valid = false;
	}
	if (image == null) {
	    image = createImage(width, height);
	    image_g = image.getGraphics();
	    image_g.setColor(background);
	    image_g.fillRect(-10000, -10000, 20000, 20000);
	    iterate_hues();
	}
	if (!triangle_is_valid) {
	    make_triangle();
	}
	
	g.drawImage(image, 0,0, this);

	if (show_selected) {
	    g.setColor(new Color(pick));
	    g.fillRect(border, height-show_selected_size+border,
		       show_selected_size-2*border, show_selected_size-2*border);
	    g.setColor(getBackground());
	    // frame the current color box
	  int i;
	  // Nests `border` 3D frames, each one pixel further inside, around the colour box in the
	  // bottom-left corner.
	  for (i=0;i<border;i++)
	    g.draw3DRect(i, height-show_selected_size+i,
			 show_selected_size-2*i-1, show_selected_size-2*i-1, false);
	}
    }

    public
    static void
    main(String[] args) {
      Frame f = new Frame("Test");
      ColorPicker iv = new ColorPicker();
      iv.resize(mysize,mysize);
      iv.show_selected = true;
      iv.repick_on_hue = true;
      f.add("Center", iv);
      f.pack();
      f.show();
    }

    final static int mysize = 192;
}
