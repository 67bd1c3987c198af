/*
 * Wraps a logging Canvas in a ForwardingFrame and checks where the frame places it and that posted
 * events and actions reach it through the forward field.
 */
package layout;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Canvas;
import java.awt.Event;

import org.junit.After;
import org.junit.Test;

public class ForwardingFrameTest {
    String seen = "";
    /**
     * Records the id from each handleEvent and the argument of each action in seen.
     */
    Canvas forward = new Canvas() {
        public boolean handleEvent(Event e) {
            seen += "event " + e.id + "|";
            return super.handleEvent(e);
        }

        public boolean action(Event e, Object arg) {
            seen += "action " + arg + "|";
            return true;
        }
    };
    ForwardingFrame f;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void theComponentSitsInsideTheInsetsAndEventsGoToIt() throws Throwable {
        on(() -> f = new ForwardingFrame("fwd", forward, 200, 100));
        assertEquals(fiveInsideOwnInsets(), forward.location());
        seen = "";   // the focus that the window system gave the shown frame is not the test's

        Event key = new Event(f, Event.KEY_PRESS, null);
        Event act = new Event(f, Event.ACTION_EVENT, "go");
        assertTrue(f.postEvent(act));
        f.postEvent(key);
        // 1001 is ACTION_EVENT and 401 is KEY_PRESS; the action is logged first as an event and
        // then as an action.
        assertEquals("event 1001|action go|event 401|", seen);

        f.forward = null;
        // With forward set to null, both handlers report the event as not handled.
        assertFalse(f.handleEvent(key));
        assertFalse(f.action(act, "go"));
    }
}
