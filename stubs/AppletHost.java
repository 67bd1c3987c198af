/*
 * Stand-in for the web browser that hosts the applets; it is not part of the project. No browser
 * on this machine runs applets, so this one reads what an applet tag would give (the applet's
 * class and NAME=VALUE parameters, WIDTH and HEIGHT sizing it as in the tag), hands the applet its
 * stub and context, calls init(), shows it, then start(). showDocument prints the target and the
 * URL on standard output instead of opening a page.
 *
 *   java -cp target/classes:target/test-classes AppletHost DPColorApplet SUBMIT_URL=http://localhost/q
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost extends Frame implements AppletStub, AppletContext {
    Applet applet;
    Hashtable params = new Hashtable();

    /**
     * pairs holds NAME=VALUE strings; names are kept upper case, as tag attributes match in any
     * case.
     */
    public AppletHost(Applet applet, String[] pairs) {
	super(applet.getClass().getName());
	for (int i = 0; i < pairs.length; i++) {
	    int eq = pairs[i].indexOf('=');
	    params.put(pairs[i].substring(0, eq).toUpperCase(), pairs[i].substring(eq + 1));
	}
	this.applet = applet;
	applet.setStub(this);
	setLayout(new BorderLayout());
	add("Center", applet);
	addNotify();
	appletResize(Integer.parseInt(getParameter("WIDTH") == null ? "600" : getParameter("WIDTH")),
		     Integer.parseInt(getParameter("HEIGHT") == null ? "400" : getParameter("HEIGHT")));
	applet.init();
	show();
	applet.start();
    }

    public static void main(String[] args) throws Exception {
	String[] pairs = new String[args.length - 1];
	System.arraycopy(args, 1, pairs, 0, pairs.length);
	new AppletHost((Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance(), pairs);
    }

    public boolean handleEvent(Event e) {
	if (e.id == Event.WINDOW_DESTROY) {
	    applet.stop();
	    applet.destroy();
	    System.exit(0);
	}
	return super.handleEvent(e);
    }

    // AppletStub

    public boolean isActive() { return true; }

    public URL getDocumentBase() {
	try {
	    return new File(System.getProperty("user.dir")).toURI().toURL();
	} catch (Exception e) {
	    throw new Error("" + e);
	}
    }

    public URL getCodeBase() { return getDocumentBase(); }

    public String getParameter(String name) {
	return (String) params.get(name.toUpperCase());
    }

    public AppletContext getAppletContext() { return this; }

    public void appletResize(int width, int height) {
	Insets in = insets();
	resize(width + in.left + in.right, height + in.top + in.bottom);
    }

    // AppletContext

    public void showDocument(URL url) { showDocument(url, "_self"); }

    public void showDocument(URL url, String target) {
	System.out.println("showDocument " + target + " " + url);
    }

    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

    public void showStatus(String status) { System.out.println("status " + status); }

    public AudioClip getAudioClip(URL url) { return null; }

    public Applet getApplet(String name) { return null; }

    public Enumeration getApplets() { return new Vector().elements(); }

    public void setStream(String key, InputStream stream) { }

    public InputStream getStream(String key) { return null; }

    public Iterator getStreamKeys() { return new Vector().iterator(); }
}
