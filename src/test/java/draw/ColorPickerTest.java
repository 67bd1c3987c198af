package draw;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Event;
import java.awt.Frame;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class ColorPickerTest {
    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void ringThenTrianglePicksAndPostsTheColour() throws Throwable {
        Vector<Event> posted = new Vector<>();
        ColorPicker cp = new ColorPicker();
        on(() -> {
            // as main shows it, in a frame that takes what the picker posts
            Frame f = new Frame("Test") {
                public boolean handleEvent(Event e) {
                    if (e instanceof ColorPickerEvent) posted.addElement(e);
                    return super.handleEvent(e);
                }
            };
            showPicker(f, cp, ColorPicker.mysize);
            // the ring straight below the centre is red; the remembered point is picked again
            mouse(cp, Event.MOUSE_DOWN, 96, 182);
        });
        assertEquals(0xffff0000, cp.hue);
        assertEquals(0xfffc0202, cp.pick);
        // the bottom corner of the triangle is the hue itself
        on(() -> mouse(cp, Event.MOUSE_DOWN, 95, 169));
        assertEquals(0xfffc0000, cp.pick);
        assertEquals(2, posted.size());
        assertEquals(new Integer(0xfffc0202), posted.get(0).arg);
        assertEquals(new Integer(0xfffc0000), posted.get(1).arg);
    }

    @Test
    public void aNewHueRepicksThePointTheUserPicked() throws Throwable {
        ColorPicker cp = new ColorPicker();
        int[] picks = new int[3];
        on(() -> {
            showPicker(new Frame("Test"), cp, ColorPicker.mysize);
            mouse(cp, Event.MOUSE_DOWN, 96, 100);
            picks[0] = cp.pick;
            // the ring straight above the centre is cyan
            mouse(cp, Event.MOUSE_DOWN, 96, 10);
            picks[1] = cp.pick;
            mouse(cp, Event.MOUSE_DOWN, 96, 100);
            picks[2] = cp.pick;
        });
        assertNotEquals(picks[0], picks[1]);
        assertEquals(picks[2], picks[1]);
    }
}
