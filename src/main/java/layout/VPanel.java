/*
 * Stacks components in one column with GridBagLayout. Each one gets full horizontal weight, while
 * the weight given per call shares out spare height. Action events go first to action_forward, and
 * fall back to the Panel default when that is null or returns false.
 */
package layout;

public class VPanel extends java.awt.Panel {
  public VPanel() {
    setLayout(gridBag);
    constraints = new java.awt.GridBagConstraints();
  }

  java.awt.GridBagLayout gridBag = new java.awt.GridBagLayout();
  java.awt.GridBagConstraints constraints;

  public java.awt.Component add(java.awt.Component c, double h) {
    constraints.weightx = 1.0;
    constraints.weighty = h;
    constraints.fill = java.awt.GridBagConstraints.BOTH;
    // REMAINDER ends the row after this component, so the next one starts below it rather than
    // beside it.
    constraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBag.setConstraints(c, constraints);
    return super.add(c);
  }

  public java.awt.Component add(java.awt.Component c) {
    return add(c, 0.0);
  }

  /**
   * fill takes a GridBagConstraints fill value such as NONE or HORIZONTAL.
   */
  public java.awt.Component add(java.awt.Component c, double h,
                                int fill) {
    constraints.weightx = 1.0;
    constraints.weighty = h;
    // Unlike the other add methods, this one leaves the fill setting in the shared constraints,
    // where later calls overwrite it.
    constraints.fill = fill;
    constraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBag.setConstraints(c, constraints);
    return super.add(c);
  }

  // Routes actions to 'action_forward'
  public java.awt.Component action_forward;
  public boolean action(java.awt.Event e, Object arg) {
    if(action_forward != null) {
      if(action_forward.action(e, arg)) return true;
    }

    return super.action(e, arg);
  }
  
}
