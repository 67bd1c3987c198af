/*
 * Checks that a picker given a label writes each pick there. It is shown at 192 pixels beside the
 * label and its ring is clicked, so the label must then read the picked pixel's three bytes as <r,
 * g, b>.
 */
package mimenex;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Frame;
import java.awt.Label;

import org.junit.After;
import org.junit.Test;

public class QbColorPickerTest {
    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void aPickerWithALabelShowsThePickThere() throws Throwable {
        Label label = new Label("                ");
        QbColorPicker cp = new QbColorPicker(label);
        on(() -> {
            Frame f = new Frame("Test");
            f.add("North", label);
            showPicker(f, cp, 192);
            pickInRing(cp);
        });
        int p = cp.get_pixelData();
        // For a pixel of 0x00fc0202 the expected text is <252, 2, 2>.
        assertEquals("<" + ((p >> 16) & 0xff) + ", " + ((p >> 8) & 0xff) + ", " + (p & 0xff) + ">", label.getText());
    }
}
