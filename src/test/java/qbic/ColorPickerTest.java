package qbic;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Color;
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
                    if (e instanceof ColorPickerEvent && e.id == Event.ACTION_EVENT) posted.addElement(e);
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
        assertEquals(new Color(0xfffc0202), posted.get(0).arg);
        assertEquals(new Color(0xfffc0000), posted.get(1).arg);
    }

    @Test
    public void aResizedPickerPicksFromItsNewTriangle() throws Throwable {
        ColorPicker cp = new ColorPicker();
        on(() -> {
            showPicker(new Frame("Test"), cp, ColorPicker.mysize);
            cp.resize(300, 300);
            paint(cp);
            // the bottom corner of the 300 pixel picker's triangle
            mouse(cp, Event.MOUSE_DOWN, 150, 263);
        });
        assertEquals(0xff01fd01, cp.pick);
    }
}
