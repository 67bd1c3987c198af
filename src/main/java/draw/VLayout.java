package draw;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/**
 * Stacks the children top to bottom in the order added, each at its preferred height, gap pixels
 * apart. A child added as "fill" is stretched to the whole inside width.
 */
class VLayout implements LayoutManager {
  int gap;
  Vector fill = new Vector();

  VLayout(int gap) {
    this.gap = gap;
  }

  public void addLayoutComponent(String name, Component c) {
    if ("fill".equals(name)) fill.addElement(c);
  }

  public void removeLayoutComponent(Component c) {
    fill.removeElement(c);
  }

  /**
   * The widest child by the sum of the heights and the gaps, inside the insets.
   */
  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.insets();
    int n = parent.countComponents();
    Dimension d = new Dimension(0, 0);
    for (int i = 0; i < n; i++) {
      Dimension c = parent.getComponent(i).preferredSize();
      if (c.width > d.width) d.width = c.width;
      d.height += c.height;
      if (i > 0) d.height += gap;
    }
    d.width += in.left + in.right;
    d.height += in.top + in.bottom;
    return d;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.insets();
    int w = parent.size().width - in.left - in.right;
    int y = in.top;
    int n = parent.countComponents();
    for (int i = 0; i < n; i++) {
      Component c = parent.getComponent(i);
      Dimension d = c.preferredSize();
      c.reshape(in.left, y, fill.contains(c) ? w : d.width, d.height);
      y += d.height + gap;
    }
  }
}
