/*
 * Hosts SlidePanel and SlidePanelWithKey in a bare applet with BorderLayout and checks that the
 * same results page the same way in both. Three thumbnails fit on one page, ten split into eight
 * and two, and Next and Previous move between the pages. The header row, which is component 0 of
 * the panel, is read back as text to tell the two classes apart.
 */
import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;
import java.util.function.Function;

import qbic.ImageSlide;
import qbic.SlidePanel;
import qbic.SlidePanelWithKey;

import org.junit.After;
import org.junit.Test;

/** The slide browsers as an applet's panel, as a caller's applet would hold them. */
public class SlidePanelTest {
    SlidePanel panel;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    /** Thumbnails of the sample GIFs, taken round and round until there are n. */
    static Vector thumbnails(int n) {
        // With n = 10 this yields red, green, blue, yellow, red, green, blue, yellow, red, green.
        String[] colours = {"red", "green", "blue", "yellow"};
        Vector v = new Vector();
        for (int i = 0; i < n; i++) v.addElement("../../stubs/" + colours[i % 4] + ".gif");
        return v;
    }

    String slides() {
        String names = "";
        for (Component c : find(panel, ImageSlide.class).getParent().getComponents())
            names += ((ImageSlide) c).thumbnail.replace("../../stubs/", "").replace(".gif", "") + " ";
        return names.trim();
    }

    String header() {
        String s = "";
        for (Component c : ((Container) panel.getComponent(0)).getComponents()) {
            // Labels and buttons add their text and a text field adds the word key, each followed
            // by '|'.
            if (c instanceof Label) s += ((Label) c).getText() + "|";
            if (c instanceof Button) s += ((Button) c).getLabel() + "|";
            if (c instanceof TextField) s += "key|";
        }
        return s;
    }

    /**
     * make builds the panel from the hosting applet, so both constructors fit, as SlidePanel::new
     * and SlidePanelWithKey::new.
     */
    void browse(Function<Applet, SlidePanel> make, String header) throws Throwable {
        on(() -> new AppletHost(new Applet() {
            public void init() {
                setLayout(new BorderLayout());
                add("Center", panel = make.apply(this));
            }
        }, new String[0]));
        on(() -> panel.setResults(thumbnails(3)));
        assertEquals("red green blue", slides());
        assertEquals(header, header());
        ImageSlide first = find(panel, ImageSlide.class);
        Component browser = first.getParent();
        // The first slide must have a nonzero size and the browser must sit below the header,
        // which shows the panel has been laid out.
        assertTrue(first.size().width > 0 && first.size().height > 0);
        assertTrue(browser.location().y >= panel.getComponent(0).size().height);

        on(() -> panel.setResults(thumbnails(10)));
        assertEquals("red green blue yellow red green blue yellow", slides());
        on(() -> press(button(panel, "Next")));
        // The second page holds the two thumbnails left over after the first eight.
        assertEquals("red green", slides());
        on(() -> press(button(panel, "Previous")));
        assertEquals("red green blue yellow red green blue yellow", slides());
    }

    @Test
    public void slidePanelPagesThroughTheThumbnails() throws Throwable {
        browse(SlidePanel::new, "showing match 1 through 3|Previous|Next|");
    }

    @Test
    public void slidePanelWithKeyPagesThroughTheThumbnails() throws Throwable {
        browse(SlidePanelWithKey::new, "Keywords:|key|Previous|Next|");
    }

    @Test
    public void nextShowsTheFirstPageWhenResultsCameBeforeLayout() throws Throwable {
        on(() -> new AppletHost(new Applet() {
            public void init() {
                setLayout(new BorderLayout());
                add("Center", panel = new SlidePanel(this));
                // setResults runs inside init, before the frame has laid the panel out.
                panel.setResults(thumbnails(3));
            }
        }, new String[0]));
        // No slide is shown until Next is pressed, and Next then brings up the first page.
        assertNull(find(panel, ImageSlide.class));
        on(() -> press(button(panel, "Next")));
        assertEquals("red green blue", slides());
    }
}
