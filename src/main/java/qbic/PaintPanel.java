/*
 * Paint tool panel: a PaintCanvas on the left, and on the right a column with a colour picker, a
 * swatch showing the chosen colour, an eraser checkbox, and Clear and Test buttons. action routes
 * each control's event to the canvas. Picking a colour also switches the eraser off, and Test
 * writes the canvas image to test.ppm in the working directory.
 */
package qbic;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.PrintStream;

import layout.HPanelInset;
import layout.Spacer;
import layout.VPanel;

// **************************************************************************
// * PaintPanel
// **************************************************************************

public class PaintPanel extends HPanelInset {
    PaintCanvas canvas;
    ColorIndicator indicator;
    VPanel buttons;
    ColorPicker picker;
    Button clear;
    Checkbox eraser;
    Button debug_save;

    // **********************************************************************
    // Constructor
    // **********************************************************************

    public PaintPanel() {
        add(canvas = new PaintCanvas(), 1.0);
        // The brush here is larger than the canvas default of 20.
        canvas.setRadius(30);
        add(new Spacer(5, 0), 0.0);
        buttons = new VPanel();
        buttons.add(picker = new ColorPicker(), 0.0);
        picker.resize(75, 75);
        buttons.add(new Spacer(0, 5), 0.0);
        buttons.add(indicator = new ColorIndicator(), 0.0);
        indicator.resize(20, 20);
        // This spacer is the only item in the column added with 1.0 instead of 0.0.
        buttons.add(new Spacer(0, 5), 1.0);
        buttons.add(eraser = new Checkbox("Use Eraser"), 0.0);
        buttons.add(clear = new Button("Clear"), 0.0);
        buttons.add(debug_save = new Button("Test"), 0.0);
        add(buttons, 0.0);
    }

    // **********************************************************************
    // Events
    // **********************************************************************

    public boolean action(Event evt, Object arg) {
        if (evt.target == picker) {
            // Picking a colour leaves eraser mode: the checkbox is unticked and the canvas is set
            // from the checkbox state so the two stay in step.
            eraser.setState(false);
            canvas.setEraser(eraser.getState());
            indicator.setColor((Color) arg);
            canvas.setColor((Color) arg);
            return true;
        }
        if (evt.target == clear) {
            canvas.clear();
            return true;
        }
        if (evt.target == eraser) {
            canvas.setEraser(eraser.getState());
            return true;
        }
        if (evt.target == debug_save) {
            try {
                // A relative path, so the file lands in the process's current directory and
                // replaces any earlier test.ppm.
                PrintStream ps = new PrintStream(new FileOutputStream("test.ppm"));
                canvas.writePPM(ps, 1);
                ps.close();
            } catch (Throwable t) {
                // Any failure while writing becomes an Error carrying only the original
                // exception's text.
                throw new Error("" + t);
            }
            return true;
        }
        return false;
    }

    // **********************************************************************
    // Test main
    // **********************************************************************

    public static void main(String argv[]) {
        Frame f = new Frame("PaintPanel");
        f.resize(400, 300);
        f.setLayout(new BorderLayout());
        f.add("Center", new PaintPanel());
        f.show();
    }
}
