/*
 * Checks the rectangle panel's stored drawing, read through get_rectangles as D with the width and
 * height, then one :R entry per rectangle holding x, y, width, height and the colour's bytes.
 * Drags add rectangles, undo drops the last one, clear empties the list, and undo after clear
 * leaves it empty. A plain click adds nothing, and an up-left drag is stored as the same rectangle
 * as the matching down-right one.
 */
package qbic;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Color;
import java.awt.Dimension;

import org.junit.After;
import org.junit.Test;

public class RectPanelTest {
    RectPanel p;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void drawRectanglesInThePickedColour() throws Throwable {
        on(() -> {
            RectPanel.main(new String[0]);
            p = find(frame("RectPanel"), RectPanel.class);
            pickInRing(p.picker);
        });
        Color c = new Color(p.picker.pick);
        assertEquals(c, p.indicator.color);
        assertEquals(c.getRed() + " " + c.getGreen() + " " + c.getBlue(), p.colorId.getText());

        on(() -> drag(p.canvas, 10, 20, 60, 50));
        Dimension d = p.canvas.size();
        String empty = "D" + d.width + "," + d.height;
        // The stored y counts from the bottom row. The drag from (10,20) to (60,50) covers rows 20
        // to 50, so y is height - 1 - 50 and the size is 50 by 30.
        String one = empty + ":R10," + (d.height - 51) + ",50,30," + c.getRed() + "," + c.getGreen() + "," + c.getBlue();
        assertEquals(one, p.get_rectangles());

        on(() -> {
            drag(p.canvas, 100, 100, 120, 120);
            press(p.undo);
        });
        assertEquals(one, p.get_rectangles());
        on(() -> press(p.clear));
        assertEquals(empty, p.get_rectangles());
        on(() -> press(p.undo));
        assertEquals(empty, p.get_rectangles());
    }

    @Test(timeout = 10000)
    public void aClickStoresNothingAnUpwardDragIsStoredAsDrawnAndATinyCanvasPaints() throws Throwable {
        on(() -> {
            RectPanel.main(new String[0]);
            p = find(frame("RectPanel"), RectPanel.class);
            click(p.canvas, 30, 30);
            drag(p.canvas, 60, 50, 10, 20);
        });
        int h = p.canvas.size().height;
        // No colour was picked in this test, so the stored colour bytes are 255,255,255.
        assertTrue(p.get_rectangles().endsWith(":R10," + (h - 51) + ",50,30,255,255,255"));
        // Splitting on : leaves the D part plus one piece per entry, so exactly one rectangle was
        // kept.
        assertEquals(1, p.get_rectangles().split(":").length - 1);

        // under 4 pixels a side the grid step is 0; the paint must still end
        on(() -> p.canvas.resize(2, 2));
        paint(p.canvas);
    }
}
