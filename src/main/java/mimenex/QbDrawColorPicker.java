/*
 * A color picker tied to a drawing image: each pick goes to the superclass, then becomes the
 * image's selected color, and, when built from a QbDrawPicker, that panel's selection label is
 * refreshed.
 */
package mimenex;

import java.awt.Insets;

import jquery.ColorPicker;

  public class QbDrawColorPicker extends ColorPicker {
     public QbDrawImage di;
     public QbDrawPicker dp;

     public QbDrawColorPicker(QbDrawImage di) {
          this.di = di;
          resize(100,100);
     }

     public QbDrawColorPicker(QbDrawPicker dp) {
          this.dp = dp;
          di = dp.di;
          resize(100,100);
     }

     public void pick_callback(int data) {
          super.pick_callback(data);
          di.set_selected_color (data);
          if (dp != null) dp.setLabel();
     }

     public Insets insets() {
      return new Insets(0,0,0,0);
     }
  }
