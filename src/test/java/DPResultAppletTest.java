/*
 * Opens the result applet with fixed URLs and three stub thumbnails. It checks that each entry of
 * the applet's Choice turns a thumbnail click into a showDocument call for _self, that Next and
 * Previous page through the slides, and that Help opens its frame. open appends any extra
 * parameters after PARAMS.
 */
import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Choice;
import java.awt.Component;

import qbic.ImageSlide;

import org.junit.After;
import org.junit.Test;

public class DPResultAppletTest {
    /**
     * V3_STRING lists the thumbnails and V1_STRING gives the item id of each, in the same order.
     */
    static final String[] PARAMS = {
        "SUBMIT_URL=http://localhost/query", "RETRIEVE_URL=http://localhost/retrieve",
        "META_URL=http://localhost/meta", "HTML_ROOT=/html/",
        "V3_STRING=../../stubs/red.gif,../../stubs/green.gif,../../stubs/blue.gif", "V1_STRING=11,12,13",
    };
    DPResultApplet a;

    void open(String... more) throws Throwable {
        String[] params = new String[PARAMS.length + more.length];
        System.arraycopy(PARAMS, 0, params, 0, PARAMS.length);
        System.arraycopy(more, 0, params, PARAMS.length, more.length);
        on(() -> new AppletHost(a = new DPResultApplet(), params));
    }

    @After
    public void close() throws Throwable {
        closeAll();
    }

    /** The thumbnails of the slides on show. */
    String slides() {
        ImageSlide s = find(a, ImageSlide.class);
        // When no slide is on show, this returns an empty string instead of failing.
        if (s == null) return "";
        String names = "";
        for (Component c : s.getParent().getComponents())
            names += ((ImageSlide) c).thumbnail.replace("../../stubs/", "") + " ";
        return names.trim();
    }

    @Test
    public void clickAThumbnailForEachAction() throws Throwable {
        open();
        assertEquals("red.gif green.gif blue.gif", slides());

        Choice choice = find(a, Choice.class);
        ImageSlide green = (ImageSlide) find(a, ImageSlide.class).getParent().getComponent(1);
        // Green is the second slide, so its item id is 12; the file value is HTML_ROOT joined to
        // its thumbnail path, then quoted.
        String file = "QbFeatureValue=file+3D+3Cclient,+22/html/../../stubs/green.gif+22+3E&DP_ItemID=12&DP_PartID=3";
        String[] expected = {
            "http://localhost/retrieve?DP_ItemID=12&DP_PartID=3",
            "http://localhost/meta?DP_ItemID=12",
            "http://localhost/query?QbFeatureName=QbColorFeatureClass&" + file,
            "http://localhost/query?QbFeatureName=QbColorHistogramFeatureClass&" + file,
            "http://localhost/query?QbFeatureName=QbDrawFeatureClass&" + file,
        };
        for (int i = 0; i < expected.length; i++) {
            // The loop index is copied because the lambda needs an effectively final value.
            int item = i;
            assertEquals(choice.getItem(i), "showDocument _self " + expected[i] + "\n", out(() -> {
                choice.select(item);
                click(green, 10, 10);
            }));
        }

        on(() -> press(button(a, "Help")));
        assertNotNull(frame("Qbic Query Page Help"));
    }

    @Test
    public void nextAndPreviousPageThroughTheThumbnails() throws Throwable {
        // At 300 by 200 two slides fit on a page, and Next on the last page keeps that page.
        open("WIDTH=300", "HEIGHT=200");
        assertEquals("red.gif green.gif", slides());
        on(() -> press(button(a, "Next")));
        assertEquals("blue.gif", slides());
        on(() -> press(button(a, "Next")));
        assertEquals("blue.gif", slides());
        on(() -> press(button(a, "Previous")));
        assertEquals("red.gif green.gif", slides());
    }

    @Test
    public void anEmptyMaxresultsGivesNoSlides() throws Throwable {
        // An empty MAXRESULTS leaves no slide on show even though three thumbnails are given.
        open("MAXRESULTS=");
        assertEquals("", slides());
    }
}
