/*
 * A VPanel whose contents sit five pixels in from every edge.
 */
package layout;

public class VPanelInset extends layout.VPanel {
  public java.awt.Insets insets() {
    return new java.awt.Insets(5, 5, 5, 5);
  }
}
