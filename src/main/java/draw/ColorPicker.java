package draw;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.MemoryImageSource;

/**
 * A hue ring around a triangle of shades; a pick posts a ColorPickerEvent.
 */
public class ColorPicker extends Canvas {
    static final int mysize = 192;

    public static void main(String argv[]) {
	Frame f = new Frame("Test");
	ColorPicker cp = new ColorPicker();
	cp.resize(mysize, mysize);
	cp.show_selected = true;

	cp.repick_on_hue = true;
	f.add("Center", cp);
	f.pack();
	f.show();
    }

    public ColorPicker() {
	repick_on_hue = true;
	border3d = 2;
	width = -1;
	// Starts on green; make_triangle reads only the low 24 bits.
	hue = 0xff00ff00;
	triangle_is_valid = false;
	pick = 0xffffff;
	background = Color.lightGray;
    }

    public int pick;
    /* Event.arg will be filled with the new color, as an Integer */
    public void pick_callback(int new_pick) {
	postEvent(new ColorPickerEvent(this, 0, new Integer(new_pick)));
    }

    public boolean show_selected = false;

    /* If true, then a hue selection repicks the current color, as if
       the triangle had been clicked, which causes a callback.  If
       false, then only the triangle is updated. */
    public boolean repick_on_hue;

    /* Preferred width of decorative border */
    public int border3d;

    int last_triangle_x;
    int last_triangle_y;

    /* width = -1 means that the image hasn't been created */
    int width;
    int height;
    int total_size;

    /* Offscreen image and its Graphics */
    Image image;
    Graphics image_g;
    int[] pixels;

    int hue_width;
    int center_x;
    int center_y;
    int circle_max;
    int circle_min;
    int tri_center_x;
    int tri_center_y;
    int tri_size;
    int half_tri_size;

    boolean triangle_is_valid;

    int tri_offset_x;
    int tri_offset_y;

    int hue;
    

    int nhues;

    Color background;


    public void paint(Graphics disp, boolean clear) {
	/* What is the current geom?  Did it change? */
	Rectangle r = bounds();
	// A size change, or width -1 before the first paint, recomputes the geometry and rebuilds the
	// image.
	if (width < 0 || 
	    r.width != width ||
	    r.height != height) {
	    image = null;
	    prepare(r.width, r.height);
	    triangle_is_valid = false;
	}
	
	if (image == null) {
	    image = createImage(width, height);
	    image_g = image.getGraphics();
	    image_g.setColor(background);
	    // The oversized fill clears the whole image to the background whatever its size.
	    image_g.fillRect(-10000, -10000, 20000, 20000);
	    iterate_hues();
	}
	if (!triangle_is_valid) {
	    make_triangle();
	}
	disp.drawImage(image, 0, 0, this);
	// Shows the current pick as a 10 by 10 swatch in the top left corner.
	if (show_selected) {
	    disp.setColor(new Color(pick));
	    disp.fillRect(0, 0, 10, 10);
	}
    }

    public void paint(Graphics disp) {
	paint(disp, true);
    }

    public void update(Graphics disp) {
	paint(disp, false);
    }


    public boolean mouseDown(Event evt, int x, int y) {

	/* Is it within the hue ring?  If so, then update the triangle */
	int rx = x - center_x;
	int ry = y - center_y;
	int r2 = rx*rx + ry*ry;

	// Squared radii avoid a square root; both ring edges count as inside.
	if (r2 >= circle_min * circle_min &&
	    r2 <= circle_max * circle_max) {
	    /* Now get the hue.  From angle */
	    float rgb[] = new float[3];
	    decode_angle(rgb, rx, ry);
	    hue = pack(rgb);
	    // make_triangle resets the remembered point, so it is kept here.
	    int lx = last_triangle_x, ly = last_triangle_y;
	    make_triangle();
	    repaint();
	    // Unless repicking, stop after the redraw; otherwise the remembered triangle point is
	    // picked again in the new hue below.
	    if (!repick_on_hue || lx < 0) return true;
	    x = lx;
	    y = ly;
	}

	/* Is it within the triangle?  If not, then do nothing */
	x -= tri_offset_x;
	y -= tri_offset_y;
	// Clicks outside the triangle's square image are ignored.
	if (x < 0 || x >= tri_size ||
	    y < 0 || y >= tri_size) return true;

	int cp = pixels[x + y * tri_size];
	// A zero pixel is outside the triangle or was rejected by pack, so nothing is picked.
	if (cp == 0) return true;

	last_triangle_x = x + tri_offset_x;
	last_triangle_y = y + tri_offset_y;
	pick = cp;
	repaint();
	pick_callback(cp);
	return true;
    }

    void make_triangle() {
	/* What's the hue? */
	int rr = (0xff & (hue >> 16));
	int gg = (0xff & (hue >> 8));
	int bb = (0xff & (hue));		    

	pixels = makespace(tri_size, rr, gg, bb);
	Image imm = 
	    createImage(new MemoryImageSource(tri_size, tri_size, pixels,
					      0, tri_size));

	// The triangle goes into the offscreen image; repaint copies it to the screen.
	image_g.drawImage(imm, tri_offset_x, tri_offset_y, null);
	triangle_is_valid = true;

	/* When making a new triangle, pick the nearest point as a
	 * default guess... */
	last_triangle_x = tri_center_x;
	// Default pick sits near the bottom centre, but never above the triangle's centre.
	last_triangle_y = tri_center_y + half_tri_size - 2;
	if (last_triangle_y < tri_center_y) {
	    last_triangle_y = tri_center_y;
	}
    }

    /*
      Do this the easy way, with sin, cos, etc.  Avoid the trick of
      traversing the boundaries.  Basically, Choosing n = 6, so that
      sin and cos are easily computed. */
    void decode_angle(float rgb[], double x, double y) {
	/* angle should be in [0, 6]... */
	double angle = 3 * Math.atan2(x, y) / Math.PI;
	/* tricky way to bias it... */
	while (angle < 0) angle += 6;
	while (angle >= 6) angle -= 6;

	int i = (int) Math.floor(angle);
	// relative runs from 1 at a sector's start toward 0 at its end, e.g. angle 0.25 gives i 0,
	// relative 0.75, color (255, 63.75, 0).
	double relative = 1 - (angle - i);

	/* Return an RGB color... */
	switch (i) {
	case 0:
	    interpolate(rgb, relative, 255, 0, 0, 255, 255, 0);
	    break;
	case 1:
	    interpolate(rgb, relative, 255, 255, 0, 0, 255, 0);
	    break;
	case 2:
	    interpolate(rgb, relative, 0, 255, 0, 0, 255, 255);
	    break;
	case 3:
	    interpolate(rgb, relative, 0, 255, 255, 0, 0, 255);
	    break;
	case 4:
	    interpolate(rgb, relative, 0, 0, 255, 255, 0, 255);
	    break;
	case 5:
	    interpolate(rgb, relative, 255, 0, 255, 255, 0, 0);
	    break;
	default:
	    System.out.println("??? decode_angle");
	    break;
	}
    }

    void interpolate(float rgb[], double relative,
		     double r1, double g1, double b1,
		     double r2, double g2, double b2) {
	// Linear blend; relative 1 gives exactly the first color.
	double other = 1 - relative;
	rgb[0] = (float) (relative * r1 + other * r2);
	rgb[1] = (float) (relative * g1 + other * g2);
	rgb[2] = (float) (relative * b1 + other * b2);
    }


    void draw_hue(int i, int r, int g, int b) {
	image_g.setColor(new Color(r, g, b));
	/* Down is hue == 0 */
	double angle = i * Math.PI * 2 / nhues;
	double sx = Math.sin(angle), sy = Math.cos(angle);

	int min_x = (int) (circle_min * sx);
	int min_y = (int) (circle_min * sy);

	int max_x = (int) (circle_max * sx);
	int max_y = (int) (circle_max * sy);

	image_g.drawLine(center_x + min_x, center_y + min_y,
			 center_x + max_x, center_y + max_y);
	// The extra one-pixel-offset lines thicken each spoke so neighbouring hues leave no gaps.
	image_g.drawLine(center_x + min_x - 1, center_y + min_y,
			 center_x + max_x, center_y + max_y);
	image_g.drawLine(center_x + min_x, center_y + min_y - 1,
			 center_x + max_x, center_y + max_y);
	image_g.drawLine(center_x + min_x - 1, center_y + min_y,
			 center_x + max_x - 1, center_y + max_y);
	image_g.drawLine(center_x + min_x, center_y + min_y - 1,
			 center_x + max_x, center_y + max_y - 1);
    }

    /* Should clean this up */
    void iterate_hues() {
	int i = 0;
	/* Downward section... */
	int end = nhues/6;
	for (int j=0; j < end; j++) {
	    draw_hue(i + j, 0xff, j * 0xff / end, 0x00);
	}
	i += end;

	for (int j=0; j < end; j++) {
	    draw_hue(i + j, 0xff - j * 0xff / end, 0xff, 0x00);
	}
	i += end;

	for (int j=0; j < end; j++) {
	    draw_hue(i + j, 0x00, 0xff, j * 0xff / end);
	}
	i += end;

	for (int j=0; j < end; j++) {
	    draw_hue(i + j, 0x00, 0xff - j * 0xff / end, 0xff);
	}
	i += end;

	for (int j=0; j < end; j++) {
	    draw_hue(i + j, j * 0xff / end, 0x00, 0xff);
	}
	i += end;

	for (int j=0; j < end; j++) {
	    draw_hue(i + j, 0xff, 0x00, 0xff - j * 0xff / end);
	}
	i += end;
    }

    void prepare(int width, int height) {
	this.width = width;
	this.height = height;

	center_x = width / 2;
	center_y = height / 2;

	/* Use this for the hue circle */
	if (width < height) total_size = width;
	else total_size = height;

	// For a 192 square: hue_width 19, circle_max 96, circle_min 77, base 123, tri_size 116, nhues
	// 672.
	hue_width = total_size / 10;
	circle_max = total_size / 2;
	circle_min = circle_max - hue_width;

	/* Size of the triangle that fits inside the hue ring */
	int base = (int) (circle_min * 8.0 / 5.0);

	/* (center_x, center_y) should be in the middle of this triangle. */
	tri_center_x = center_x;
	tri_center_y = center_y + (circle_min - base / 2);

	tri_size = (int) (base * .95);
	half_tri_size = tri_size / 2;
	tri_offset_x = tri_center_x - half_tri_size;
	tri_offset_y = tri_center_y - half_tri_size;

	
	/* Make this be a multiple of 6... */
	nhues = 6 * ((7 * circle_max + 5) / 6);
    }


    /**
     * Returns an n by n row-major image; each column is a grey level plus the hue scaled by row,
     * shifted by j/2 to slant into a triangle.
     */
    public static int[] makespace(int n, float rr, float gg, float bb) {
	int size = n * n;
	int memory[] = new int[size];

	for (int i=0; i < size; i++) {
	    memory[i] = 0;
	}

	float rgb[] = new float[3];

	for (int i=0; i < n; i++) {
	    float r = 255.0f * i / n;

	    int s = (n-i);
	    for (int j=0; j < s; j++) {
		float sigma = (float)j/(float)n;
		rgb[0] = sigma * rr + r;
		rgb[1] = sigma * gg + r;
		rgb[2] = sigma * bb + r;

		// Column i + j/2 stays below n because j < n-i; cells never written stay 0, which the
		// default ARGB model shows as transparent.
		memory[j * n + (i + j/2)] = pack(rgb);
	    }
	}

	return memory;
    }

    
    /* 0 means invalid */
    static int pack(float rgb[]) {
	// Casts truncate; any channel outside 0 to 255 yields 0, and valid colors carry alpha 0xff so
	// they are never 0.
	int r = (int)rgb[0];
	if (r < 0 || r > 255) return 0;
	int g = (int)rgb[1];
	if (g < 0 || g > 255) return 0;
	int b = (int)rgb[2];
	if (b < 0 || b > 255) return 0;
	return 0xff000000 | (r << 16) | (g << 8) | b;
    }
}
