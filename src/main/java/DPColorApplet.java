/*
 * Applet that lets the user pick a color and send it as a query. A top row holds Help, Submit, the
 * R, G and B fields and Refresh, and a QbColorPicker fills the center. Submit builds a query URL
 * around the picker's RGB value and opens it in the target frame. Refresh parses the three fields
 * and repaints the picker with that color.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.net.URL;

import mimenex.QbColorPicker;
import mimenex.QbHelp;

public class DPColorApplet extends Applet 
{
   private QbHelp pickerHelp = new QbHelp();
   private Button submitButton = new Button("Submit");
   private Button helpButton = new Button("Help");
   private Button showButton = new Button("Refresh");
   private Button RButton = new Button("R");
   private Button GButton = new Button("G");
   private Button BButton = new Button("B");
   /**
    * Each field starts at 255 and is three columns wide; Refresh reads them, and the picker is
    * built with the same three fields.
    */
   TextField RTextField = new TextField("255", 3);
   TextField GTextField = new TextField("255", 3);
   TextField BTextField = new TextField("255", 3);
   String submit_url;
   String target;

   QbColorPicker rp;

   public void init() {
      resize(640,480);
      submit_url = getParameter("SUBMIT_URL");
      target = getParameter("TARGET");
      // Without a TARGET parameter the result page opens in the frame named _parent.
      if (target == null) {
         target = "_parent";
      }

      Panel top_panel = new Panel();
      top_panel.setLayout(new FlowLayout());
      Panel horiz_space = new Panel();

      horiz_space.resize(5, 1);

      top_panel.add(horiz_space);
      top_panel.add(helpButton);
      top_panel.add(submitButton);
      top_panel.add(RButton);
      top_panel.add(RTextField);
      top_panel.add(GButton);
      top_panel.add(GTextField);
      top_panel.add(BButton);
      top_panel.add(BTextField);
      top_panel.add(showButton);

      rp = new QbColorPicker(RTextField, GTextField, BTextField);
      rp.show_selected = true;
      rp.repick_on_hue = true;

      setLayout(new BorderLayout());
      add("North", top_panel);
      add("Center", rp);
   }

   /**
    * Returns true only when Submit, Help or a valid Refresh handled the event; any other source
    * returns false so default handling continues.
    */
   public boolean action(Event ev, Object arg) {
      boolean return_value = false;
      String featureName = "QbColorFeatureClass";

      if (ev.target == submitButton) {
         // The picker's string is appended between fixed text as returned, with no further
         // encoding.
         String URL = submit_url 
            + "?QbFeatureName=" + featureName
            + "&QbFeatureValue=color+3D+3C" + rp.get_rgb() + "+3E";
         System.err.println("URL: " + URL);
	 // A failure while resolving the URL or showing the page is only printed, and the click still
	 // counts as handled.
	 try {
	    URL base = this.getDocumentBase();
            System.err.println("base: " + base);
	    URL srl = new URL(base, URL);
	    System.err.println("URL: " + srl);
	    getAppletContext().showDocument(srl, target);
	 } 
         catch (Throwable e) {
            System.err.println("oops: " + e);
         }
	 return_value = true;
      }
      else if (ev.target == helpButton) {
	 pickerHelp.display(QbHelp.COLORPICKER);
         return_value = true;
      }
      else if (ev.target == showButton) {
         // Non-numeric text or an out-of-range value returns false and leaves the picker
         // unchanged.
         try {
            int R = new Integer(RTextField.getText()).intValue();
            if (R < 0 || R > 255)
               return false;
            int G = new Integer(GTextField.getText()).intValue();
            if (G < 0 || G > 255)
               return false;
            int B = new Integer(BTextField.getText()).intValue();
            if (B < 0 || B > 255)
               return false;
            // Packs the channels as opaque ARGB: R=255, G=128, B=0 gives 0xFF000000 | 0xFF0000 |
            // 0x8000 | 0x00 = 0xFFFF8000.
            rp.repaint_rect((0xff << 24) | (R << 16) | (G << 8) | B);
         }
         catch (NumberFormatException e) {
            return false;
         }
         return_value = true;
      }
      return return_value;
   }

   public boolean handleEvent(Event ev) {
      // Closing the window stops the applet and consumes the event; other events go to the default
      // handler.
      if (ev.id == Event.WINDOW_DESTROY) {
	 stop();
	 return true;
      }
      return super.handleEvent(ev);
   }
   /**
    * Keeps a 5-pixel margin on every side around the BorderLayout contents.
    */
   public Insets insets() {
      return new Insets(5,5,5,5);
   }
}
