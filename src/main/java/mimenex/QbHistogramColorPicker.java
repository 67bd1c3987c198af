/*
 * A color picker tied to a histogram: each pick goes to the superclass, then to the histogram's
 * setLastUsed, and, when built from a QbHistogramPicker, that picker's label is refreshed.
 */
package mimenex;

import java.awt.Insets;

import jquery.ColorPicker;

  public class QbHistogramColorPicker extends ColorPicker {
     QbHistogramWithPicker h;
     QbHistogramPicker hp;

     public QbHistogramColorPicker(QbHistogramWithPicker h) {
          this.h = h;
     }

     public QbHistogramColorPicker(QbHistogramPicker hp) {
          this.hp = hp;
          h = hp.histogram;
     }

     public void pick_callback(int data) {
          super.pick_callback(data);
          h.setLastUsed (data);
          if (hp != null) hp.setLabel();
     }

     public Insets insets() {
      return new Insets(0, 0, 0, 0);
     }
  }
