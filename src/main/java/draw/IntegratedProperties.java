package draw;

/**
 * Compact panel with an 80-pixel picker, no tool checkboxes and no Submit button.
 */
class IntegratedProperties extends Properties {

  IntegratedProperties(QImage image) {
    super(image, true, 80);
  }

  // This is never called since add_submitter returns false.
  Callback submitter() {
    throw new Error();
  }

  boolean add_submitter() {
    return false;
  }

  /**
   * Always reports this fixed id.
   */
  String get_selected() {
    return "color-when-background";
  }
  
  ToolEntry[] init_tools() {
    return new ToolEntry[] {};
  }
}
