/*
 * Exercises the drawing applet. A drag on its QbDrawImage adds a rectangle, the label shows its
 * region and colour, a ring pick recolours it, Submit Query prints the quoted description, and
 * Delete and Clear All remove objects. open keeps the drawing area in di for the tests' drags and
 * bounds reads.
 */
import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import jquery.CRect;
import mimenex.QbDrawImage;

import org.junit.After;
import org.junit.Test;

public class DPDrawAppletTest {
    DPDrawApplet a;
    QbDrawImage di;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    void open() throws Throwable {
        on(() -> new AppletHost(a = new DPDrawApplet(), new String[] {"SUBMIT_URL=http://localhost/query"}));
        di = a.rp.di;
    }

    /**
     * Copies the object's x, y, w and h into a Rectangle so that bounds can be compared with
     * equals.
     */
    Rectangle bounds(int i) {
        CRect r = (CRect) di.cobject(i);
        return new Rectangle(r.x, r.y, r.w, r.h);
    }

    @Test
    public void drawColourAndSubmitARectangle() throws Throwable {
        open();
        on(() -> drag(di, 20, 30, 120, 90));
        assertEquals(1, di.ncobjects());
        // The drag from 20,30 to 120,90 gives width 100 and height 60, and the new rectangle's
        // colour shows as 255,255,255.
        assertEquals("Selected Region: R(20,30)+(100,60),(255,255,255)", a.queryStringLabel.getText());

        on(() -> pickInRing(a.rp.picker));
        int c = ((CRect) di.cobject(0)).color;
        assertEquals(a.rp.picker.pick, c);
        String rgb = ((c >> 16) & 0xff) + "," + ((c >> 8) & 0xff) + "," + (c & 0xff);
        assertNotEquals("255,255,255", rgb);
        assertEquals("Selected Region: R(20,30)+(100,60),(" + rgb + ")", a.queryStringLabel.getText());

        Dimension d = di.size();
        // The quoted description is D with the drawing size, then R with x, y, w, h and the
        // colour, all inside =<"...">.
        assertEquals("showDocument _parent http://localhost/query?QbFeatureName=QbDrawFeatureClass"
                     + "&QbFeatureValue=description+3D+3C+22D" + d.width + "," + d.height
                     + ":R20,30,100,60," + rgb + "+22+3E\n",
                     out(() -> press(button(a, "Submit Query"))));

        on(() -> press(button(a, "Delete")));
        assertEquals(0, di.ncobjects());
        assertEquals("", a.queryStringLabel.getText());

        on(() -> {
            drag(di, 20, 30, 120, 90);
            drag(di, 200, 30, 260, 90);
        });
        assertEquals(2, di.ncobjects());
        on(() -> press(button(a, "Clear All")));
        assertEquals(0, di.ncobjects());
    }

    @Test
    public void aClickOnAHandleLeavesTheRectangleAndADragResizesIt() throws Throwable {
        open();
        on(() -> {
            drag(di, 20, 30, 120, 90);
            click(di, 123, 93);
        });
        // 123,93 lies three pixels past the corner at 120,90; a click with no movement leaves the
        // bounds as they were.
        assertEquals(new Rectangle(20, 30, 100, 60), bounds(0));
        on(() -> drag(di, 123, 93, 143, 83));
        // Dragging the handle by +20 in x and -10 in y turns 100 by 60 into 120 by 50.
        assertEquals(new Rectangle(20, 30, 120, 50), bounds(0));
    }

    @Test
    public void aDrawingAreaShrunkUnderTenPixelsPaintsAgainWhenRestored() throws Throwable {
        open();
        BufferedImage shot = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        on(() -> {
            // The rectangle drawn here covers 20..120 by 30..90, which is where the final pixel
            // check at 71,60 falls.
            drag(di, 20, 30, 120, 90);
            Rectangle size = di.bounds();
            di.resize(5, 5);
            paint(di);
            press(button(a, "Delete"));
            di.resize(size.width, size.height);
            di.paint(shot.getGraphics());
        });
        // the background, off the hatch lines, where the deleted rectangle was
        assertEquals(Color.darkGray.getRGB(), shot.getRGB(71, 60));
    }
}
