/*
 * Builds the Draw window and drives it. Rectangles are drawn by dragging on qi, coloured from the
 * side panel's picker, resized by a handle and deleted, while get_rectangles gives their text
 * form. Other tests cover repainting after a tiny resize, the single query from
 * QImage_submit_qbic, a Properties panel wired to a QImage by hand, and clearing an empty Stack.
 */
package draw;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.PrintStream;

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

    /**
     * Fails unless qi holds exactly one object, then returns that object as a CRect.
     */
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
            // Each component starts 3 pixels below the bottom of the one before it.
            if (i > 0) assertEquals(c[i-1].location().y + c[i-1].size().height + 3, c[i].location().y);
        }
        assertEquals("Delete", ((CButton) c[1]).getLabel());

        on(() -> drag(draw.qi, 100, 100, 160, 140));
        CRect r = only_rect();
        // Dragging from 100,100 to 160,140 gives a rectangle 60 by 40.
        assertEquals(new Rectangle(100, 100, 60, 40), new Rectangle(r.x, r.y, r.w, r.h));

        // a click in the ring of the side panel's picker picks a red shade for the selected one
        on(() -> pickInRing(ps.picker));
        // The alpha byte is set on the rectangle's colour before comparing, so only the RGB bits
        // have to match.
        assertEquals(ps.picker.pick, 0xff000000 | r.color);
        int h = draw.qi.size().height;
        // The y in the text counts from the bottom, as h minus 141, which is the bottom edge 140
        // plus one; with h = 470 that is 329.
        assertEquals("D" + draw.qi.size().width + "," + h + ":R100," + (h - 141) + ",60,40,"
                     + ((r.color >> 16) & 0xff) + "," + ((r.color >> 8) & 0xff) + "," + (r.color & 0xff),
                     draw.get_rectangles());
        assertTrue(((r.color >> 16) & 0xff) > ((r.color >> 8) & 0xff));

        // press and release on the south-east handle: no change; a drag on it resizes
        on(() -> click(draw.qi, 163, 143));
        assertEquals(new Rectangle(100, 100, 60, 40), new Rectangle(r.x, r.y, r.w, r.h));
        on(() -> drag(draw.qi, 163, 143, 183, 153));
        // Dragging adds 20 and 10, so 60 by 40 becomes 80 by 50.
        assertEquals(new Rectangle(100, 100, 80, 50), new Rectangle(r.x, r.y, r.w, r.h));

        on(() -> press(c[1]));
        assertEquals(0, draw.qi.ncobjects());
        // With no objects, only the size part after D is left.
        assertEquals("D" + draw.qi.size().width + "," + h, draw.get_rectangles());
    }

    @Test
    public void aCanvasShrunkUnderTenPixelsPaintsAgainWhenRestored() throws Throwable {
        open();
        BufferedImage shot = new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB);
        on(() -> {
            // The rectangle covers 100..160 by 100..140, which is where the final pixel check at
            // 131,120 falls.
            drag(draw.qi, 100, 100, 160, 140);
            Rectangle size = draw.qi.bounds();
            draw.qi.resize(5, 5);
            paint(draw.qi);
            press(draw.ps.getComponent(1));   // Delete
            draw.qi.resize(size.width, size.height);
            draw.qi.paint(shot.getGraphics());
        });
        // the background, off the hatch lines, where the deleted rectangle was
        assertEquals(Color.darkGray.getRGB(), shot.getRGB(131, 120));
    }

    /** What the submitter prints; it reports on standard error. */
    static String submitted(Callback submit) throws Throwable {
        // Standard error is pointed at standard output for the call so that out captures the
        // submitter's report, then it is set back.
        return out(() -> {
            PrintStream saved = System.err;
            System.setErr(System.out);
            submit.call();
            System.setErr(saved);
        });
    }

    @Test
    public void theQbicSubmitterBuildsOneQueryOfAllObjects() throws Throwable {
        open();
        Callback submit = new QImage_submit_qbic(draw.qi);
        // split with limit -1 keeps trailing pieces, so the piece count minus one is the number of
        // showDocument calls; there is one even with no objects.
        assertEquals(1, submitted(submit).split("showDocument ", -1).length - 1);

        int w = draw.qi.size().width, h = draw.qi.size().height;
        on(() -> {
            drag(draw.qi, 10, 10, 50, 50);
            // The second rectangle sits 10 to 50 pixels in from the far corner.
            drag(draw.qi, w - 50, h - 50, w - 10, h - 10);
        });
        String[] shown = submitted(submit).split("showDocument ", -1);
        assertEquals(2, shown.length);
        // both white rectangles, in palette colour 224, in the one grid
        assertTrue(shown[1].contains("drawGrid0-0=224&"));
        assertTrue(shown[1].contains("drawGrid11-8=224&"));
    }

    @Test
    public void aDeletedObjectTakesNoRange() throws Throwable {
        QImage qi = new QImage();
        // The panel and the image are given references to each other by hand.
        Properties ps = new Properties(qi);
        qi.properties = ps;
        ps.observer = qi;
        on(() -> {
            Frame f = new Frame("Query");
            f.setLayout(new BorderLayout());
            f.add("Center", qi);
            f.add("East", ps);
            f.resize(700, 500);
            f.show();
            Checkbox color = (Checkbox) ps.getComponent(0), range = (Checkbox) ps.getComponent(2);
            color.setState(true);
            // Setting the state alone sends no event, so press delivers the change to the panel.
            press(color);
            drag(qi, 20, 20, 80, 80);
            qi.delete_selected();
            range.setState(true);
            press(range);
            // A range drag after the deletion must neither bring back nor select the deleted
            // rectangle.
            drag(qi, 10, 10, 100, 100);
        });
        assertEquals(0, qi.ncobjects());
        assertNull(qi.selected);
    }

    @Test
    public void aStackClearsBeforeItsFirstPush() {
        Stack s = new Stack();
        // clear on a Stack that has never had a push must leave it empty.
        s.clear();
        assertTrue(s.empty());
    }
}
