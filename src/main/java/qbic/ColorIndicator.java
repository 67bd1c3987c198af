/*
 * Paints a swatch of the current color inset by border pixels, framed by nested 3D rectangles that
 * look raised or sunk according to out. paint calls update, which skips clearing first.
 */
package qbic;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ColorIndicator extends Canvas {
  Color color = Color.white;
  int border = 2;
  boolean out = false;
  
  public void setColor(Color c) {
    color = c;
    repaint();
  }

  public void setColor(int rgb) {
    color = new Color(rgb);
    repaint();
  }

  public void update(Graphics g) {
    Dimension size = size();

    g.setColor(color);
    g.fillRect(border, border, size.width - 2*border, size.height - 2*border);
    g.setColor(getBackground());

    // With border 2 on a 50 by 30 canvas, this draws rectangles at (0,0) sized 49 by 29 and at
    // (1,1) sized 47 by 27.
    for(int i = 0; i < border; i++) {
      g.draw3DRect(i, i, size.width - 2*i - 1, size.height - 2*i - 1, out);
    }
  }

  public void paint(Graphics g) {
    update(g);
  }
  
}
