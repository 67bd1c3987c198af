package draw;

import java.awt.Event;
import java.awt.Graphics;

interface Dragger {
    void paint(Graphics disp);
    /**
     * Each call receives both the Graphics to draw on and the Event.
     */
    boolean done();

    /* These are POSSIBLE global coordinates */
    void call(Graphics disp, Event e);
}
