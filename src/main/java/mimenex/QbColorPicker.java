package mimenex;

import java.awt.Label;
import java.awt.TextField;

import jquery.ColorPicker;

/**
 * Keeps the last picked color and writes its R, G and B parts to a label or to three text fields.
 */
public class QbColorPicker extends ColorPicker {
   private Label rgbLabel;                        //label output
   private String rgbValue;                       //last picked color (rgb value)
   private int pixel;                             //last picked color (data)
   private TextField rTF, gTF, bTF;               //text output fields


   public QbColorPicker() {
        super();
        // pick is the picker's current value inherited from ColorPicker.
        pixel = pick;
   }

   public QbColorPicker(Label label) {
        super();
        this.rgbLabel = label;
        pixel = pick;
   }

   public QbColorPicker(TextField r, TextField g, TextField b) {
        super();
        this.rTF = r;
        this.gTF = g;
        this.bTF = b;
        pixel = pick;
   }
   /**
    * The text fields are set only by the three-field constructor; without them this does nothing.
    * pick_callback calls this and setLabel on every pick.
    */
   public void setTextField() {
     if (rTF == null) return;
     rgbValue = "";
        // Example: 0x336699 gives r 51, g 102, b 153.
        int r = (pixel >> 16) & 0xFF;
        int g = (pixel >> 8) & 0xFF;
        int b = pixel & 0xFF;
         rgbValue += r + "";
        rTF.setText(rgbValue);
         rgbValue = "";
         rgbValue += g + "";
        gTF.setText(rgbValue);
         rgbValue = "";
         rgbValue += b + "";
        bTF.setText(rgbValue);
   }

   public void setLabel() {
        if (rgbLabel != null) {
         rgbValue = "";
            int r = (pixel >> 16) & 0xFF;
            int g = (pixel >> 8) & 0xFF;
            int b = pixel & 0xFF;

         rgbValue += "<" + r + ", " + g + ", " + b + ">";
                 rgbLabel.setText(rgbValue);
        }
   }

   public int get_pixelData(){
   return pixel;
   }

    public String get_rgb() {
         rgbValue = "";
            int r = (pixel >> 16) & 0xFF;
            int g = (pixel >> 8) & 0xFF;
            int b = pixel & 0xFF;

         rgbValue += r + "," + g + "," + b;
         return rgbValue;
    }

    /**
     * One 2x2 rectangle filling a 2x2 drawing, in the format of QbDrawPicker.get_rectangles, for
     * example "D2,2:R0,0,2,2,51,102,153".
     */
    public String get_rectangles() {
         rgbValue = "";        //clear any previous rgb value
            int r = (pixel >> 16) & 0xFF;
            int g = (pixel >> 8) & 0xFF;
            int b = pixel & 0xFF;

         rgbValue += "D2,2:R0,0,2,2,";
         rgbValue += r + "," + g + "," + b;
         return rgbValue;
    }

   //set #COLOR previously picked
     public void repaint_rect(int last_pick) {
           // Restores an earlier color and runs the callback, so the stored pixel and the fields
           // follow it.
           pick = last_pick;
           repaint();
         pick_callback(pick);
     }

   //callback: when a new color is picked
    public void pick_callback(int data) {
         // The superclass handles the pick first; then the pixel is stored and the fields or the
         // label are updated.
         super.pick_callback (data);
         pixel = data;
         setTextField();
         setLabel();
    }
}
