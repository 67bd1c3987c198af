/*
 * Runs the paint panel's main, picks a ring colour, and paints both by a drag and by a lone click.
 * It then saves the canvas through the debug button and reads the written PPM back. Erasing turns
 * a painted pixel back into the background grey of 64 64 64.
 */
package qbic;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Color;
import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Runs in the tests' working folder, target/run, where Test writes test.ppm. */
public class PaintPanelTest {
    PaintPanel p;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    /** Test's test.ppm: the header checked, one "r g b" line a pixel. */
    List<String> save() throws Throwable {
        on(() -> press(p.debug_save));
        List<String> ppm = Files.readAllLines(Paths.get("test.ppm"));
        Dimension d = p.canvas.size();
        assertEquals("P3", ppm.get(0));
        assertEquals(d.width + " " + d.height + " 255", ppm.get(1));
        assertEquals(2 + d.width * d.height, ppm.size());
        return ppm;
    }

    String pixel(List<String> ppm, int x, int y) {
        return ppm.get(2 + y * p.canvas.size().width + x);
    }

    @Test
    public void paintEraseAndSaveAsPPM() throws Throwable {
        on(() -> {
            PaintPanel.main(new String[0]);
            p = find(frame("PaintPanel"), PaintPanel.class);
            pickInRing(p.picker);
            drag(p.canvas, 40, 40, 60, 60);
            click(p.canvas, 150, 40);
        });
        Color c = new Color(p.picker.pick);
        assertEquals(c, p.indicator.color);
        List<String> ppm = save();
        String rgb = c.getRed() + " " + c.getGreen() + " " + c.getBlue();
        assertEquals(rgb, pixel(ppm, 60, 60));
        // a click without a drag paints a dot too
        assertEquals(rgb, pixel(ppm, 150, 40));
        assertEquals("64 64 64", pixel(ppm, 150, 150));

        on(() -> {
            // The state is set before press because press posts the checkbox's current state as
            // the event argument.
            p.eraser.setState(true);
            press(p.eraser);
            drag(p.canvas, 60, 60, 60, 60);
        });
        assertEquals("64 64 64", pixel(save(), 60, 60));
    }
}
