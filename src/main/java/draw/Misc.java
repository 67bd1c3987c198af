package draw;

import java.awt.Graphics;

class Misc {

  // Draw a rect (x,y,w,h) where w,h can be negative.
  static void dr(Graphics g, int x, int y, int w, int h) {
    // Flip negative sizes so drawRect covers the same span.
    if (w < 0) {
      x += w;
      w = -w;
    }
    if (h < 0) {
      y += h;
      h = -h;
    }
    g.drawRect(x, y, w, h);
  }

  // Fill a rect (x,y,w,h) where w,h can be negative.
  static void fr(Graphics g, int x, int y, int w, int h) {
    if (w < 0) {
      x += w;
      w = -w;
    }
    if (h < 0) {
      y += h;
      h = -h;
    }
    g.fillRect(x, y, w, h);
  }

}
