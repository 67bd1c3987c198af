/*
 * Supplies a colour for each pixel position; draw_handles accepts one.
 */
package draw;

import java.awt.Color;

interface PixelColors {
  Color get_pixel_color(int x, int y);
}
