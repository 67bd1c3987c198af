/*
 * Gives the color of the pixel at a coordinate.
 */
package jquery;

import java.awt.Color;

interface PixelColors
{
  public Color get_pixel_color(int x, int y);
}
