/*
 * Applet for building a color-histogram query. A top row holds Submit Query and Help, a
 * QbHistogramPicker fills the center, and a label under it is shared with the picker. Submit
 * builds a query URL from the picker's histogram data and opens it in the target frame, defaulting
 * to _parent; Help shows the histogram-picker help.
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

import mimenex.QbHelp;
import mimenex.QbHistogramPicker;

public class DPHistogramApplet extends Applet 
{
   private QbHelp pickerHelp = new QbHelp();
   private Button helpButton = new Button("Help");
   Button submitButton = new Button("Submit Query");
   Button clearButton = new Button("Clear All");
   Label queryStringLabel = new Label("",Label.CENTER);
   String submit_url;
   String target;

   QbHistogramPicker rp;

   public void init() {
      submit_url = getParameter("SUBMIT_URL");
      target = getParameter("TARGET");
      if (target == null) {
         target = "_parent";
      }

      Panel top_panel = new Panel();
      top_panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
      Label horiz_space = new Label("     ");
      horiz_space.resize(5, 1);
      top_panel.add(horiz_space);
      top_panel.add(submitButton);
      top_panel.add(helpButton);

      // Unlike the drawing applet, the picker also receives this applet as its second argument,
      // along with the label placed at the bottom.
      rp = new QbHistogramPicker( queryStringLabel, this );

      setLayout(new BorderLayout());
      add("North", top_panel);
      add("Center", rp);
      add("South", queryStringLabel);
   }

   public boolean action(Event ev, Object arg) {
      boolean return_value = false;
      // Names the feature class sent with every submission from this applet.
      String featureName = "QbColorHistogramFeatureClass";

      if (ev.target == submitButton) {
         String URL = submit_url 
            + "?QbFeatureName=" + featureName
            + "&QbFeatureValue=histogram+3D+3C" + rp.get_histogramData() + "+3E";
         System.err.println("URL: " + URL);
	 // Errors from resolving the URL or showing it are only printed, and the click still counts as
	 // handled.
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
	 pickerHelp.display(QbHelp.HISTOGRAMPICKER);
         return_value = true;
      }
      return return_value;
   }

   /**
    * Closing the window stops the applet and consumes the event.
    */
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
