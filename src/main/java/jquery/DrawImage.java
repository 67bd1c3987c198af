/*
 * A canvas editor for rectangle objects kept in two stacks, opaque ones and outline ones. Mouse
 * events arrive through handleEvent and go to drawEvent, which on a press picks a gesture from the
 * hit region and creates a Dragger. It then feeds later events to that Dragger and applies the
 * resulting rectangle when the gesture is done. paint double-buffers: it draws a background
 * pattern, every object, and the selection handles, then draws live dragger feedback on top. The
 * refresh flag ties state changes to update, so a repaint redraws only when something changed,
 * while mouse motion keeps the cursor matched to the hovered region.
 */
package jquery;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public 
class DrawImage extends Canvas implements PixelColors {

    // --- Supports changing the cursor in a way that is resilient to
    // repeatedly asking for the same thing.

    private Frame f;
    /**
     * Finds the enclosing Frame by walking parent links and caches it, returning silently while
     * the component is not yet inside a Frame; a request for the cursor already set does nothing.
     */
    public void
    set_cursor(int cursor) {
        if (f == null) {
            Component n;
            for (n=this;n!=null && !(n instanceof Frame);n=n.getParent())
                ;
            if (n == null)
                return;
            f = (Frame)n;
        }
        // The value -2 marks a change in progress, so a request arriving during setCursor is
        // dropped rather than nested; last_cursor starts at -1 so the first request goes through.
        if (last_cursor != -2 && cursor != last_cursor) {
            last_cursor = -2;
            f.setCursor(cursor);
            last_cursor = cursor;
        }
    }

    private static final int handle_size = 5;

    /**
     * Handle parts are numbered 0 to 7, the same numbering Handles uses.
     */
    private static boolean
    is_handle(int part) {
        if (part >= 0 && part <= 7)
            return true;
        return false;
    }

    /**
     * Set when the drawing must be rebuilt; update paints only when it is set, and paint clears
     * it.
     */
    private boolean refresh;
    public CObject selected, 
        last_selected;
    public int last_cursor = -1;

    /**
     * These values lie outside 0..7, so these region codes cannot be confused with the handle
     * indices target_region_type also returns.
     */
    private static final int r_background=1000,r_object=1001;

    /**
     * Classifies the point under the event: first a handle of the selected object, then any object
     * under the point, else the background. Handle hits use a tolerance of 7 while handles are
     * drawn at handle_size 5.
     */
    private int
    target_region_type (Event e) {
        // start by checking handles on selected (exterior takes precedence)
        if (selected != null) {
            int hh;
            selected.bounds(tr);
            hh = Handles.in_handle(e.x,e.y,tr,7);
            if (hh >= 0)
                return hh;
        }

        // since we had no hit on selected
        // check for other hits

        CObject x = find_containing(e.x,e.y);
        if (x != null) {
            return r_object;
        }

        // entirely new region
        return r_background;
    }

    private void
    set_cursor_for_target_region(Event e) {

        if (dragger != null) {
            // if we're busy, don't mistake handles
            // for things which should affect cursor
            return;
        }

        // get_selected always yields the color-when-background mode, so this branch is not taken
        // and the cursor follows the hovered region.
        String action = get_selected();
        if (action != null && !action.equals("color-when-background")) {
            set_cursor(Frame.CROSSHAIR_CURSOR);
            return;
        }
        int n = target_region_type(e);
        // Set cursor shape (in lieu of helpful hover messages)
        if (is_handle(n)) {
            set_cursor(Handles.cursor_for_handle(n));
            return;
        }
        if (n == r_object) {
            // hovering over a selectable object
            set_cursor(Frame.MOVE_CURSOR);
            return;
        }
        // otherwise revert to the default cursor
        set_cursor(Frame.DEFAULT_CURSOR);
    }

    private void
    set_object(CObject x) {
        selected = x;
    }

    private String
    get_selected() {
        return "color-when-background";
    }

    private void
    clear_selected() {
    }

    /**
     * Recolors the current selection and schedules a full redraw; does nothing when nothing is
     * selected.
     */
    public void
    set_selected_color(int color) {
        if (selected != null) {
            selected.set_color(color);
            refresh = true;
            repaint();
        }
    }

    public void 
    pick_callback() {

    }

    /**
     * Uses the AWT 1.0 event model: press, drag and release go to drawEvent, and release also
     * fires the pick_callback hook. Motion only updates the cursor, and returning false leaves all
     * other events to default handling.
     */
    public boolean 
    handleEvent(Event e){
	    switch (e.id) {
	    case Event.MOUSE_DRAG:
	    case Event.MOUSE_DOWN:
	    case Event.MOUSE_UP:
		{
		    Graphics g = getGraphics();
		    // getGraphics returns null while the component is not displayable, and in that case
		    // the event is dropped.
		    if (g != null) {
			drawEvent(e,g);
			g.dispose();
		    }
		    if (e.id == Event.MOUSE_UP)
			pick_callback();
		}
		return true;
	    case Event.MOUSE_MOVE:
		set_cursor_for_target_region(e);
		return true;
	    default:
		return false;
	    }
    }

    /**
     * Replaces the default update, which would clear the component first, and redraws only when
     * refresh is set.
     */
    public void
    update(Graphics g) {
        if (refresh)
            paint(g);
    }


    private Dragger dragger;

    /**
     * Example: 4x4 is too small by the first test, 10x2 by the height test, and 10x4 is kept.
     */
    private boolean
    too_small(Rectangle r) {
        if (r.width < 5 && r.height < 5 // an extra margin if it's
            // mostly in some linear direction near zero
            || r.width < 3
            || r.height < 3)
            return true;
        return false;
    }
    
    /**
     * Changes the selection and remembers the previous one in last_selected. With a Graphics it
     * repaints at once; otherwise it sets refresh and queues a repaint. Selecting the object
     * already selected does nothing.
     */
    private void
    select(CObject x, Graphics g) {
        if (x == selected)
            return;
        if (selected != null)
            last_selected = selected;
        selected = x;
	if (selected != null)
	    set_object(x);
        if (g != null)
            paint(g);
        else {
            refresh = true;
            repaint();
        }
    }


    /**
     * A press with no gesture active starts one: on background a RectangleCreate after
     * deselecting, on an object a RectangleMove after selecting it, on a handle of the selection a
     * RectangleResize. Every event, including that press, is then fed to the dragger.
     */
    private void
    drawEvent(Event e, Graphics g) {
        if (e.id == Event.MOUSE_DOWN && dragger == null) {
            String action = get_selected();
            int r = target_region_type(e);
            if (action != null && action.equals("color-when-background")) {
                if (r == r_background)
                    action = "color";
                else
                    action = null;
            }
            if (action != null) {
                select(null,g);
                if (action.equals("color"))
                    dragger = new RectangleCreate();
                else
                    throw new Error();
            } else if (r == r_background) {
                select(null,null);
            } else if (r == r_object) {
                 CObject x_clicked = find_containing(e.x,e.y);
                 select(x_clicked,g);
                 x_clicked.bounds(tr);
                 // The dragger gets a copy because tr is scratch space reused by later hit tests.
                 dragger = new RectangleMove(new Rectangle(tr.x,tr.y,tr.width,tr.height));
            } else if (is_handle(r)) {
                selected.bounds(tr);
                dragger = new RectangleResize(new Rectangle(tr.x,tr.y,tr.width,tr.height),r);
             }
        }

        set_cursor_for_target_region(e);


        if (dragger != null) {
            dragger.call(g, e);
            // When the gesture completes, its rectangle is applied: either a new CRect is added
            // and selected, or the selection is reshaped.
            if (dragger.done()) {
                try {
                    if (dragger instanceof RectangleCreate) {
                        Rectangle r = ((RectangleCreate)dragger).r;
                        // A new rectangle that is too small is dropped, and the selection is
                        // cleared instead.
                        if (too_small(r)) {
                            throw new TooSmall();
                        }
                        CRect x = new CRect(r.x, r.y, r.width, r.height, -1);
                        add_object_select(x, g);
                    } else if (dragger instanceof RectangleMove) {
                        Rectangle r = ((RectangleMove)dragger).r;
                        selected.reshape(r);
                    } else if (dragger instanceof RectangleResize) {
                        Rectangle r = ((RectangleResize)dragger).r;
                        selected.reshape(r);
                    }
                    clear_selected();
                    dragger = null;
                    paint(g);
                } catch (TooSmall t) {
                    select(null,g);
                } finally {
                    // This runs on both paths, so a finished dragger is always released and the
                    // next press can start a new gesture.
                    clear_selected();
                    dragger = null;
                }
            }
        }
    }


    private Rectangle tr = new Rectangle();
    private Stack opaque_objs = new Stack();
    private Stack outline_objs = new Stack();

    private Image buffer;
    private Graphics buffer_g;
    private Rectangle current_bounds;

    /**
     * Redraws everything into an offscreen buffer sized to the component, then copies it to the
     * screen. Dragger feedback is drawn on the screen Graphics after the copy, so it never enters
     * the buffer.
     */
    public void
    paint(Graphics image_g) {

        current_bounds = bounds();

        // The buffer is rebuilt whenever the component size differs from the buffer size.
        if (buffer == null || current_bounds.width != buffer.getWidth(null) || current_bounds.height != buffer.getHeight(null)) {
            if (buffer != null)
                buffer.flush();
            if (buffer_g != null)
                buffer_g.dispose();
            int w = current_bounds.width;
            int h = current_bounds.height;
            if (w < 10 || h < 10) {
                System.err.println("!!! QImage: oops: image too small "+w+" "+h);
                // Its Graphics is disposed, so the buffer is made anew at the next size.
                buffer = null;
                return;
            }
            buffer = createImage(w,h);
            buffer_g = buffer.getGraphics();
        }

        buffer_g.setColor(Color.darkGray);
        buffer_g.setPaintMode();
        // The oversized fill covers the whole buffer whatever its size.
        buffer_g.fillRect(-10000,-10000,20000,20000);

        // default moiré pattern
        buffer_g.setColor(Color.gray);
        {
            int w = current_bounds.width;
            int h = current_bounds.height;
            int i, sz;
            // Each line runs from (i,0) to (0,i), and going to twice the larger side lets the
            // diagonals reach the far corner. Example: 200x150 gives sz 400 and 40 lines.
            sz = 2*w;
            if (sz < 2*h)   // 2* to get zig-zags off edges
                sz = 2*h;
            for (i=0;i<sz;i+=10) {
                buffer_g.drawLine(i,0, 0,i);
            }
        }

        int i, n = ncobjects();
        // Objects are drawn in index order, opaque ones first, so later objects and all outline
        // objects appear on top.
        for (i=0;i<n;i++) {
            CObject x = cobject(i);
            x.draw(buffer_g);
        }

        if (selected != null) {
             selected.bounds(tr);
            // The handles are XOR-drawn, so they show against any object color.
            Handles.draw_handles(buffer_g,tr,handle_size,this);
        }

        image_g.setPaintMode();
        image_g.drawImage(buffer,0,0,this);
        refresh = false;

        if (dragger != null) {
            dragger.paint(image_g);
        }
    }
    
    /**
     * Deselects and schedules a redraw.
     */
    public void
    change() {
        select(null,null);
    }

    private int
    opaque_length() {
        return opaque_objs.length();
    }

    /**
     * Drops every object and the selection, then schedules a full redraw.
     */
    public void
    clear() {
        opaque_objs = new Stack();
        outline_objs = new Stack();
        selected = null;
        last_selected = null;
        refresh = true;
        repaint();
    }

    public int
    ncobjects() {
        return opaque_length() + outline_objs.length();
    }

    /**
     * Indexes the opaque stack first, then the outline stack. Example: with 3 opaque and 2 outline
     * objects, index 4 is outline index 1.
     */
    public CObject
    cobject(int i) {
	if (i < opaque_length()) {
	    return (CObject) opaque_objs.get(i);
	} else {
	    return (CObject) outline_objs.get(i-opaque_length());
	}
    }

    /**
     * Returns -1 when no object contains the point; outline objects have the highest indices, so
     * they win over opaque ones under the same point.
     */
    private int
    index_containing(int x, int y) {
        int i;
        int n = ncobjects();
        for (i=n-1;i>=0;i--) {   // front-most objects are checked first
            CObject x1 = cobject(i);
            if (x1.hits(x,y))
                return i;
        }
        return -1;
    }


    // Question: for clicks here, should we take opaque over outline,
    // even if the outline one is in front?
    private CObject
    find_containing(int x, int y) {
        int i = index_containing(x,y);
        if (i < 0)
            return null;
        return cobject(i);
    }
    

    /**
     * The object goes on top of the stack matching its kind, so it is drawn last within its group,
     * and it is then selected.
     */
    private void
    add_object_select(CObject x, Graphics g) {
        if (x.is_outline()) {
            outline_objs.push(x);
        } else {
            opaque_objs.push(x);
        }
        select(x,g);
    }

    public void
    delete_selected() {
        if (selected != null) {
            Stack s = selected.is_outline() ? outline_objs : opaque_objs;
            s.delete_at(s.indexof(selected));
            select(null,null);
            refresh = true;
            repaint();
        }
    }

    /**
     * Outline objects keep their place; an opaque selection moves to index 0, so it is drawn
     * first, behind the other opaque objects.
     */
    public void
    send_to_back() {
        if (selected != null) {
            if (selected.is_outline())
                return;
            Stack s = opaque_objs;
            s.delete_at(s.indexof(selected));
            s.insert_at(0, selected);
            refresh = true;
            repaint();
        }
    }

    /**
     * Moves an opaque selection to the top of the opaque stack; outline objects still draw above
     * it.
     */
    public void
    bring_to_front() {
        if (selected != null) {
            if (selected.is_outline())
                return;
            Stack s = opaque_objs;
            s.delete_at(s.indexof(selected));
            s.push(selected);
            refresh = true;
            repaint();
        }
    }

    /**
     * Every point reports gray.
     */
    public Color get_pixel_color(int x, int y) {
	return Color.gray;
    }



}
