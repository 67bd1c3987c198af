/*
 * Places a drawing image in the center and a side column holding a color picker and editing
 * buttons, and turns the image's rectangles into text. The image and the picker are both built
 * with this panel, so picks in either one call back into setLabel, which shows the selected
 * rectangle's description. get_drawData writes the picture size and then each object in index
 * order, and get_rectangles flattens that text by dropping the parentheses. Button presses reach
 * the image through action, and the label is refreshed afterwards.
 */
package mimenex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.StringTokenizer;

import jquery.CObject;
import jquery.CRect;

/* QbDrawPicker() creates a DrawImage, a ColorPicker,
*      and 4 Buttons. It uses GridBagLayout.
*/
public class QbDrawPicker extends Panel {
         public QbDrawImage di;
         public QbDrawColorPicker picker;
         private Button deleteButton, sendToBackButton, bringToFrontButton,
                        clearButton;
         private Label selectedLabel;
         private Panel sidePanel;
         private GridBagLayout gridbag;
         private GridBagConstraints c;

          public QbDrawPicker() {
           super();
           deleteButton = new Button("Delete");
           sendToBackButton = new Button("Send to Back");
           bringToFrontButton = new Button("Bring to Front");
           clearButton = new Button("Clear All");
           sidePanel = new Panel();
           gridbag = new GridBagLayout();
           c = new GridBagConstraints();
           init();
          }

        public QbDrawPicker(Label label) {
           super();
           deleteButton = new Button("Delete");
           sendToBackButton = new Button("Send to Back");
           bringToFrontButton = new Button("Bring to Front");
           clearButton = new Button("Clear All");
           sidePanel = new Panel();
           gridbag = new GridBagLayout();
           c = new GridBagConstraints();
           this.selectedLabel = label;   //used by setLabel()
           init();

          }

          /**
           * Both constructors must create the buttons, side panel, gridbag and constraints before
           * calling this, because it uses all of them. The image is created before the picker
           * because the picker's constructor reads dp.di; in the other order the picker would hold
           * a null image.
           */
          private void init() {
            setLayout(new BorderLayout());
            di = new QbDrawImage(this);
           picker = new QbDrawColorPicker(this);
           di.resize(400,300);
           add("Center", di);

            sidePanel.setLayout(gridbag);
            c.gridy = c.gridx = 0;
            c.gridheight = 1;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.BOTH;
            c.anchor = GridBagConstraints.CENTER;
            c.weightx = c.weighty = 0;
            // This replaces the BOTH set above, so every cell in the side column stretches
            // horizontally only.
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,0,0,0);
                gridbag.setConstraints(picker, c);
             sidePanel.add(picker);
            // The picker sits flush with zero insets; only the rows below it get the 3,5 padding.
            c.insets = new Insets(3,5,3,5);

            c.gridy = 1;
                gridbag.setConstraints(deleteButton, c);
            sidePanel.add(deleteButton);

            c.gridy = 2;
                gridbag.setConstraints(sendToBackButton, c);
            sidePanel.add(sendToBackButton);

            c.gridy = 3;
                gridbag.setConstraints(bringToFrontButton, c);
            sidePanel.add(bringToFrontButton);

            c.gridy = 4;
            // An empty panel with weighty 1 takes all spare vertical space, which pushes the
            // picker and buttons to the top.
            c.weighty = 1;
            Panel p = new Panel();
            gridbag.setConstraints(p, c);
            sidePanel.add(p);

            add("East", sidePanel);
          }

           /**
            * Adds the clear button at row 5, below the filler panel, with weighty 0 so the filler
            * keeps the spare height. It reuses the shared constraints object, so init must already
            * have run.
            */
           public void addClearButton() {    //optional clear button
            c.gridy = 5;
            c.weighty = 0;
            gridbag.setConstraints(clearButton, c);
            sidePanel.add(clearButton);
                repaint();
           }

          /**
           * Example: the drawing data D(400,300):R(10,20)+(30,40),(255,0,0), split on both
           * parentheses and rejoined, gives D400,300:R10,20+30,40,255,0,0. Replacing the plus then
           * gives D400,300:R10,20,30,40,255,0,0, which is the layout QbColorPicker.get_rectangles
           * also builds.
           */
          public String get_rectangles() {
            String rs = "";
           String data = get_drawData();
           StringTokenizer tokens=new StringTokenizer(data,"()",false);
           while (tokens.hasMoreTokens()) {
             rs += tokens.nextToken();
      }
      return rs.replace('+', ',');
          }

          /**
           * The length check always passes once the size has been appended, so every object is
           * preceded by a colon.
           */
          public String get_drawData() {
                StringBuffer draw_data = new StringBuffer();

        // Picture size (D data)
             Dimension sz = di.size();
             draw_data.append("D(" + sz.width + "," + sz.height + ")");

        int nobj = di.ncobjects();
        for (int j = 0; j < nobj; j++) {
                CObject obj =  di.cobject(j);
                if (draw_data.length() > 0) draw_data.append(":");
            draw_data.append(get_objectData(obj));
        }

        return draw_data.toString();
      }

       /**
        * Only rectangles are described; null and any other object type give null. The channels
        * come from the low 24 bits of the color, so 0xFF8040 gives 255,128,64.
        */
       private String get_objectData(CObject obj) {
        StringBuffer data = new StringBuffer();
        Dimension sz = di.size();
        if (obj == null) return null;
        if (obj instanceof CRect) {
        CRect robj = (CRect) obj;
        int r = (robj.color & 0x00FF0000) >> 16;
        int g = (robj.color & 0x0000FF00) >> 8;
        int b = (robj.color & 0x000000FF);
        data.append("R(" + robj.x + "," + robj.y + ")+(" + robj.w + "," +
            robj.h + "),(" + r +  "," + g +  "," + b + ")");
        return data.toString();
        }
        return null;
           }

        /**
         * Every action event, including those from components other than the four buttons,
         * refreshes the label and is reported as handled.
         */
        public boolean action(Event e, Object arg) {
                if (e.target == deleteButton)
                    di.delete_selected();

                   else if (e.target == sendToBackButton)
                     di.send_to_back();

                  else if (e.target == bringToFrontButton)
                   di.bring_to_front();

                else if (e.target == clearButton)
                    clear();

            setLabel();
        return true;
        }

       /**
        * The label is set to an empty string when nothing is selected or when the selected object
        * is not a rectangle.
        */
       public void setLabel() {
        if (selectedLabel != null) {
        String data = get_objectData(di.get_selectedObject());
        String label = "";
        if (data != null) {
            label += "Selected Region: " + data;
        }
        selectedLabel.setText(label);
        }
       }

      public void clear() {
            di.clear();
            setLabel();
      }
};
