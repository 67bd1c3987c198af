/*
 * Draws a horizontal bar split into up to MAXCOLORS coloured slices and lets the user edit it with
 * the mouse. colors, cwidths and start are parallel arrays: widths are fractions of the canvas
 * width, and paint turns them into pixel edges in start, which the mouse handlers then read. A
 * click past the last slice adds one, a click inside a slice recolours it, and a press near a
 * slice's right edge picks it for dragging. On release, slices narrower than 3 pixels are dropped
 * and the result goes to pick_callback.
 */
package jquery;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;

public class ColorHistogram extends Canvas {
  public static final int MAXCOLORS = 5;   // How many different colors?

  int border = 3;

  public Frame frame;

  /**
   * A zero entry ends the used slots; getCurrentColor always sets the alpha byte, so a chosen
   * colour is never zero.
   */
  public int[] colors = new int[MAXCOLORS];
  /**
   * Fractions of the canvas width, so 0.25 on a 500-pixel bar is 125 pixels.
   */
  public double[] cwidths = new double[MAXCOLORS];
  /**
   * Slice i spans start[i] to start[i+1], hence the extra entry.
   */
  int[] start = new int[MAXCOLORS+1];
  int width = 128, height = 30;

  private Image buffer;
  private Graphics buffer_g;

  protected boolean refresh = false;

  public void clear() {
    for (int i = 0; i < MAXCOLORS; i++)
      cwidths[i] = 0;
    for (int i = 0; i < MAXCOLORS+1; i++)
      start[i] = -1;
    for (int i = 0; i < MAXCOLORS; i++)
      colors[i] = 0;
    refresh = true;
    repaint();
  }
  void printDebug() {
    System.err.println("printDebug");
    for (int i = 0; cwidths[i] > 0; i++) {
      System.err.println("" + i + " " + colors[i] + " " + cwidths[i] + " " + start[i]);
    }
  }
  public void D(String str) {
  }

  public ColorHistogram() {
     for (int i = 0; i < MAXCOLORS; i++)
       colors[i] = 0;
     for (int i = 0; i < MAXCOLORS; i++)
       cwidths[i] = 0;
     for (int i = 0; i < MAXCOLORS; i++)
       start[i] = 0;
  }

  /**
   * Draws only when refresh is set; mouseDrag calls paint directly instead.
   */
  public void update(Graphics g) {
    if (refresh)
      paint(g);
  }

  public void paint(Graphics g) {
    int totalwidth, totalheight;
    Dimension size = size();
    totalwidth = width = size.width;
    totalheight = height = size.height;

    // The buffer is replaced only when too small, so shrinking the canvas keeps the larger image.
    if (buffer == null ||
        buffer.getWidth(null) < totalwidth ||
        buffer.getHeight(null) < totalheight)
    {
      if (buffer != null) buffer.flush();
      if (buffer_g != null) buffer_g.dispose();
      buffer = createImage(totalwidth, totalheight);
      buffer_g = buffer.getGraphics();
    }

    int x = 0;

    buffer_g.setColor(Color.darkGray);
    buffer_g.fillRect(0, 0, totalwidth, totalheight);
    buffer_g.setColor(Color.gray);
    // Diagonal stripes every 10 pixels; i runs to twice the larger side so the stripes reach the
    // far corner.
    for (int i = 0; i < 2*totalwidth || i < 2*totalheight; i += 10) {
      buffer_g.drawLine(i, 0, 0, i);
    }
    int j;
    for (j = 0; j < MAXCOLORS && colors[j] != 0; j++) {
      start[j] = x;
      // Rounded to the nearest pixel: 0.3 of 333 gives 100.
      int cw = (int) (cwidths[j]*totalwidth+0.5);
      buffer_g.setColor(new Color(colors[j]));
      buffer_g.fillRect(x, 0, cw, totalheight);
      // The last chosen slot gets a black outline and a white one inside it.
      if (j == last_used) {
        buffer_g.setColor(Color.black);
        buffer_g.drawRect(x, 0, cw-1, totalheight-1);
        buffer_g.setColor(Color.white);
        buffer_g.drawRect(x + 1, 1, cw-3, totalheight-3);
      }
      x += cw;
    }
    // start[j] now marks the end of the used part, which the mouse handlers rely on.
    start[j] = x;
    if (j < MAXCOLORS) {
      start[j + 1] = -1;
    }
    g.setPaintMode();
    g.drawImage(buffer, 0, 0, this);
    refresh = false;
  }

  int picked = -1;              // color boundary selected for changing
  public int last_used = -1;             // last color slot selected
  
  /**
   * Returns the slice whose right edge lies within 3 pixels of x; with an edge at 125, x 123
   * matches.
   */
  int find_boundary(int x) {
    for (int i = 0; i < MAXCOLORS && colors[i] != 0; i++)
      if (Math.abs(x - start[i+1]) <= 3) return i;
    return -1;
  }

  public boolean mouseDown(Event evt, int x, int y) {
    // Boundary picks win over recolouring, so a click near an edge starts a resize.
    int bx = find_boundary(x);
    if (bx >= 0) {
      picked = bx;
      last_used = bx;
      D("picked " + bx);
      return true;
    }
    int i;
    for (i = 0; i < MAXCOLORS && colors[i] != 0; i++)
      if (x >= start[i] && x <= start[i+1]) {
        D("set color " + i);
        colors[i] = getCurrentColor(i);
        last_used = i;
        refresh = true;
        repaint();
        return true;
      }
    // After the loop start[i] is the end of the used part. Example: end at 200, click at 300,
    // width 500 gives a new slice of 0.2. A click on the left edge of an empty bar adds nothing.
    int diff = x - start[i];
    if (diff <= 0) return true;
    // With no slices yet, the first slice is anchored at the left edge.
    if (i == 0) start[i] = 0;
    // When every slot is used, a click past the end adds nothing.
    if (i < MAXCOLORS) {
      start[i+1] = x;
      cwidths[i] = ((double) diff) / width;
      colors[i] = getCurrentColor(i);
      D("new color " + diff + " " + start[i] + " " + start[i+1] + " "
            + cwidths[i] + " " + colors[i]);
      last_used = i;
    }
    refresh = true;
    repaint();
    return true;
  }
  
  public boolean mouseDrag(Event evt, int x, int y) {
    if (picked < 0) {
      return true;
    }
    // Clamped so the picked slice never gets a negative width.
    if (x < start[picked]) x = start[picked];
    double diff = ((double) (x - start[picked])) / width;
    double tot = 0.0;
    for (int i = 0; i < MAXCOLORS && colors[i] != 0; i++)
      if (i != picked) tot += cwidths[i];
    // Caps the sum of widths at 1: if the others total 0.7 and the drag asks for 0.4, the slice
    // gets 0.3.
    if (tot + diff > 1.0) diff = 1.0 - tot;
    if (diff < 0) throw new Error("unexpected");
    cwidths[picked] = diff;
    // Draws at once rather than through repaint, so the slice follows the pointer.
    Graphics g = getGraphics();
    if (g != null) {
      paint(g);
      g.dispose();
    }
    return true;
  }
    
  public boolean mouseUp(Event evt, int x, int y) {
    picked = -1;
    int i, j;
    // Compacts in place: slices under 3 pixels wide, measured at the last paint, are skipped, and
    // the rest shift down.
    for (i = j = 0; i < MAXCOLORS && colors[i] != 0; i++) {
      if (start[i+1] - start[i] < 3)
        continue;
      colors[j] = colors[i];
      cwidths[j] = cwidths[i];
      start[j] = start[i];
      j++;
    }
    if (j < MAXCOLORS)
      colors[j] = 0;
    pick_callback(colors,cwidths);
    if (i != j)
      repaint();
    return true;
  }

  /**
   * Matches no cursor constant, so the first set_cursor call always goes through.
   */
  int last_cursor = -100;

  void set_cursor(int cursor) {
    if (cursor == last_cursor) return;
    // The enclosing Frame is found once, by walking the parents, and then cached.
    if (frame == null) {
      Component parent = this;
      while (parent != null) {
        if (parent instanceof Frame) break;
        parent = parent.getParent();
      }
      // last_cursor stays unchanged here, so a later call tries again.
      if (parent == null)     // give up
        return;
      frame = (Frame) parent;
    }
    last_cursor = cursor;
    frame.setCursor(cursor);
  }

  public boolean mouseMove(Event evt, int x, int y) {
    if (find_boundary(x) >= 0)
      set_cursor(Cursor.HAND_CURSOR);
    else
      set_cursor(Cursor.DEFAULT_CURSOR);
    return true;
  }
    
  public void resize(int width, int height) {
    super.resize(width, height);
    // Keeps width in step for the fractions computed in mouseDown and mouseDrag.
    this.width = width;
    this.height = height;
  }

  /**
   * Does nothing here; it receives the live colors and cwidths arrays, not copies.
   */
  public void pick_callback(int[] s, double[] m) { }

  static Random rgen = new Random();

  public int getCurrentColor(int picked) {
    // Returns a random RGB with full alpha; picked is not used here.
    return (rgen.nextInt() | 0xff000000);
  }

  /**
   * Shows the bar alone in a 500 by 100 frame for trying by hand.
   */
  public static void main(String[] argv) {
    Frame f = new Frame("test");
    f.setLayout(new BorderLayout());
    ColorHistogram color_histogram = new ColorHistogram();
    color_histogram.frame = f;
    f.add("Center", color_histogram);
    f.pack();
    f.resize(500, 100);
    f.show();
    try {
      Thread.currentThread().sleep(1000000);
    } catch (Throwable th) {}
  }
}
