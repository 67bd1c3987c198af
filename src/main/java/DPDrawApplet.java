/*
 * Applet for drawing a query. A left-aligned top row holds Submit Query and Help, a QbDrawPicker
 * fills the center, and a label under it is handed to the picker. Submit builds a query URL from
 * the picker's rectangle string and opens it in the target frame, which defaults to _parent; Help
 * shows the drawing-picker help.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.net.URL;

import mimenex.QbDrawPicker;
import mimenex.QbHelp;

public class DPDrawApplet extends Applet 
{
   private QbHelp pickerHelp = new QbHelp();
   private Button helpButton = new Button("Help");
   Button submitButton = new Button("Submit Query");
   Label queryStringLabel = new Label("",Label.CENTER);
   String submit_url;
   String target;

   QbDrawPicker rp;

   public void init() {
      submit_url = getParameter("SUBMIT_URL");
      target = getParameter("TARGET");
      if (target == null) {
         target = "_parent";
      }

      Panel top_panel = new Panel();
      // Left alignment with no horizontal gap and a 5-pixel vertical gap; the blank label gives
      // the leading space.
      top_panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
      Label horiz_space = new Label("     ");
      top_panel.add(horiz_space);
      horiz_space.resize(5, 1);
      top_panel.add(submitButton);
      top_panel.add(helpButton);

      // The same label is also placed at the bottom of the applet, so the picker and the layout
      // share one component.
      rp = new QbDrawPicker( queryStringLabel );
      rp.addClearButton();

      setLayout(new BorderLayout());
      add("North", top_panel);
      add("Center", rp);
      add("South", queryStringLabel);
   }

   public boolean action(Event ev, Object arg) {
      boolean return_value = false;
      String featureName = "QbDrawFeatureClass";

      if (ev.target == submitButton) {
         // The rectangle string sits between fixed prefix and suffix text in the feature value and
         // is appended unencoded.
         String URL = submit_url 
            + "?QbFeatureName=" + featureName
            + "&QbFeatureValue=description+3D+3C+22" + rp.get_rectangles() + "+22+3E";
         System.err.println("URL: " + URL);
	 // Errors from resolving against the document base or from showDocument are only printed; the
	 // click still returns true.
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
	 pickerHelp.display(QbHelp.DRAWPICKER);
         return_value = true;
      }
      return return_value;
   }

   public boolean handleEvent(Event ev) {
      if (ev.id == Event.WINDOW_DESTROY) {
	 stop();
	 return true;
      }
      return super.handleEvent(ev);
   }
   public Insets insets() {
      return new Insets(5,5,5,5);
   }
}
