package draw;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

public class DrawTest {
    Draw draw;

    /** As Draw.main builds the window. */
    void open() throws Throwable {
        on(() -> {
            ExitFrame f = new ExitFrame("Query");
            f.setLayout(new BorderLayout());
            f.add("Center", draw = new Draw());
            f.pack();
            f.resize(700, 500);
            f.show();
        });
    }

    @After
    public void close() throws Throwable {
        closeAll();
    }

    CRect only_rect() {
        assertEquals(1, draw.qi.ncobjects());
        return (CRect) draw.qi.cobject(0);
    }

    @Test
    public void drawColourResizeAndDeleteARectangle() throws Throwable {
        open();
        Properties ps = draw.ps;
        // the side panel: picker, Delete, Send to Back, Bring to Front, one under another
        Component[] c = ps.getComponents();
        assertEquals(4, c.length);
        assertSame(ps.picker, c[0]);
        assertEquals(80, c[0].size().height);
        for (int i = 0; i < c.length; i++) {
            assertEquals(0, c[i].location().x);
            assertEquals(ps.size().width, c[i].size().width);
            if (i > 0) assertEquals(c[i-1].location().y + c[i-1].size().height + 3, c[i].location().y);
        }
        assertEquals("Delete", ((CButton) c[1]).getLabel());

        on(() -> drag(draw.qi, 100, 100, 160, 140));
        CRect r = only_rect();
        assertEquals(new Rectangle(100, 100, 60, 40), new Rectangle(r.x, r.y, r.w, r.h));

        // a click in the ring of the side panel's picker picks a red shade for the selected one
        on(() -> pickInRing(ps.picker));
        assertEquals(ps.picker.pick, 0xff000000 | r.color);
        int h = draw.qi.size().height;
        assertEquals("D" + draw.qi.size().width + "," + h + ":R100," + (h - 141) + ",60,40,"
                     + ((r.color >> 16) & 0xff) + "," + ((r.color >> 8) & 0xff) + "," + (r.color & 0xff),
                     draw.get_rectangles());
        assertTrue(((r.color >> 16) & 0xff) > ((r.color >> 8) & 0xff));

        // press and release on the south-east handle: no change; a drag on it resizes
        on(() -> click(draw.qi, 163, 143));
        assertEquals(new Rectangle(100, 100, 60, 40), new Rectangle(r.x, r.y, r.w, r.h));
        on(() -> drag(draw.qi, 163, 143, 183, 153));
        assertEquals(new Rectangle(100, 100, 80, 50), new Rectangle(r.x, r.y, r.w, r.h));

        on(() -> press(c[1]));
        assertEquals(0, draw.qi.ncobjects());
        assertEquals("D" + draw.qi.size().width + "," + h, draw.get_rectangles());
    }
}
