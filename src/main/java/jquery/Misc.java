/*
 * Draws or fills a rectangle given by one corner and a signed width and height, flipping negative
 * sizes first.
 */
package jquery;

import java.awt.Graphics;

class Misc
{
  static void dr(Graphics g, int x, int y, int w, int h)
  {
    if (w < 0)
    {
      // Example: x=10, w=-4 becomes x=6, w=4, which covers the same span.
      x += w;
      w = -w;
    }

    if (h < 0)
    {
      y += h;
      h = -h;
    }

    g.drawRect(x, y, w, h);
  }

  static void fr(Graphics g, int x, int y, int w, int h)
  {
    if (w < 0)
    {
      x += w;
      w = -w;
    }

    if (h < 0)
    {
      y += h;
      h = -h;
    }

    g.fillRect(x, y, w, h);
  }
}
