/*
 * Sets the fields of a SubmitPost directly and checks the text that query prints for a host
 * applet: the built URL, then a showDocument call with the TESTING target.
 */
import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.applet.Applet;

import qbic.SubmitPost;

import org.junit.After;
import org.junit.Test;

public class SubmitPostTest {
    @After
    public void close() throws Throwable {
        closeAll();
    }

    @Test
    public void queryHandsTheFeatureURLToTheBrowser() throws Throwable {
        SubmitPost sp = new SubmitPost();
        sp.submit_url = "http://localhost/query";
        sp.QbFeatureName = "QbColorFeatureClass";
        sp.QbFeatureValue = "color+3D+3C1,2,3+3E";
        String url = "http://localhost/query?QbFeatureName=QbColorFeatureClass&QbFeatureValue=color+3D+3C1,2,3+3E";
        AppletHost[] browser = new AppletHost[1];
        on(() -> browser[0] = new AppletHost(new Applet(), new String[0]));
        // The URL is submit_url followed by QbFeatureName and QbFeatureValue as query parameters.
        assertEquals("URL: " + url + "\nshowDocument TESTING " + url + "\n", out(() -> sp.query(browser[0])));

        // a name without a value; after reset, the submit URL alone
        sp.QbFeatureValue = null;
        assertTrue(out(() -> sp.query(browser[0])).endsWith(" http://localhost/query?QbFeatureName=QbColorFeatureClass\n"));
        sp.reset();
        // reset drops the feature name but keeps submit_url.
        assertTrue(out(() -> sp.query(browser[0])).endsWith(" http://localhost/query\n"));
    }
}
