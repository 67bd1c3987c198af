/*
 * A drawing image that exposes its selected object and, when built with a QbDrawPicker, forwards
 * its pick callback so that panel's selection label is refreshed.
 */
package mimenex;

import java.awt.Label;

import jquery.CObject;
import jquery.DrawImage;

  public class QbDrawImage extends DrawImage {
        private Label drawLabel;
        private QbDrawPicker dp;

        public QbDrawImage() {
        super();
        }

        public QbDrawImage(QbDrawPicker dp) {
        super();
        this.dp = dp;
        }

          public void pick_callback () {
               if (dp != null) dp.setLabel();
          }

        public CObject get_selectedObject() {
           return selected;
      }

  }
