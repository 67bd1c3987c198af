/*
 * Event posted by a ColorPicker, carrying the picked color in arg.
 */
package draw;

import java.awt.Component;
import java.awt.Event;

public class ColorPickerEvent extends Event {
    ColorPickerEvent(Component target, int id, Object arg) {
        super(target, id, arg);
    }
}
