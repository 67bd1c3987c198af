package jquery;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Frame;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class ColorPickerTest {
    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void ringThenTrianglePicksAndCallsBack() throws Throwable {
        Vector<Integer> picks = new Vector<>();
        ColorPicker cp = new ColorPicker() {
            public void pick_callback(int color) {
                picks.addElement(color);
            }
        };
        on(() -> {
            Frame f = new Frame("Test");
            showPicker(f, cp, ColorPicker.mysize);
            // the ring straight below the centre is red; the remembered point is picked again
            click(cp, 96, 182);
        });
        assertEquals(0xffff0000, cp.hue);
        assertEquals(0xfffc0202, cp.pick);
        // the bottom corner of the triangle is the hue itself
        on(() -> click(cp, 95, 169));
        assertEquals(0xfffc0000, cp.pick);
        assertEquals(Arrays.asList(0xfffc0202, 0xfffc0202, 0xfffc0000, 0xfffc0000), picks);
    }
}
