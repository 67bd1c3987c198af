/*
 * Lets the user drag out filled rectangles over a grid that splits the surface into quarters, and
 * turns them into a text description. While dragging, a rubber-band outline is drawn in XOR mode,
 * so drawing the same outline again erases it without a full repaint. A release stores the
 * normalised rectangle and the current colour in fixed arrays of 1000 entries, with nrects as the
 * fill count shared by paint, undo, clear and get_rectangles.
 */
package qbic;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

// **************************************************************************
// * RectCanvas
// **************************************************************************

public class RectCanvas extends Canvas {

    public Color bg = new Color(0x404040);
    public Color grid_color = new Color(0x000000);
    Color current = new Color(0xFFFFFF);
    int w = -1, h;
    int nrects;
    Rectangle rects[] = new Rectangle[1000];
    int rcolors[] = new int[1000];

    public RectCanvas() {
    }

    public RectCanvas(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public void setColor(Color c) {
        current = c;
    }

    public void clear() {
        // Only the count is reset; old entries stay in the arrays until new rectangles overwrite
        // them.
        nrects = 0;
        repaint();
    }

    public void undo() {
        if (nrects < 1) return;
        rects[--nrects] = null;
        repaint();
    }

    /**
     * x0, y0 is the press point and x1, y1 the latest drag point; x1 of -1 means no drag has
     * happened since the press.
     */
    int x0 = -1, y0, x1 = -1, y1;
    Graphics g_xor;

    public boolean mouseDown(Event evt, int x, int y) {
        if (x < 0) return false;
        if (g_xor == null) {
            g_xor = getGraphics();
            // XOR mode lets one drawRect call both show and hide the same outline.
            g_xor.setXORMode(new Color(0xBF7F3F));
        }
        x0 = x;
        y0 = y;
        x1 = -1;
        return true;
    }

    public boolean mouseDrag(Event evt, int x, int y) {
        if (x < 0) return false;
        // Erases the previous outline by drawing it again, then draws the new one.
        if (x1 >= 0) {
            g_xor.drawRect(x0, y0, x1 - x0, y1 - y0);
        }
        x1 = x;
        y1 = y;
        g_xor.drawRect(x0, y0, x1 - x0, y1 - y0);
        return true;
    }

    public boolean mouseUp(Event evt, int x, int y) {
        // When all 1000 slots are used, further releases are ignored.
        if (nrects >= rects.length) return false;
        if (x < 0) return false;
        // A click without a drag stores nothing.
        if (x1 < 0) return true;
        g_xor.drawRect(x0, y0, x1 - x0, y1 - y0);
        // min and abs give a positive size in any drag direction; dragging from (50,80) to (20,30)
        // stores x 20, y 30, width 30, height 50.
        rects[nrects] = new Rectangle(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
        rcolors[nrects] = current.getRGB();
        nrects++;
        repaint();
        x0 = -1;
        x1 = -1;
        return true;
    }

    public void paint(Graphics g) {
        g.setColor(bg);
        g.fillRect(-10000, -10000, 20000, 20000);
        g.setColor(grid_color);
        Dimension d = size();
        // Lines sit half a step in from the edges; a width of 400 gives a step of 100 and lines at
        // 50, 150, 250 and 350. The max with 1 keeps the loop moving on a very small surface.
        int step = Math.max(1, d.width / 4);
        for (int i = step / 2; i < d.width; i += step) {
            g.drawLine(i, -10000, i, 10000);
        }
        step = Math.max(1, d.height / 4);
        for (int i = step / 2; i < d.height; i += step) {
            g.drawLine(-10000, i, 10000, i);
        }
        // Rectangles are filled in the order drawn, so later ones cover earlier ones.
        for (int i = 0; i < nrects; i++) {
            g.setColor(new Color(rcolors[i]));
            Rectangle r = rects[i];
            g.fillRect(r.x, r.y, r.width, r.height);
        }
    }

    // ************************************************************************
    // Getting
    // ************************************************************************

    public String get_rectangles() {
        StringBuffer sb = new StringBuffer();
        Dimension d = size();
        // The output is "D<width>,<height>" followed by ":R<x>,<y>,<w>,<h>,<r>,<g>,<b>" for each
        // rectangle; the D prefix means the length test is true every time, so every R entry
        // follows a colon.
        sb.append("D" + d.width + "," + d.height);
        for (int i = 0; i < nrects; i++) {
            if (sb.length() > 0) sb.append(":");
            // -- extract the color info...
            int rcolor = rcolors[i];
            int rr = (rcolor & 0xFF0000) >> 16;
            int rg = (rcolor & 0xFF00) >> 8;
            int rb = rcolor & 0xFF;
            // -- invert the coordinates...
            Rectangle r = rects[i];
            int rx = r.x;
            // Flips y so the origin is at the bottom-left; on a 300-pixel-high surface a rectangle
            // at y 30 with height 50 becomes 300 - 80 - 1 = 219.
            int ry = (d.height - (r.y + r.height) - 1);
            int rw = r.width;
            int rh = r.height;
            // -- accumulate...
            sb.append("R" + rx + "," + ry + "," + rw + "," + rh + "," + rr + "," + rg + "," + rb);
        }
        return sb.toString();
    }

    // ************************************************************************
    // Test main
    // ************************************************************************

    public static void main(String args[]) {
        Frame f = new Frame("RectCanvas");
        f.resize(400, 300);
        f.setLayout(new BorderLayout());
        f.add("Center", new RectCanvas(400, 300));
        f.show();
    }
}
