package draw;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Canvas that holds drawn objects and lets the user select, move, resize and create them. Opaque
 * objects are always drawn and indexed before outline objects.
 */
public class QImage extends Canvas implements PixelColors, Observer
{
  Frame frame;
  final static int handle_size = 5;

  boolean refresh;

  Properties properties;
  CObject selected;
  CObject last_selected;

  // unitialized, no point in setting it to the default cursor
  int last_cursor = -1;

  // target regions for event:
  // enum TrgRgn {BACKGROUND, OBJECT, LEFT, LEFT_UP, ...} 
  final static int r_background = 1000;
  final static int r_object     = 1001;

  /**
   * Walks up the parents to the enclosing Frame and keeps it. Without a Frame ancestor the call
   * does nothing.
   */
  void set_cursor(int cursor)
  {
    if (frame == null) { // find the frame
      Component p;
      for (p=this; p != null && !(p instanceof Frame); p = p.getParent()) {}
      if (p == null) return;
      frame = (Frame) p; // hang on to the frame for future use
    }

    // last_cursor is -2 while a setCursor is in progress; skip re-entrant
    // calls and calls that would not change the cursor
    if (last_cursor != -2 &&
	cursor != last_cursor) {
      last_cursor = -2;

      frame.setCursor(cursor);

      last_cursor = cursor;
    }
  }

  /**
   * Handle regions are 0..7, well apart from r_background and r_object.
   */
  static boolean is_handle(int tr)
  {
    return tr >= 0 && tr <= 7;
  }

  /**
   * Handles of the selected object win over any object under the point. Overwrites the shared tr
   * rectangle.
   */
  int target_region_type(Event e)
  {
    // hit test the handles, if any
    //
    if (selected != null) {
      selected.bounds(tr);
      int r = Handles.in_handle(e.x, e.y, tr, 7);
      if (r >= 0)
	return r;
    }

    // test the object and the background
    //
    if (find_containing(e.x,e.y) != null) 
      return r_object;
    else
      return r_background;
  }

  void set_cursor_for_target_region(Event e) 
  {
    // The cursor stays as it is while a drag is in progress.
    if (dragger != null) 
      return;

    String tool = properties.get_selected();
    // Any tool except the background color tool shows the crosshair everywhere.
    if (tool != null && !tool.equals("color-when-background")) {
      set_cursor(Frame.CROSSHAIR_CURSOR);
      return;
    }

    int tr = target_region_type(e);
    if (is_handle(tr))
      set_cursor(Handles.cursor_for_handle(tr));
    else if (tr == r_object)
      set_cursor(Frame.MOVE_CURSOR);
    else
      set_cursor(Frame.DEFAULT_CURSOR);
  }

  Dragger dragger;

  /**
   * Mouse down, up and drag drive drawEvent. Returning false lets other events pass on.
   */
  public boolean handleEvent(Event e) 
  {
    switch(e.id) {
    case Event.MOUSE_DOWN:
    case Event.MOUSE_UP:
    case Event.MOUSE_DRAG: {
	Graphics g = getGraphics();
	if (g != null) { // when we install a new panel on the frame, is null
	  drawEvent(e, g);
	  g.dispose();
	}
	return true;
      }
    case Event.MOUSE_MOVE:
      set_cursor_for_target_region(e);
      return true;
    default:
      return false;
    }
  }

  /**
   * AWT calls this for repaint(). The background is not cleared first; paint covers the whole area
   * itself, and nothing is drawn unless refresh is set.
   */
  public void update(Graphics g) 
  {
    if (refresh) 
      paint(g);
  }

  public void drawEvent(Event e, Graphics g)
  {
    // A new dragger starts only on mouse down, and only when none is active.
    if (e.id == Event.MOUSE_DOWN && dragger == null) {
      String tool = properties.get_selected();

      int region = target_region_type(e);

      // the background color tool only draws when started on the background
      if (tool != null && tool.equals("color-when-background")) {
	if (region != r_background)
	  tool = null;
	else
	  tool = "color";
      }

      if (tool != null) {
	// user action creates a drawing tool
	//
	select(null,g);
	// Unknown tool names end in Error.
	if (tool.equals("color")) 
	  dragger = new RectangleCreate();
	else if (tool.equals("poly"))
	  dragger = new PolygonCreate(this);
	else if (tool.equals("range")) {
	  // select(null,g) above has just moved the previous selection into last_selected, so the
	  // range goes to that object. With nothing selected before, no dragger starts.
	  if (last_selected != null) 
	    dragger = new RangeCreate(last_selected);
	}
	else throw new Error();
      }
      else if (region == r_background) {
	// user action deselects whatever was selected 
	//
	select(null,null);
      }
      else if (region == r_object) {
	// user action selects and moves an object
	//
	CObject o = find_containing(e.x,e.y);

	select(o,g);  // draws feedback
	// tr is shared scratch space, so it is copied before the dragger keeps it.
	o.bounds(tr);
	dragger = new RectangleMove(new Rectangle(tr.x,tr.y,tr.width,tr.height));
      }
      else if (is_handle(region)) {
	// user action resizes an object
	//
	selected.bounds(tr);
	dragger = new RectangleResize(new Rectangle(tr.x,tr.y,tr.width,tr.height), region);
      }

    }

    set_cursor_for_target_region(e);

    if (dragger != null) {
      dragger.call(g,e);
      // Once the dragger finishes, its result is committed according to its type.
      if (dragger.done()) {
	try {
	  if (dragger instanceof RangeCreate) {
	    Rectangle r = ((RangeCreate) dragger).r;
	    if (too_small(r)) throw new TooSmall();
	    CObject o = ((RangeCreate) dragger).object;

	    o.bounds(tr);

	    // A range lying inside the object's bounds is dropped. Otherwise it is grown to cover
	    // them.
	    if (PolygonUtil.rectangle_contained_in(r, tr))
	      o.range = null;
	    else {
	      PolygonUtil.rectangle_grow_to(r, tr);
	      o.range = r;
	    }

	    select(o,g); // make sure it gets repainted
	  }
	  else if (dragger instanceof RectangleCreate) {
	    Rectangle r = ((RectangleCreate) dragger).r;
	    if (too_small(r)) throw new TooSmall();
	    CRect ro = new CRect(r.x,r.y,r.width,r.height,-1);
	    add_object_select(ro,g);
	  }
	  else if (dragger instanceof PolygonCreate) {
	    Polygon p = ((PolygonCreate) dragger).p;
	    CPoly po = new CPoly(p);
	    add_object_select(po,g);
	  }
	  else if (dragger instanceof RectangleMove) {
	    Rectangle r = ((RectangleMove) dragger).r;
	    selected.reshape(r);
	  }
	  else if (dragger instanceof RectangleResize) {
	    Rectangle r = ((RectangleResize) dragger).r;
	    selected.reshape(r);
	  }
	  properties.clear_selected();
	  dragger = null;
	  paint(g);
	}
	catch (TooSmall e1) {
	  // A drag that is too small creates nothing and leaves nothing selected.
	  select(null,g);
	}
	finally {
	  // Runs on success and on TooSmall, so the next mouse down always starts without a tool or
	  // dragger.
	  properties.clear_selected();
	  dragger = null;
	}
	return;
      }
    }
  }

  /**
   * With handle_size 5, a drag is rejected if both sides are under 5 or either is under 3. So 4x10
   * passes, while 2x10 and 4x4 fail.
   */
  boolean too_small(Rectangle r)
  {
    return (r.width < handle_size && r.height < handle_size) ||
           r.width < handle_size-2 ||
	   r.height < handle_size-2;
  }
  /**
   * Scratch rectangle filled by bounds(). Read it only right after filling it.
   */
  Rectangle tr = new Rectangle();

  public Color get_pixel_color(int x, int y)
  {
    // Always gray, whatever the arguments.
    return Color.gray;
  }

  Image buffer;       // used for double-buffer drawing
  Graphics buffer_g;
  Rectangle current_bounds;

  /**
   * Double-buffered. The buffer is rebuilt whenever the canvas size changes.
   */
  public void paint(Graphics g) 
  {
    current_bounds = bounds();
    if ((buffer == null) ||
	current_bounds.width != buffer.getWidth(null) ||
	current_bounds.height != buffer.getHeight(null)) {
      if (buffer != null) {
	buffer.flush();
      }
      if (buffer_g != null) {
	buffer_g.dispose();
      }

      int w = current_bounds.width;
      int h = current_bounds.height;
      // Below 10 pixels in either direction, nothing is drawn.
      if (w < 10 || h < 10) {
	System.err.println("!!! QImage: oops: image too small " + w + " " + h);
	// Its Graphics is disposed, so the buffer is made anew at the next size.
	buffer = null;
	return;
      }

      buffer = createImage(w, h);
      buffer_g = buffer.getGraphics(); // XXX call dispose when done with it?
    }

    buffer_g.setColor(Color.darkGray);
    buffer_g.setPaintMode();
    // Huge rectangle so the fill covers the whole area under any clip.
    buffer_g.fillRect(-10000,-10000,20000,20000);

    buffer_g.setColor(Color.gray);
    // Clear the palette with a series of lines
    int w = current_bounds.width;
    int h = current_bounds.height;
    // Diagonals from (i,0) to (0,i) every 10 pixels. Running to twice the longer side covers the
    // whole area; 240x180 gives m=480.
    int m = 2*w;
    if (m < 2*h) m = 2*h;

    for (int i=0; i < m; i += 10)
      buffer_g.drawLine(i, 0, 0, i);

    // Index order puts later objects on top, and outline objects above all opaque ones.
    int s = ncobjects();
    for (int i=0; i<s; i++)
      cobject(i).draw(buffer_g);

    if (selected != null) {
      if (selected.range != null) 
	PolygonUtil.drawDouble(buffer_g,Color.red,Color.white, 
			       PolygonUtil.rectangle_to_polygon(selected.range));
      selected.bounds(tr);
      Handles.draw_handles(buffer_g,tr,QImage.handle_size,this);
    }

    g.setPaintMode();
    g.drawImage(buffer, 0, 0, this);

    // Drag feedback goes straight to g, so the next paint erases it.
    if (dragger != null) 
      dragger.paint(g);

    refresh = false;
  }

  public void change()
  {
    // notify ourselves that we should update the selected panel
    //
    select(null,null);
  }

  /**
   * cobject(i) indexes opaque_objs first, then outline_objs.
   */
  Stack opaque_objs = new Stack();
  Stack outline_objs = new Stack();

  int opaque_length()
  {
    return opaque_objs.length();
  }
  public void clear()
  {
    opaque_objs = new Stack();
    outline_objs = new Stack();
    selected = null;
    last_selected = null;
    repaint();
  }
  public int ncobjects()
  {
    return opaque_objs.length() + outline_objs.length();
  }
  public CObject cobject(int i)
  {
    if (i < opaque_length())
      return (CObject) opaque_objs.get(i);
    else
      return (CObject) outline_objs.get(i - opaque_length());
  }

  /**
   * Reselecting the current object does nothing. The previous non-null selection is kept in
   * last_selected. Without g, drawing is deferred to repaint via refresh.
   */
  void select(CObject o, Graphics g)
  {
    if (o == selected) return;
    if (selected != null)
      last_selected = selected;
    selected = o;
    if (selected != null) 
      properties.set_object(selected);
    if (g != null)
      paint(g);
    else {
      refresh = true;
      repaint();
    }
  }

  int index_containing(int x, int y)
  {
    // search in opposite order in which objects were added
    // because it seems more natural -- objects that are added later
    // appear on top
    int s = ncobjects();
    // Topmost first. Returns -1 when nothing is hit.
    for (int i=s-1; i>=0; i--)
      if (cobject(i).hits(x,y)) 
	return i;
    return -1;
  }

  CObject find_containing(int x, int y)
  {
    int i = index_containing(x,y);
    if (i < 0) return null;
    return cobject(i);
  }

  /**
   * The new object is placed by is_outline and then selected.
   */
  void add_object_select(CObject o, Graphics g)
  {
    if (o.is_outline())
      outline_objs.push(o);
    else
      opaque_objs.push(o);
    select(o,g);
  }

  void delete_selected()
  {
    if (selected != null) {
      Stack stack = selected.is_outline() ? outline_objs : opaque_objs;
      int i = stack.indexof(selected);
      stack.delete_at(i);
      select(null,null);
      // A deleted object must not take a range later.
      last_selected = null;
      refresh = true;
      repaint();
    }
  }

  /**
   * Index 0 of opaque_objs is drawn first, so it ends up at the bottom.
   */
  void send_to_back()
  {
    if (selected != null) {
      if (selected.is_outline()) 
	; // outline objects are not reordered
      else {
	Stack stack = opaque_objs;
	int i = stack.indexof(selected);
	stack.delete_at(i);
	stack.insert_at(0,selected);

	refresh = true;
	repaint();
      }
    }
  }

  void bring_to_front()
  {
    if (selected != null) {
      if (selected.is_outline()) 
	; // outline objects are not reordered
      else {
	Stack stack = opaque_objs;
	int i = stack.indexof(selected);
	stack.delete_at(i);
	// The end of opaque_objs is still below every outline object.
	stack.push(selected);

	refresh = true;
	repaint();
      }
    }
  }

}
