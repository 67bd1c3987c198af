/*
 * Freehand painting surface that stamps a filled circle of the current radius at each press or
 * drag point. Every stamp goes to three places: the screen, an off-screen colour image, and an
 * off-screen mask image that is white where paint was laid and black where it was erased or
 * cleared. Both off-screen images are created lazily by the first paint or drag, and that first
 * allocation also clears them. paint restores the screen from the colour image, and writePPM saves
 * that same image as a plain-text PPM.
 */
package qbic;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.io.PrintStream;

// **************************************************************************
// * PaintCanvas
// **************************************************************************

public class PaintCanvas extends Canvas {

    public Color bg = new Color(0x404040);
    int radius = 20;
    boolean eraser = false;
    Color current = new Color(0xFFFFFF);
    Image back_color, back_alpha;
    /**
     * w of -1 means no size was given, so allocate takes the size from the component at the time
     * of first use.
     */
    int w = -1, h;

    public PaintCanvas() {
    }

    public PaintCanvas(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public void setColor(Color c) {
        current = c;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setEraser(boolean b) {
        eraser = b;
    }

    boolean allocate() {
        // Returns true only on the call that creates the images; callers use that to clear them
        // once.
        if (back_color != null) return false;
        if (w < 0) {
            Dimension d = size();
            w = d.width;
            h = d.height;
        }
        back_color = createImage(w, h);
        back_alpha = createImage(w, h);
        return true;
    }

    void draw(int x, int y, Color color, Color alpha) {
        Graphics g = getGraphics();
        Graphics back_g = back_color.getGraphics();
        Graphics back_a = back_alpha.getGraphics();
        g.setColor(color);
        // A diameter of 2*radius+1 centres the circle on the pointer pixel, with radius pixels on
        // each side.
        g.fillOval(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1);
        back_g.setColor(color);
        back_g.fillOval(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1);
        back_a.setColor(alpha);
        back_a.fillOval(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1);
        g.dispose();
        back_g.dispose();
        back_a.dispose();
    }

    public boolean mouseDown(Event evt, int x, int y) {
        return mouseDrag(evt, x, y);
    }

    public boolean mouseDrag(Event evt, int x, int y) {
        if (allocate()) clear();
        // Erasing paints the background colour and marks the mask black, the same values clear
        // uses, so erased areas match untouched ones.
        if (eraser) draw(x, y, bg, Color.black);
        else draw(x, y, current, Color.white);
        return true;
    }

    public void clear() {
        Graphics g = getGraphics();
        Graphics back_a = back_alpha.getGraphics();
        Graphics back_c = back_color.getGraphics();
        g.setColor(bg);
        // The oversized rectangle covers the whole surface whatever its size, with no need to
        // query it.
        g.fillRect(-10000, -10000, 20000, 20000);
        back_c.setColor(bg);
        back_c.fillRect(-10000, -10000, 20000, 20000);
        back_a.setColor(Color.black);
        back_a.fillRect(-10000, -10000, 20000, 20000);
        g.dispose();
        back_c.dispose();
        back_a.dispose();
    }

    public void paint(Graphics g) {
        if (allocate()) clear();
        g.drawImage(back_color, 0, 0, this);
    }

    // ************************************************************************
    // writePPM
    // ************************************************************************

    public void writePPM(PrintStream stream, int version) {
        // The loop reads the pixels as a row-major array of packed RGB ints, with p counting one
        // entry per pixel across all rows.
        ColorMemoryImage mem_color = new ColorMemoryImage(back_color.getSource());
        int xres = mem_color.width, yres = mem_color.height;
        int data[] = mem_color.image;
        // Plain PPM: "P3", then width, height and the maximum value 255, then one pixel per line
        // as decimal red, green and blue; the colour 0x404040 is written as "64 64 64".
        stream.println("P3");
        stream.println("" + xres + " " + yres + " 255");
        for (int y = 0, p = 0; y < yres; y++) {
            for (int x = 0; x < xres; p++, x++) {
                int rgb = data[p];
                stream.println("" + ((rgb >> 16) & 0xFF) + " " + ((rgb >> 8) & 0xFF) + " " + (rgb & 0xFF));
            }
        }
    }

    // ************************************************************************
    // Test main
    // ************************************************************************

    public static void main(String args[]) {
        Frame f = new Frame("PaintCanvas");
        f.resize(400, 300);
        f.setLayout(new BorderLayout());
        f.add("Center", new PaintCanvas(400, 300));
        f.show();
    }
}
