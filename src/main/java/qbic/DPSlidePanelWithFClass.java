/*
 * Builds a slide panel with a top bar holding a view-type choice, a Help button and Previous and
 * Next buttons. Below the bar come a small spacer and a black image browser area; the browser is
 * added with weight 1.0 and the bar and spacer with 0.0. selection_choice turns the chosen view
 * into a feature-class name.
 */
package qbic;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;

import layout.Spacer;

public class DPSlidePanelWithFClass extends SlidePanel {
    Choice dq_type;

    public DPSlidePanelWithFClass(java.applet.Applet hoster) {
        super(hoster);
  }


  public void create() {
    
    previous = new Button("Previous");
    next = new Button("Next");
    helpbutton = new Button("Help");
    showing = new Label("                  " +
			"                    ");
    imagebrowser = new Panel();

    layout.HPanel bar = new layout.HPanel();

    bar.add(new Spacer(5, 0), 0.0);
    bar.add(dq_type=make_qbtype_choice(), 0.2);

    bar.add(new layout.Spacer(5, 0), 0.0);
    bar.add(helpbutton, 0.0);
    
    // Spare width is shared by the weights 0.2 and 0.5, so the choice gets 2/7 and this spacer
    // 5/7, pushing Previous and Next to the right.
    bar.add(new layout.Spacer(1, 0), 0.5);
    bar.add(previous, 0.0);

    bar.add(new layout.Spacer(5, 0), 0.0);
    bar.add(next, 0.0);

    add(bar, 0.0);
    add(new layout.Spacer(0, 5), 0.0);
    add(imagebrowser, 1.0);
    
    imagebrowser.setBackground(Color.black);
  }


  Choice make_qbtype_choice() {
    Choice result = new Choice();
    result.addItem("View Full Image");
    result.addItem("Show Informations");
    result.addItem("Average Color");
    result.addItem("Color Histogram");
    result.addItem("Color Layout");
    
    return result;
  }

  // Maps the selected view type to the name of its feature class
  public String selection_choice() {
     String s = dq_type.getSelectedItem();
     String result=null;
     // Each of the five items matches exactly one substring, so "Color Histogram" gives
     // QbColorHistogramFeatureClass; any other text leaves null.
     if (s.indexOf("Layout") >= 0)
        result = "QbDrawFeatureClass";
     else if (s.indexOf("Hist") >= 0)
        result = "QbColorHistogramFeatureClass";
     else if (s.indexOf("Average") >= 0)
        result = "QbColorFeatureClass";
      else if (s.indexOf("Show") >= 0)
        result = "MetaData";
     else if (s.indexOf("View") >= 0)
        result = "ViewPart";
 
     return result;
  }
}
