/*
 * Shows a page of thumbnail images from a list of paths, fitting as many fixed-size slides as the
 * browser area holds, and pages through them with the Previous and Next buttons. The page is kept
 * as a half-open range from current_start to current_end. A value of -1 at one end means
 * changeDisplaySet computes that end from the other. Each path is wrapped in prefix and suffix and
 * loaded through the applet, relative to its document base. getSelected and deselectAll act only
 * on the slides shown at the moment.
 */
package qbic;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import layout.HPanel;
import layout.Spacer;
import layout.VPanel;

import mimenex.QbHelp;

public class SlidePanel extends VPanel {
    public String prefix = "";
    public String suffix = "";
    public String error_string;

    private QbHelp resultHelp;

    Applet applet;
    Panel imagebrowser;
    Vector thumbnails;  // Vector of strings

    int current_start;
    int current_end;
    Button previous;
    Button next;
    Button helpbutton;
    Label showing;
    int slide_w;
    int slide_h;
    int gap;

    Vector slide_buttons; // Vector of Images

    Dimension dim;

    /**
     * create is called last, after the slide size, gap and button vector are set; subclasses
     * override create to lay out different controls.
     */
    public SlidePanel (Applet applet) {
	super();
	resultHelp = new QbHelp();
	thumbnails = new Vector();
	slide_w = 128;
	slide_h = 128;
	gap = 5;
	slide_buttons = new Vector();
	this.applet = applet;
	create();
    }

    /**
     * The run of spaces gives the label a wide preferred size before any status text is set.
     */
    public void create () {
	previous = new Button("Previous");
	next = new Button("Next");
	showing = new Label("                                      ");
	imagebrowser = new Panel();

	HPanel hp = new HPanel();
	hp.add(showing, 1.0);
	hp.add(previous, 0.0);
	hp.add(next, 0.0);
	add(hp, 0.0);

	add(new Spacer(0,5), 0.0);

	add(imagebrowser, 1.0);
	imagebrowser.setBackground (Color.black);
    }

    /**
     * This vector itself, not a copy, is handed to each ImageSlide made in changeDisplaySet.
     */
    public void addButton (Image im) {
	slide_buttons.addElement(im);
    }

    /**
     * Setting the end to -1 makes changeDisplaySet fill one page forward from index 0.
     */
    void showFromBeginning () {
	current_start = 0;
	current_end = -1;
	changeDisplaySet();
    }

    void showNext () {
	// The new page starts where the current one ended, because the end is exclusive. An end still
	// unresolved (-1) keeps the start, so the page that never showed comes up.
	if (current_end >= thumbnails.size()) return;
	if (current_end >= 0) current_start = current_end;
	current_end = -1;
	changeDisplaySet();
    }

    /**
     * Marks the start as unresolved, so changeDisplaySet backs up one full page from the old
     * start, clamped at 0.
     */
    void showPrevious () {
	if (current_start <= 0) return;
	current_end = current_start;
	current_start = -1;
	changeDisplaySet();
    }

    /**
     * The grid comes from the browser's current size, so the browser must already be laid out. For
     * example, a 400 by 300 area with 128-pixel slides and a 5-pixel gap gives 3 columns and 2
     * rows, which is 6 thumbnails per page.
     */
    void changeDisplaySet () {
	imagebrowser.removeAll();

	Dimension sz = imagebrowser.size();

	int w = sz.width / (slide_w + gap);
	int h = sz.height / (slide_h + gap);
	int n = w * h;

	D("rows " + h + " cols " + w);

	// If not even one slide fits, the old slides are already removed and the unresolved -1 end is
	// left in place.
	if (w < 1 || h < 1) {
	    showing.setText("browser too small");
	    return;
	}

	// -1 marks the end of the range that has to be computed from the other end
	if (current_end == -1) {
	    current_end = current_start + n;
	    if (current_end > thumbnails.size())
		current_end = thumbnails.size();
	} else if (current_start == -1) {
	    // Backing up from an end of 12 with 6 per page gives 6 to 12; from an end of 4 the start
	    // clamps to 0, giving 0 to 4.
	    current_start = current_end - n;
	    if (current_start < 0) 
		current_start = 0;
	}

	// The text counts from one and includes the end: the range 6 to 12 reads "showing match 7
	// through 12".
	if (current_start < current_end)
	    showing.setText("showing match " + (current_start+1) + " through "
			    + current_end);
	else {
	    if (error_string != null)
		showing.setText(error_string);
	    else showing.setText("(no matches)");
	}

	int k = current_end - current_start;
	imagebrowser.setLayout(new FlowLayout());
	for (int j = current_start; j < current_end; j++) {
	    String ix_path = (String) thumbnails.elementAt(j);
	    String ix = prefix + ix_path + suffix;
	    try {
		D("thumbnail " + ix);
		Image i = getImage(ix, false);
		ImageSlide ixs = new ImageSlide(slide_w, slide_h, i, slide_buttons);
		ixs.debug_string = ix;
		ixs.thumbnail = ix;
		imagebrowser.add(ixs);
	    }
	    catch (Error e) {
		throw e;
	    }
	}
	imagebrowser.layout();
    }

    /**
     * Returns the wrapped path of the first shown slide whose select() returns true, or null. The
     * cast holds because changeDisplaySet adds nothing but slides.
     */
    public String getSelected() {
	int k = imagebrowser.countComponents();
	for (int i = 0; i < k; i++) {
	    ImageSlide ixs = (ImageSlide) imagebrowser.getComponent(i);
	    if (ixs.select()) return ixs.thumbnail;
	}
	return null;
    }

    public void deselectAll() {
	int k = imagebrowser.countComponents();
	for (int i = 0; i < k; i++) {
	    ImageSlide ixs = (ImageSlide) imagebrowser.getComponent(i);
	    ixs.select(false);
	}
    }

    public boolean action (Event e, Object arg) {
	if (e.target == previous) {
	    showPrevious();
	    return true;
	} else if (e.target == next) {
	    showNext();
	    return true;
	} else if (e.target == helpbutton) {
	    resultHelp.display(QbHelp.QUERY_RESULT);
	    return true;
	} else return super.action(e, arg);
    }

    /**
     * The empty range 0 to 0 matches the new empty list's size, so showNext does nothing until
     * setResults is called.
     */
    public void clear() {
	showing.setText("");
	error_string = null;
	imagebrowser.removeAll();
	current_start = 0;
	current_end = 0;
	thumbnails = new Vector();
	repaint();
    }

    /**
     * The given vector is kept, not copied, and paging restarts from its first entry.
     */
    public void setResults (Vector data) { // of strings
	D("setResults " + data.size());
	thumbnails = data;
	showFromBeginning();
    }

    static void D (String s) {
	System.err.println("SlidePanel: " + s);
    }

    /**
     * With warn false the image is returned without waiting for it to load. With warn true this
     * blocks until loading ends and throws Error if the height is still unknown.
     */
    public Image getImage (String s, boolean warn) {
	if (s == null) return null;
	if (applet == null) throw new Error ("no applet specified yet");
	System.err.println (">>> getting " + s);
	Image i = applet.getImage(applet.getDocumentBase(), s);
	if (warn) {
	    Util.waitForImage(this, i);
	    if (i.getHeight(this) < 0)
		throw new Error (s + ": cannot load image");
	}
	return i;
    }

    public Image getImag (String s) {
	return getImage (s, true);
    }

    public Dimension preferredSize() {
	if (dim != null) return dim;
	return super.preferredSize();
    }

    public Dimension minimumSize() {
	if (dim != null) return dim;
	return super.minimumSize();
    }

}
