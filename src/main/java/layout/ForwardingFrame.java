/*
 * A top-level window that puts one component in its center and hands every event and action it
 * receives to that component, returning false when the component is null. Its insets are the
 * frame's own plus five pixels per side. Both constructors pack and show the window at once.
 */
package layout;

public class ForwardingFrame extends java.awt.Frame {
  public java.awt.Component forward;
  
  public java.awt.Insets insets() {
    java.awt.Insets in = super.insets();
    return new java.awt.Insets(in.top+5, in.left+5, in.bottom+5, in.right+5);
  }

  public ForwardingFrame(String title, java.awt.Component forward) {
    super(title);
    this.forward = forward;
    setLayout(new java.awt.BorderLayout());
    add("Center", forward);
    pack();
    show();
  }

  public ForwardingFrame(String title, java.awt.Component forward, int x, int y) {
    super(title);
    this.forward = forward;
    setLayout(new java.awt.BorderLayout());
    add("Center", forward);
    pack();
    resize(x, y);
    show();
  }

  public boolean handleEvent(java.awt.Event evt) {

    if (forward != null) {

      return forward.handleEvent(evt);
    }
    else {

      return false;
    }
  }

  public boolean action(java.awt.Event evt, Object what) {

    if (forward != null) {

      return forward.action(evt, what);
    }
    else {

      return false;
    }
  }
}
