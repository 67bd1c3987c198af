/*
 * Renders a ring of hues around a triangle of shades of the current hue into one offscreen image,
 * and turns pointer positions into a new hue or a picked color. paint runs prepare when the canvas
 * size changes, redraws the ring with iterate_hues and the triangle with make_triangle; otherwise
 * it only copies the image. Presses, drags and releases all go through mouseDrag, which reads a
 * hue from the ring by angle and a color from the triangle by its pixel array.
 */
package qbic;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.MemoryImageSource;

/** Displays a color circle and a color triangle.  After creation,
    use mouseDown()/mouseDrag() to select a color.  If show_selected
    is set, then the color will be shown.  If repick_on_hue is set,
    then after choosing a new hue, the triangle point will be
    selected. */

public class ColorPicker extends Canvas {
  public boolean show_selected = false;
  public boolean repick_on_hue = true;

  /**
   * Truncates each channel toward zero and packs opaque ARGB; any channel outside 0 to 255 makes
   * it return 0. For example {255.9, 10, -0.5} packs 255, 10, 0, while {256, 0, 0} gives 0.
   */
  static int pack(float[] x) {
    int r = (int)x[0];
    if((r < 0) || (r > 255)) return 0;
    int g = (int)x[1];
    if((g < 0) || (g > 255)) return 0;
    int b = (int)x[2];
    if((b < 0) || (b > 255)) return 0;

    return 0xFF << 24 | (r << 16) | (g << 8) | b;
  }

  /**
   * Builds an N by N array holding a downward-pointing triangle. Row i covers N-i cells starting
   * at column i/2, and each cell adds the hue scaled by i/N to a grey of 255*j/N. Because i+j is
   * at most N-1, a channel of 255 stays under 255. All other cells stay 0.
   */
  public static int[] makespace(int N, float R, float G, float B) {
    int[] pixels = new int[N*N];

    for(int i = 0; i < N*N; i++) {
      pixels[i] = 0;
    }

    float[] rgb = new float[3];

    for(int j = 0; j < N; j++) {
      float offset = 255f*j/N;

      for(int i = 0; i < N-j; i++) {
	float du = ((float)i)/N;

	rgb[0] = R*du + offset;
	rgb[1] = G*du + offset;
	rgb[2] = B*du + offset;

	int pixel = pack(rgb);
	// With N=4, row 0 fills columns 0-3, row 1 fills 0-2, row 2 fills 1-2, and row 3 fills column
	// 1, which is the tip.
	pixels[i*N + (j+i/2)] = pixel;
      }
    }

    return pixels;
  }


  int width = -1, height;
  int total_size;
  int hue_width;

  int circle_min, circle_max, center_x, center_y;
  int tri_size, half_tri_size, tri_center_x, tri_center_y;
  int tri_offset_x, tri_offset_y;

  int nhues;

  Image image;
  Graphics image_g;		// 'image's graphics context
  int[] pixels;			// Pixels in the triangle 

  /**
   * Derives all geometry from the smaller side. For 192 by 192, the ring radii are 96 and 77, the
   * triangle base is 123, the 116-pixel square sits at (38, 54) around (96, 112), and nhues is
   * 672.
   */
  void prepare(int a, int b) {
    width = a;
    height = b;

    center_x = width/2;
    center_y = height/2;

    if(width < height) {
      total_size = width;
    }
    else {
      total_size = height;
    }

    hue_width = total_size/10;
    circle_max = total_size/2;
    circle_min = circle_max - hue_width;

    int tri_base = (int)(circle_min*8.0/5.0);

    tri_center_x = center_x;
    tri_center_y = center_y + (circle_min - tri_base/2);

    tri_size = (int)(0.95*tri_base);
    half_tri_size = tri_size/2;

    tri_offset_x = tri_center_x - half_tri_size;
    tri_offset_y = tri_center_y - half_tri_size;

    // nhues is a multiple of six so the ring splits into six equal ramps. At about seven rays per
    // pixel of radius it exceeds the circumference, so rays at the rim lie under a pixel apart.
    nhues = 6*((7*circle_max + 5)/6);
  }

  /**
   * Six segments each ramp one channel, going red, yellow, green, cyan, blue, magenta and back
   * toward red. Ray point+i is drawn at angle 2π(point+i)/nhues.
   */
  void iterate_hues() {
    int point = 0;
    int size = nhues/6;

    for(int i = 0; i < size; i++) {
      draw_hue(point+i, 255, (255*i)/size, 0);
    }
    point += size;

    for(int i = 0; i < size; i++) {
      draw_hue(point+i, 255-(255*i)/size, 255, 0);
    }
    point += size;

    for(int i = 0; i < size; i++) {
      draw_hue(point+i, 0, 255, (255*i)/size);
    }
    point += size;

    for(int i = 0; i < size; i++) {
      draw_hue(point+i, 0, 255-(255*i)/size, 255);
    }
    point += size;

    for(int i = 0; i < size; i++) {
      draw_hue(point+i, (255*i)/size, 0, 255);
    }
    point += size;

    for(int i = 0; i < size; i++) {
      draw_hue(point+i, 255, 0, 255-(255*i)/size);
    }
    point += size;
  }

  /**
   * Sine gives x and cosine gives y, so ray 0 points straight down; the four extra lines thicken
   * each ray by a pixel left and up.
   */
  void draw_hue(int point, int r, int g, int b) {
    image_g.setColor(new Color(r, g, b));
    double rad = (Math.PI*2*point)/nhues;
    double du = Math.sin(rad);
    double dv = Math.cos(rad);

    int du_min = (int)(circle_min*du);
    int dv_min = (int)(circle_min*dv);
    int du_max = (int)(circle_max*du);
    int dv_max = (int)(circle_max*dv);

    image_g.drawLine(center_x + du_min,
		     center_y + dv_min,
		     center_x + du_max,
		     center_y + dv_max);
    image_g.drawLine(center_x + du_min - 1,
		     center_y + dv_min,
		     center_x + du_max,
		     center_y + dv_max);
    image_g.drawLine(center_x + du_min,
		     center_y + dv_min - 1,
		     center_x + du_max,
		     center_y + dv_max);
    image_g.drawLine(center_x + du_min - 1,
		     center_y + dv_min,
		     center_x + du_max - 1,
		     center_y + dv_max);
    image_g.drawLine(center_x + du_min,
		     center_y + dv_min - 1,
		     center_x + du_max,
		     center_y + dv_max - 1);
  }
  
  void interpolate(float[] rgb,
		   double du,
		   double a1, double b1, double c1,
		   double a2, double b2, double c2) {
    double dv = 1-du;

    rgb[0] = (float)(a1*du + a2*dv);
    rgb[1] = (float)(b1*du + b2*dv);
    rgb[2] = (float)(c1*du + c2*dv);
  }

  void decode_angle(float[] result, double x, double y) {
    // Angle measured from the y axis, matching draw_hue's sin/cos use
    double angle = (Math.atan2(x, y)*3)/Math.PI;

    while(angle < 0) angle += 6;
    while(angle >= 6) angle -= 6;

    // angle now lies in [0,6), one unit per sextant. A point right of the center gives π/2, angle
    // 1.5, sextant 1 and du 0.5, which yields (127.5, 255, 0), matching the ray iterate_hues drew
    // there.
    int quad = (int)Math.floor(angle);

    double du = 1 - (angle-quad);

    switch(quad) {
    case 0:
      interpolate(result, du, 255,   0, 0,  255, 255,   0);
      break;
    case 1:
      interpolate(result, du, 255, 255, 0,    0, 255,   0);
      break;
    case 2:
      interpolate(result, du,   0, 255, 0,    0, 255, 255);
      break;
    case 3:
      interpolate(result, du,   0, 255, 255,  0,   0, 255);
      break;
    case 4:
      interpolate(result, du,   0,   0, 255,  255, 0, 255);
      break;
    case 5:
      interpolate(result, du,  255,  0, 255,  255, 0,   0);
      break;
    default:
      System.out.println("??? decode_angle");
    }
  }
  
  int hue = 0xFF00FF00;
  boolean triangle_is_valid = false;
  
  public int pick = 0xFFFFFF;
  int last_triangle_x, last_triangle_y;

  Color background = Color.lightGray;

  static final int mysize = 192;

  void make_triangle() {
    int hue_r = (hue >> 16) & 0xFF;
    int hue_g = (hue >> 8) & 0xFF;
    int hue_b = hue & 0xFF;

    pixels = makespace(tri_size, hue_r, hue_g, hue_b);

    Image colors = createImage(new MemoryImageSource(tri_size, tri_size,
						     pixels,
						     0, tri_size));
    image_g.drawImage(colors, tri_offset_x, tri_offset_y, null);
    triangle_is_valid = true;
    last_triangle_x = tri_center_x;
    // The saved point goes in the center column two pixels above the square's lower edge, near the
    // tip where colors come closest to the pure hue.
    last_triangle_y = tri_center_y + half_tri_size - 2;

    if(last_triangle_y < tri_center_y) {
      last_triangle_y = tri_center_y;
    }
  }

  public boolean mouseDown(Event e, int x, int y) {
    return mouseDrag(e, x, y);
  }
  
  public boolean mouseUp(Event e, int x, int y) {
    return mouseDrag(e, x, y);
  }

  public boolean mouseDrag(Event e, int x, int y) {
    int x2 = x - center_x;
    int y2 = y - center_y;

    int dist2 = x2*x2 + y2*y2;

    if((dist2 >= circle_min*circle_min) &&
       (dist2 <= circle_max*circle_max)) {
      // Choose a new hue
      float[] result = new float[3];
      decode_angle(result, x2, y2);
      hue = pack(result);
      // make_triangle resets the last picked point, so it is kept here.
      int lx = last_triangle_x, ly = last_triangle_y;
      make_triangle();
      repaint();

      // With repick_on_hue, control falls through to the triangle test at the saved point, so the
      // pick follows the new hue.
      if(repick_on_hue && (lx >= 0)) {
	x = lx;
	y = ly;
      }
      else {
	return true;
      }
    }

    x2 = x - tri_offset_x;
    y2 = y - tri_offset_y;
    if((x2 >= 0) && (x2 < tri_size) &&
       (y2 >= 0) && (y2 < tri_size)) {
      // Inside the triangle
      int color = pixels[y2*tri_size + x2];
      // pack never returns 0 for a valid color, so 0 marks cells outside the triangle, and clicks
      // there change nothing.
      if(color == 0) return true;

      last_triangle_x = x;
      last_triangle_y = y;

      pick = color;
      repaint();

      pick_callback(pick);
    }

    return true;
  }

  public void update(Graphics g) {
    paint(g, false);
  }

  public void paint(Graphics g) {
    paint(g, true);
  }

  public void paint(Graphics g, boolean major_ep) {
    Rectangle bounds = bounds();
    // width starts at -1, so the first paint always prepares the layout; a resize also forces the
    // ring and the triangle to be redrawn.
    if((width < 0) ||
       (bounds.width != width) ||
       (bounds.height != height)) {
      image = null;
      prepare(bounds.width, bounds.height);
      triangle_is_valid = false;
    }

    if(image == null) {
      // Recreate image
      image = createImage(width, height);
      image_g = image.getGraphics();

      image_g.setColor(background);
      image_g.fillRect(-10000, -10000, 20000, 20000);

      iterate_hues();
    }

    if(! triangle_is_valid) make_triangle();
    
    g.drawImage(image, 0, 0, this);
    if(show_selected) {
      g.setColor(new Color(pick));
      g.fillRect(0, 0, 10, 10);
    }
  }

  /**
   * Under the AWT 1.0 event model, the event goes to this canvas's handleEvent and, if that leaves
   * it unhandled, up through the containers, whose action() receives the Color.
   */
  public void pick_callback(int color) {
    postEvent(new ColorPickerEvent(this,
				   Event.ACTION_EVENT,
				   new Color(color)));
  }

  public static void main(String[] x) {
    Frame frame = new Frame("Test");

    ColorPicker cp = new ColorPicker();
    cp.resize(mysize, mysize);
    cp.show_selected = true;
    cp.repick_on_hue = true;

    frame.add("Center", cp);
    frame.pack();
    frame.show();
  }


}
