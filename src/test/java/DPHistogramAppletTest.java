/*
 * Builds a two-slice histogram on the applet's bar with clicks, recolours one slice from the
 * picker, and checks the label, the printed Submit Query call and Clear.
 */
import static org.junit.Assert.*;
import static testkit.Ui.*;


import mimenex.QbHistogramWithPicker;

import org.junit.After;
import org.junit.Test;

public class DPHistogramAppletTest {
    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void buildColourAndSubmitAHistogram() throws Throwable {
        DPHistogramApplet a = new DPHistogramApplet();
        on(() -> {
            new AppletHost(a, new String[] {"SUBMIT_URL=http://localhost/query"});
            paint(a.rp.histogram);
        });
        QbHistogramWithPicker bar = a.rp.histogram;
        int w = bar.size().width;
        // Each click closes a slice at that x; with w = 500 the edges are 100 and 250, so the
        // slices are 20% and 30%.
        int x1 = w / 5, x2 = w / 2;
        on(() -> {
            click(bar, x1, 10);
            click(bar, x2, 10);
        });
        // The int cast truncates each percent, and each slice's text is (percent,r,g,b).
        String p1 = "(" + (int) ((double) x1 / w * 100) + ",";
        String p2 = "(" + (int) ((double) (x2 - x1) / w * 100) + ",";
        assertEquals(p1 + "255,255,255)," + p2 + "255,255,255)", a.queryStringLabel.getText());

        // the pick colours the last used slice
        on(() -> pickInRing(a.rp.picker));
        int c = a.rp.picker.pick;
        String data = p1 + "255,255,255)," + p2 + ((c >> 16) & 0xff) + "," + ((c >> 8) & 0xff) + "," + (c & 0xff) + ")";
        assertNotEquals(-1, c);
        assertEquals(data, a.queryStringLabel.getText());

        assertEquals("showDocument _parent http://localhost/query?QbFeatureName=QbColorHistogramFeatureClass"
                     + "&QbFeatureValue=histogram+3D+3C" + data + "+3E\n",
                     out(() -> press(button(a, "Submit Query"))));

        on(() -> press(button(a, "Clear")));
        // Clear empties both the panel's histogram data and the label.
        assertEquals("", a.rp.get_histogramData());
        assertEquals("", a.queryStringLabel.getText());
    }
}
