/*
 * An empty panel that reports one fixed size as both its preferred and minimum size, so it works
 * as padding in layouts.
 */
package layout;

public class Spacer extends java.awt.Panel {
  java.awt.Dimension size;

  public Spacer(int x, int y) {
    size = new java.awt.Dimension(x,y);
  }

  public java.awt.Dimension preferredSize() {
    return size;
  }
  public java.awt.Dimension minimumSize() {
    return size;
  }
}
