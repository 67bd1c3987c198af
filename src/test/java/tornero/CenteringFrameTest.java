/*
 * Checks that the centering frame places its component five pixels inside the platform's own frame
 * insets. It also checks that once the forward field is set, an event posted to the frame reaches
 * that component's handleEvent.
 */
package tornero;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Canvas;
import java.awt.Event;

import org.junit.After;
import org.junit.Test;

public class CenteringFrameTest {
    String seen = "";
    Canvas shown = new Canvas();
    Canvas forward = new Canvas() {
        public boolean handleEvent(Event e) {
            seen += "event " + e.id + "|";
            return true;
        }
    };
    CenteringFrame f;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void theComponentSitsInsideTheInsetsAndEventsGoToForward() throws Throwable {
        on(() -> f = new CenteringFrame("centre", shown, 200, 100));
        assertEquals(fiveInsideOwnInsets(), shown.location());

        f.forward = forward;
        f.postEvent(new Event(f, Event.KEY_PRESS, null));
        // 401 is the id of Event.KEY_PRESS.
        assertEquals("event 401|", seen);
    }
}
