/*
 * AWT button that runs its Callback on every action and reports the action handled.
 */
package draw;

import java.awt.Button;
import java.awt.Event;

class CButton extends Button {
    Callback c;

    public boolean action(Event e, Object o) {
	c.call();
	return true;
    }
    CButton(String label, Callback c) {
	super(label);
	this.c = c;
    }
}
