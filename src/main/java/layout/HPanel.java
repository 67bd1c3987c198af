/*
 * Lays components out in one row with GridBagLayout. Each one fills its cell both ways with full
 * vertical weight, and the weight given per call decides how spare width is shared among them.
 */
package layout;

public class HPanel extends java.awt.Panel {
  public HPanel() {
    setLayout(gridBag);
    constraints = new java.awt.GridBagConstraints();
  }

  java.awt.GridBagLayout gridBag = new java.awt.GridBagLayout();
  java.awt.GridBagConstraints constraints;

  public java.awt.Component add(java.awt.Component c, double w) {
    constraints.fill = java.awt.GridBagConstraints.BOTH;
    constraints.weightx = w;
    constraints.weighty = 1.0;
    gridBag.setConstraints(c, constraints);
    return super.add(c);
  }

  public java.awt.Component add(java.awt.Component c, double w,
                                java.awt.Insets inset) {
    constraints.fill = java.awt.GridBagConstraints.BOTH;
    constraints.weightx = w;
    constraints.weighty = 1.0;
    // The insets stay in the shared constraints object, so later add calls without insets reuse
    // them.
    constraints.insets = inset;
    gridBag.setConstraints(c, constraints);
    return super.add(c);
  }
  
  public java.awt.Component add(java.awt.Component c) {
    return add(c, 0.0);
  }
}
