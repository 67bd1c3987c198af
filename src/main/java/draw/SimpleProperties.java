/*
 * A Properties variant with no tools, a fixed selected value, and a submitter built on the
 * inherited qimage.
 */
package draw;

class SimpleProperties extends Properties {
  SimpleProperties(QImage q) { super(q, true, 80); }
  Callback submitter() {
    return new QImage_submit_qbic(qimage);
  }
  String get_selected() { return "color-when-background"; }
  ToolEntry[] init_tools() {
    return new ToolEntry[0];
  }
}
