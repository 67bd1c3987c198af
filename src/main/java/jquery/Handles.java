/*
 * Geometry and drawing helpers for the eight resize handles around a rectangle, numbered 0 NW, 1
 * W, 2 SW, 3 N, 4 S, 5 NE, 6 E, 7 SE. rect_for_handle places each handle square, and draw_handles
 * paints them in XOR mode. in_handle hit-tests a point against them, cursor_for_handle maps a
 * handle to a cursor, and resize_for_handle applies a drag offset to the edges a handle controls.
 * draw_handles and in_handle share the static scratch rectangle tr.
 */
package jquery;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

public
class Handles {

    static Color xor_color = new Color(0x7cd39e);

    /**
     * Flips a negative size while keeping the same area. Example: x 10 with width -4 becomes x 6
     * with width 4.
     */
    static void
    normalize(Rectangle r) {
        if (r.width < 0) {
            r.x += r.width;
            r.width = -r.width;
        }
        if (r.height < 0) {
            r.y += r.height;
            r.height = -r.height;
        }
    }

    /**
     * Starts from a copy of r_old and moves only the edges the handle owns. Example: handle 0 on
     * (10,10,20,20) with offset (5,-3) gives (15,7,15,23). Dragging past the opposite edge gives a
     * negative size, which normalize flips. An unknown part leaves the copy unchanged.
     */
    public static void
    resize_for_handle(Rectangle r_new, Rectangle r_old,int dxi, int dyi, int part) {
        r_new.reshape(r_old.x, r_old.y, r_old.width,r_old.height);
        switch(part) {
        case 0:
            r_new.x = r_old.x + dxi;
            r_new.y = r_old.y + dyi;
            r_new.width -= dxi;
            r_new.height -= dyi;
            normalize(r_new);
            break;
        case 1:
            r_new.x = r_old.x + dxi;
            r_new.width -= dxi;
            normalize(r_new);
            break;
        case 2:
            r_new.x = r_old.x + dxi;
            r_new.width -= dxi;
            r_new.height += dyi;
            normalize(r_new);
            break;
        case 3:
            r_new.y = r_old.y + dyi;
            r_new.height -= dyi;
            normalize(r_new);
            break;
        case 4:
            r_new.height += dyi;
            normalize(r_new);
            break;
        case 5:
            r_new.width += dxi;
            r_new.y = r_old.y + dyi;
            r_new.height -= dyi;
            normalize(r_new);
            break;
        case 6:
            r_new.width += dxi;
            normalize(r_new);
            break;
        case 7:
            r_new.width += dxi;
            r_new.height += dyi;
            normalize(r_new);
            break;
        }
    }

    public static int
    cursor_for_handle(int handle) {
        switch (handle) {
        case 0: return Frame.NW_RESIZE_CURSOR;
        case 1: return Frame.W_RESIZE_CURSOR;
        case 2: return Frame.SW_RESIZE_CURSOR;
        case 3: return Frame.N_RESIZE_CURSOR;
        case 4: return Frame.S_RESIZE_CURSOR;
        case 5: return Frame.NE_RESIZE_CURSOR;
        case 6: return Frame.E_RESIZE_CURSOR;
        case 7: return Frame.SE_RESIZE_CURSOR;
        default: return Frame.WAIT_CURSOR;   // not a handle
        }
    }


    /**
     * Left and top handles end at the edge, and right and bottom ones start one pixel past it.
     * Example: for rectangle (10,20,40,30) with size 5, handle 0 is (5,15,5,5) and handle 7 is
     * (51,51,5,5).
     */
    public static void
    rect_for_handle(int part, Rectangle r, 
                    int x, int y, int width, int height, int handle_size) {
        switch(part) {
        case 0:
            r.reshape(x - handle_size,y - handle_size, handle_size,handle_size);
            break;
        case 1:
            r.reshape(x - handle_size,y + height/2 - handle_size/2, 
                           handle_size,handle_size);
            break;
        case 2:
            r.reshape(x - handle_size,y+height+1, 
                           handle_size,handle_size);
            break;
        case 3:
            r.reshape(x+width/2-handle_size/2, y - handle_size,
                           handle_size,handle_size);
            break;
        case 4:
            r.reshape(x+width/2-handle_size/2, y + height + 1,
                           handle_size,handle_size);
            break;
        case 5:
            r.reshape(x + width + 1, y - handle_size,
                           handle_size,handle_size);
            break;
        case 6:
            r.reshape(x + width + 1, y + height/2-handle_size/2,
                           handle_size,handle_size);
            break;
        case 7:
            r.reshape(x + width + 1,y + height + 1,
                           handle_size,handle_size);
            break;
        default:
            r.reshape(0,0,0,0);
        }
    }


    /**
     * Scratch rectangle overwritten by every draw_handles and in_handle call.
     */
    static Rectangle tr = new Rectangle();

    public static void draw_handles(Graphics g, Rectangle r, int handle_size, PixelColors pixel_colors) {
        int x = r.x;
        int y = r.y;
        int width = r.width;
        int height = r.height;
	if (pixel_colors==null)
	    g.setXORMode(xor_color);
        for (int n=0;n<8;n++) {
	    // XOR mode is set on each pass, so drawing the same handles twice restores the pixels
	    // under them.
	    g.setXORMode(xor_color);
            rect_for_handle(n,tr,x,y,width,height,handle_size);
            g.fillRect(tr.x,tr.y,tr.width,tr.height);

        }
    }

    public static int
    in_handle(int x, int y, Rectangle r, int handle_size) {
        // Points outside the rectangle grown by handle_size on every side are rejected at once;
        // otherwise the first handle containing the point, in order 0 to 7, is returned, or -1 if
        // none does.
        if (x < r.x - handle_size
            || y < r.y - handle_size
            || x > r.x + r.width + handle_size
            || y > r.y + r.height + handle_size)
            return -1;
        int tx = r.x;
        int ty = r.y;
        int tw = r.width;
        int th = r.height;
        for(int n=0;n<8;n++) {
            rect_for_handle(n,tr,tx,ty,tw,th,handle_size);
            if (tr.inside(x,y))
                return n;
        }
        return -1;
    }
}
