/*
 * Holds the feature name and value and the icon and URL settings for a submitter; reset clears
 * only the feature pair, and subclasses implement query to send it through an applet context.
 */
package qbic;

import java.applet.AppletContext;
import java.util.Vector;

public abstract class SubmitBase {
    public String submit_url;
    public String QbFeatureName;
    public String QbFeatureValue;
    public Vector icons;
    public Vector urls;

    public String icon_prefix = "";   
    public String icon_suffix = "";
    public String url_prefix = "";
    public String url_suffix = "";

    public void reset() {
	QbFeatureName = null;
	QbFeatureValue = null;
    }

    public abstract void query (AppletContext context);
}
