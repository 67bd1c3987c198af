/*
 * A slide panel whose top row holds a keyword button and text field in place of the status label,
 * set up by overriding create, which the superclass constructor calls.
 */
package qbic;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import layout.HPanel;
import layout.Spacer;

public class SlidePanelWithKey extends SlidePanel {
    public TextField key;
    public Button keysubmit;

    public SlidePanelWithKey (Applet applet) {
	super(applet);
    }

    /**
     * This must create every field the superclass uses, including the showing label, because
     * changeDisplaySet and clear write to that label even though it is not added here.
     */
    public void create () {
	previous = new Button("Previous");
	next = new Button("Next");
	showing = new Label("                                      ");
	imagebrowser = new Panel();

	key = new TextField();
	keysubmit = new Button("Keywords:");

	HPanel image_footer = new HPanel();
	image_footer.add(keysubmit, 0.0);
	image_footer.add(new Spacer(5,0), 0.0);
	image_footer.add(key, .5);
	image_footer.add(new Spacer(1,0), .5);
	image_footer.add(previous, 0.0);
	image_footer.add(new Spacer(5,0), 0.0);
	image_footer.add(next, 0.0);
	add(image_footer, 0.0);
	add(new Spacer(0,5), 0.0);
	add(imagebrowser, 1.0);
	imagebrowser.setBackground (Color.black);
    }

}
