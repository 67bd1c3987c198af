/*
 * Top-level frame that ends the program when its window is closed; every event is left unhandled.
 */
package draw;

import java.awt.Event;
import java.awt.Frame;

public class ExitFrame extends Frame {

    public boolean handleEvent(Event e) {
        if (e.id == Event.WINDOW_DESTROY) {
	    System.exit(0);
	}
	return false;
    }

    ExitFrame(String title) {
	super(title);
    }
}
