/*
 * A java.awt.Event subtype that ColorPicker posts, carrying the picked Color.
 */
package qbic;

public class ColorPickerEvent extends java.awt.Event {
  ColorPickerEvent(java.awt.Component c, int id, Object arg) {
    super(c, id, arg);
  }
  
}
