/*
 * Drives a RectangleMove with raw events drawn onto an image, and checks
 * PolygonUtil.rectangle_grow_to and Stack.clear directly, without showing a window.
 */
package jquery;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The parts DrawImage draws and keeps its objects with. */
public class DrawPartsTest {
    @Test
    public void aMoveDraggedPastTheLeftEdgeErasesEachOutline() {
        Canvas target = new Canvas();
        target.resize(200, 200);
        BufferedImage shot = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = shot.getGraphics();
        RectangleMove move = new RectangleMove(new Rectangle(50, 50, 20, 20));
        // Each pair is an event id and an x, while y stays at 60.
        int[][] events = {{Event.MOUSE_DOWN, 60}, {Event.MOUSE_DRAG, -5}, {Event.MOUSE_DRAG, 30}, {Event.MOUSE_UP, 30}};
        for (int[] e : events)
            move.call(g, new Event(target, 0, e[0], e[1], 60, 0, 0));
        // The move equals the up's x less the down's: 50 + 30 - 60 = 20.
        assertEquals(20, move.r.x);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                assertEquals("outline left at " + x + "," + y, 0xff000000, shot.getRGB(x, y));
    }

    @Test
    public void growingTowardARectangleFurtherUpAndLeftKeepsTheFarEdges() {
        Rectangle r = new Rectangle(10, 10, 10, 10);
        PolygonUtil.rectangle_grow_to(r, new Rectangle(0, 5, 5, 5));
        // The union runs from 0,5 to the first rectangle's far corner at 20,20, giving 20 by 15.
        assertEquals(new Rectangle(0, 5, 20, 15), r);
    }

    @Test
    public void aStackClearsBeforeItsFirstPush() {
        Stack s = new Stack();
        s.clear();
        assertTrue(s.empty());
    }
}
