/*
 * Shows a ColorHistogram in a 500 by 100 frame and checks its slices through cwidths, each a
 * fraction of the bar's width w. Clicks add slices, up to five, and a drag on a slice's right edge
 * moves that edge.
 */
package jquery;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;

import org.junit.After;
import org.junit.Test;

public class ColorHistogramTest {
    ColorHistogram h = new ColorHistogram();
    int w;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    /** As main shows it. */
    void open() throws Throwable {
        on(() -> {
            Frame f = new Frame("test");
            f.setLayout(new BorderLayout());
            h.frame = f;
            f.add("Center", h);
            f.pack();
            f.resize(500, 100);
            f.show();
            paint(h);
        });
        w = h.size().width;
    }

    int slices() {
        // Slices are counted up to the first zero colour, capped at MAXCOLORS.
        int n = 0;
        while (n < ColorHistogram.MAXCOLORS && h.colors[n] != 0) n++;
        return n;
    }

    @Test
    public void clicksAddSlicesAndADragOnAnEdgeResizesOne() throws Throwable {
        open();
        on(() -> {
            click(h, 100, 10);
            click(h, 250, 10);
        });
        assertEquals(2, slices());
        assertEquals(100.0 / w, h.cwidths[0], 1e-9);
        // Each click ends a slice at its x, so the second slice spans 100 to 250.
        assertEquals(150.0 / w, h.cwidths[1], 1e-9);

        on(() -> drag(h, 101, 10, 130, 10));
        assertEquals(130.0 / w, h.cwidths[0], 1e-9);
        // The first edge moves to 130 and the second slice keeps its width.
        assertEquals(150.0 / w, h.cwidths[1], 1e-9);
    }

    @Test
    public void atMostFiveSlices() throws Throwable {
        open();
        on(() -> {
            for (int x = 50; x <= 300; x += 50) click(h, x, 10);
        });
        assertEquals(5, slices());
        // The sixth click, at 300, adds nothing, and the fifth slice spans 200 to 250.
        assertEquals(50.0 / w, h.cwidths[4], 1e-9);

        // the edge of the fifth slice follows each drag
        on(() -> {
            drag(h, 250, 10, 280, 10);
            drag(h, 280, 10, 300, 10);
        });
        // After both drags the fifth edge is at 300, giving a width of 300 - 200.
        assertEquals(100.0 / w, h.cwidths[4], 1e-9);
    }

    @Test
    public void aSliceDraggedUnderThreePixelsIsDropped() throws Throwable {
        open();
        on(() -> {
            click(h, 100, 10);
            click(h, 250, 10);
        });
        int second = h.colors[1];
        on(() -> drag(h, 100, 10, 1, 10));
        assertEquals(1, slices());
        assertEquals(second, h.colors[0]);
        // The first slice, dragged below three pixels, is dropped, and the second moves into its
        // place unchanged.
        assertEquals(150.0 / w, h.cwidths[0], 1e-9);
    }
}
