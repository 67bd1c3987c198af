/*
 * Drawing canvas whose preferred and minimum layout sizes are both 240 by 180 pixels.
 */
package draw;

import java.awt.Dimension;

class QImageFixedSize extends QImage
{

  public Dimension preferredSize() { return new Dimension(240,180);}
  public Dimension minimumSize() { return new Dimension(240,180);}
}
