/*
 * Color picker that notifies its Properties panel instead of posting an event.
 */
package draw;

class ColorPickerForProperties extends ColorPicker {
    Properties p;

    public void pick_callback(int cp) {
        p.pick();
    }

    ColorPickerForProperties(Properties p) {
        this.p = p;
    }
}
