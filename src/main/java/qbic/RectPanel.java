/*
 * Rectangle-drawing panel: a RectCanvas on the left, and on the right a colour picker, a swatch, a
 * label showing the chosen colour's red, green and blue values, and Clear and Undo buttons. action
 * passes the picked colour to the swatch, the canvas and the label, and forwards Clear and Undo to
 * the canvas. get_rectangles hands the canvas's text description to callers that hold only the
 * panel.
 */
package qbic;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;

import layout.HPanelInset;
import layout.Spacer;
import layout.VPanel;

// **************************************************************************
// * RectPanel
// **************************************************************************

public class RectPanel extends HPanelInset {
    RectCanvas canvas;
    ColorIndicator indicator;
    Label colorId;
    VPanel buttons;
    ColorPicker picker;
    Button clear, undo;

    // **********************************************************************
    // Constructor
    // **********************************************************************

    public RectPanel() {
        add(canvas = new RectCanvas(), 1.0);
        add(new Spacer(5, 0), 0.0);
        buttons = new VPanel();
        buttons.add(picker = new ColorPicker(), 0.0);
        picker.resize(100, 100);
        buttons.add(new Spacer(0, 5), 0.0);
        buttons.add(indicator = new ColorIndicator(), 0.0);
        indicator.resize(30, 30);
        buttons.add(colorId = new Label(), 0.0);
        buttons.add(new Spacer(0, 5), 1.0);
        buttons.add(clear = new Button("Clear"), 0.0);
        buttons.add(new Spacer(0, 5), 0.0);
        buttons.add(undo = new Button("Undo"), 0.0);
        add(buttons, 0.0);
    }

    // **********************************************************************
    // Events
    // **********************************************************************

    public boolean action(Event evt, Object arg) {
        if (evt.target == picker) {
            Color color = (Color) arg;
            indicator.setColor(color);
            canvas.setColor(color);
            // Shows the components as plain decimals separated by spaces; pure red appears as "255
            // 0 0".
            colorId.setText("" + color.getRed() + " " + color.getGreen() + " " + color.getBlue());
            return true;
        }
        if (evt.target == clear) {
            canvas.clear();
            return true;
        }
        if (evt.target == undo) {
            canvas.undo();
            return true;
        }
        return false;
    }

    // ************************************************************************
    // Getting
    // ************************************************************************

    public String get_rectangles() {
        return canvas.get_rectangles();
    }

    // ************************************************************************
    // Test main
    // ************************************************************************

    public static void main(String argv[]) {
        Frame f = new Frame("RectPanel");
        f.resize(400, 300);
        f.setLayout(new BorderLayout());
        f.add("Center", new RectPanel());
        f.show();
    }
}
