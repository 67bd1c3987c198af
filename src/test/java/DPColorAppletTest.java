/*
 * Drives the colour applet in a host through testkit.Ui. Typed RGB fields and Refresh set the
 * picker, a ring click writes the pick back to the fields, Submit prints the showDocument call
 * with the colour quoted into the query, and Help opens a frame. Each test opens a fresh applet,
 * and close shuts every window after it.
 */
import static org.junit.Assert.*;
import static testkit.Ui.*;


import org.junit.After;
import org.junit.Test;

public class DPColorAppletTest {
    DPColorApplet a;

    void open(String... params) throws Throwable {
        on(() -> new AppletHost(a = new DPColorApplet(), params));
    }

    @After
    public void close() throws Throwable {
        closeAll();
    }

    void refresh(String r, String g, String b) throws Throwable {
        on(() -> {
            a.RTextField.setText(r);
            a.GTextField.setText(g);
            a.BTextField.setText(b);
            press(button(a, "Refresh"));
        });
    }

    @Test
    public void pickAColourAndSubmitIt() throws Throwable {
        open("SUBMIT_URL=http://localhost/query");
        refresh("10", "20", "30");
        // 10, 20 and 30 are 0x0a, 0x14 and 0x1e, packed below an opaque alpha byte.
        assertEquals(0xff0a141e, a.rp.pick);

        // a click in the hue ring: the fields follow the pick
        on(() -> pickInRing(a.rp));
        int p = a.rp.pick;
        assertNotEquals(0xff0a141e, p);
        assertEquals("" + ((p >> 16) & 0xff), a.RTextField.getText());
        assertEquals("" + ((p >> 8) & 0xff), a.GTextField.getText());
        assertEquals("" + (p & 0xff), a.BTextField.getText());

        refresh("255", "128", "0");
        // The quoted value reads color=<255,128,0>, with '+' and two hex digits standing for '=',
        // '<' and '>'; with no TARGET the document opens in _parent.
        assertEquals("showDocument _parent http://localhost/query?QbFeatureName=QbColorFeatureClass"
                     + "&QbFeatureValue=color+3D+3C255,128,0+3E\n",
                     out(() -> press(button(a, "Submit"))));

        on(() -> press(button(a, "Help")));
        assertNotNull(frame("Qbic Color Picker Help"));
    }

    @Test
    public void submitOpensInTheGivenTarget() throws Throwable {
        open("SUBMIT_URL=http://localhost/query", "TARGET=results");
        assertTrue(out(() -> press(button(a, "Submit")))
                   .startsWith("showDocument results http://localhost/query?"));
    }

    @Test
    public void aValueOutsideTheRangeLeavesThePicker() throws Throwable {
        open("SUBMIT_URL=http://localhost/query");
        refresh("10", "20", "30");
        // 256 and then -1 fall outside 0..255, so the pick stays at the colour the first refresh
        // set.
        refresh("10", "256", "30");
        assertEquals(0xff0a141e, a.rp.pick);
        refresh("-1", "20", "30");
        assertEquals(0xff0a141e, a.rp.pick);
    }
}
