/*
 * Panel of editing controls. It holds one exclusive checkbox per tool from init_tools, a colour
 * picker that recolours the selected object, buttons that delete or restack it, and a Submit
 * button when add_submitter is true. Subclasses change the contents by overriding init_tools,
 * add_submitter, submitter and get_selected. Because the constructor calls these hooks, an
 * override runs before the subclass's own constructor body. Turning on a checkbox reaches the
 * Observer through action, and get_selected turns the current label back into a tool id.
 */
package draw;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

class Properties extends Panel {

  /**
   * While null, checkbox changes are not reported.
   */
  Observer observer = null;

  CheckboxGroup cbg;

  QImage qimage;

  CObject object;

  ToolEntry[] tools;

  ColorPickerForProperties picker;

  Properties(QImage qimage) {
    this(qimage, false, 100);
  }

  Properties(QImage qimage, boolean compact, int pickerw) {
    this.qimage = qimage;

    setLayout(new VLayout(3));
    cbg = new CheckboxGroup();

    tools = init_tools();

    for (int i = 0; i < tools.length; ++i) {
      // Each box is added as checked and clear_selected then unchecks all of them, so no tool is
      // active at start.
      add("fill", new Checkbox(tools[i].name, cbg, true));
    }
    clear_selected();
    if (!compact) {
      add("fill", new Label(" "));
    }
    if (!compact) {
      add("fill", new Label("Assign Color to Selected Object:"));
    }
    picker = new ColorPickerForProperties(this);
    picker.repick_on_hue = true;
    picker.resize(pickerw, pickerw);
    add("fill", picker);

    if (!compact) {
      add("fill", new Label(" "));
    }
    if (!compact) {
      add("fill", new Label("Operations on Selected Object:"));
    }
    add("fill", new CButton("Delete", new QImage_delete_selected(qimage)));
    add("fill", new CButton("Send to Back", new QImage_send_to_back(qimage)));
    add("fill", new CButton("Bring to Front", new QImage_bring_to_front(qimage)));

    if (add_submitter()) {
      if (!compact) {
        add("fill", new Label(" "));
      }
      if (!compact) {
        add("fill", new Label("Query:"));
      }
      add("fill", new CButton("Submit", submitter()));
    }
  }

  void set_object(CObject O) {
    object = O;
  }

  /**
   * Gives the selected object the picker's colour, flags a refresh and repaints; without a
   * selection it does nothing.
   */
  void pick() {
    if (qimage.selected == null) {
      return;
    }
    qimage.selected.set_color(picker.pick);
    qimage.refresh = true;
    qimage.repaint();
  }

  /**
   * Returns the id of the tool whose name equals the checked label, or null if none is checked.
   * With duplicate names the first entry wins, and a label matching no entry raises an Error.
   */
  String get_selected() {
    Checkbox b = cbg.getCurrent();
    if (b == null) {
      return null;
    }
    else {
      for (int i = 0; i < tools.length; ++i) {
        if (tools[i].name.equals(b.getLabel())) {
          return tools[i].id;
        }
      }
    }
    throw new Error();
  }

  void clear_selected() {
    cbg.setCurrent(null);
  }

  public boolean mouseEnter(Event e, int x, int y) {
    qimage.set_cursor(Frame.DEFAULT_CURSOR);
    return false;
  }

  /**
   * Reports a change only when the event is non-null and the argument is Boolean true, as when a
   * checkbox is turned on; returning false leaves the event unhandled.
   */
  public boolean action(Event e, Object x) {
    if (x instanceof Boolean) {
      if (((Boolean)x).booleanValue()) {
        if (e!=null && observer != null) {
          observer.change();
        }
      }
    }
    return false;
  }

  /**
   * Names must be distinct, because get_selected finds the id by matching the label.
   */
  ToolEntry[] init_tools() {
    return new ToolEntry[] {
      new ToolEntry("Define Color Region", "color"),
      new ToolEntry("Define Polygonal Shape", "poly"),
      new ToolEntry("Assign Range", "range"),
    };
  }

  boolean add_submitter() {
    return true;
  }

  Callback submitter() {
    return new QImage_submit(qimage);
  }

}
