/*
 * Draws one image scaled to fit inside a fixed-size raised tile, with a row or column of small
 * button images along the tile's top or left edge, and reports which button a click lands on.
 * Painting goes through an off-screen backing image: the background and rims are drawn first, then
 * calculateSize fits the image and picks the button orientation, then the image, its sunken frame
 * and the buttons are drawn, and the result is copied to the screen in one step. paintButtons and
 * whichButton walk the button list with the same spacing rule, so the hover highlight and the hit
 * test agree on where each button sits. A release inside the tile posts an ImageSlideEvent whose
 * argument is the clicked button's index, or -1.
 */
package qbic;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

// **************************************************************************
// * ImageSlide
// *
// **************************************************************************

public class ImageSlide extends Canvas {
    Image image;
    Image backing;
    Color background = Color.gray;
    Color selected_color = new Color(0xCC4444);
    public String thumbnail, info_url, debug_string;

    // -- optional info...

    static Font debug_font = new Font("Helvetica", Font.ITALIC, 7);

    /**
     * inside_border counts the sunken rims drawn around the scaled image, outside_border the
     * raised rims around the tile edge, and frame_width the margin taken from each side before the
     * image is fitted.
     */
    int inside_border = 2, outside_border = 2, frame_width = 6;
    int button_border = 2, button_spacing = 5;

    int width, height;
    /**
     * Set by calculateSize on each paint: top-left corner and scaled size of the image inside the
     * tile.
     */
    int itop, ileft, swidth, sheight;
    /**
     * Also set by calculateSize, so whichButton only matches the drawn layout once the slide has
     * been painted at least once.
     */
    boolean buttons_are_horizontal;
    /**
     * Vector of Image objects; null entries are skipped when drawing but still use up an index, so
     * the index whichButton returns is a Vector position.
     */
    Vector buttons;

    // ************************************************************************
    // Constructors
    // ************************************************************************

    public ImageSlide(int width, int height, Image image, Vector buttons) {
        // A null button list is refused at once, because every painting and hit-test path iterates
        // it without a null check.
        if (buttons == null) {
            throw new Error();
        }
        this.width = width;
        this.height = height;
        this.image = image;
        this.buttons = buttons;
    }

    public ImageSlide(int width, int height, Image image) {
        // Without buttons the slide gets an empty Vector, so the button loops simply run zero
        // times.
        this(width, height, image, new Vector());
    }

    public ImageSlide(Image image, Vector buttons) {
        // Default tile size is 128 by 128 pixels.
        this(128, 128, image, buttons);
    }

    public ImageSlide(Image image) {
        this(128, 128, image);
    }

    // ************************************************************************
    // Painting
    // ************************************************************************

    public boolean calculateSize() {
        // -- buttons
        int bwmax = 0, bhmax = 0;
        // Finds the largest button width and height, which sets how much room the button strip
        // takes from the image.
        for (int i = 0; i < buttons.size(); i++) {
            Image b = (Image) buttons.elementAt(i);
            if (b == null)
                continue;
            int bw = b.getWidth(this);
            int bh = b.getHeight(this);
            if (bw > bwmax)
                bwmax = bw;
            if (bh > bhmax)
                bhmax = bh;
        }
        // -- area available for the image...
        int iw = width - 2 * frame_width;
        int ih = height - 2 * frame_width;
        int img_w = image.getWidth(this);
        int img_h = image.getHeight(this);
        // AWT reports -1 for a size that is not loaded yet; returning false makes paint skip the
        // image, and imageUpdate asks for another repaint once more data arrives.
        if ((img_w < 1) || (img_h < 1)) {
            return false;
        }
        // -- adjust the available area to account for buttons...
        int bww = img_w + 2 * bwmax + 4 * button_border;
        int bhh = img_h + 2 * bhmax + 4 * button_border;
        if (bww <= bhh) {// orient buttons vertically...
            bhh = img_h;
            buttons_are_horizontal = false;
        }
        else {// orient buttons horizontally...
            bww = img_w;
            buttons_are_horizontal = true;
        }
        // -- calculate the image-scaling...
        double sx = (double) iw / (double) bww;
        double sy = (double) ih / (double) bhh;
        // The smaller of the two ratios is used for both axes so the aspect ratio is kept.
        // Continuing the example, iw = ih = 116 gives sx 1.16 and sy about 1.29, so the image
        // becomes 116x58 at ileft 6, itop 35.
        if (sx > sy) {
            sheight = (int) (img_h * sy);
            swidth = (int) (img_w * sy);
        }
        else {
            swidth = (int) (img_w * sx);
            sheight = (int) (img_h * sx);
        }
        // -- start preparing the scaled image...
        prepareImage(image, swidth, sheight, this);
        // -- display...
        ileft = (width - swidth) / 2;
        itop = (height - sheight) / 2;
        return true;
    }

    /**
     * xo, yo is the pointer position; a button containing it gets a red outline. Passing -10, -10
     * lies outside every button and so draws none.
     */
    public void paintButtons(Graphics g, int xo, int yo) {
        int hx = button_border, hy = button_border;
        for (int i = 0; i < buttons.size(); i++) {
            Image b = (Image) buttons.elementAt(i);
            if (b == null)
                continue;
            int by = hy;
            int bw = b.getWidth(this);
            int bh = b.getHeight(this);
            // A horizontal strip keeps every button on one row at the top, advancing hx; a
            // vertical strip keeps hx fixed and advances hy down the left edge.
            if (buttons_are_horizontal) by = button_border;
            // For opaque buttons, redrawing the image first paints over any highlight left by an
            // earlier hover.
            g.drawImage(b, hx, by, bw, bh, this);
            if ((xo >= hx) && (yo >= by) && (xo <= (hx + bw)) && (yo <= (by + bh))) {
                g.setColor(Color.red);
                g.drawRect(hx, by, bw - 1, bh - 1);
            }
            if (buttons_are_horizontal) hx = hx + button_spacing + bw;
            else hy = hy + button_spacing + bh;
        }
    }

    public void paint(Graphics g) {
        try {
            if (image == null) {
                System.err.println("!!! null image in ImageSlide::paint");
                return;
            }
            // The backing image is created once, on the first paint where the peer can supply it,
            // and reused afterwards.
            if (backing == null) {
                backing = createImage(width, height);
                if (backing == null) {
                    System.err.println("!!! oops--backing store failed");
                    return;
                }
                Util.waitForImage(this, backing);
            }
            Graphics bg = backing.getGraphics();
            // Selection shows only as the background colour, which is why select(boolean)
            // repaints.
            if (selected) bg.setColor(selected_color);
            else bg.setColor(background);
            bg.fill3DRect(0, 0, width, height, true);
            for (int i = 0; i < outside_border; i++) {
                bg.draw3DRect(i, i, width - 2 * i - 1, height - 2 * i - 1, true);
            }
            if (calculateSize()) {
                // Rims run from the outermost inward, each one pixel closer to the image, sunken
                // to look recessed.
                for (int i = inside_border - 1; i >= 0; i--) {
                    bg.draw3DRect(ileft - 1 - i, itop - 1 - i, swidth + 2 + 2 * i, sheight + 2 + 2 * i, false);
                }
                bg.drawImage(image, ileft, itop, swidth, sheight, this);
                paintButtons(bg, -10, -10);
            }
            bg.dispose();
            // -- transfer the backing store to the actual image...
            g.drawImage(backing, 0, 0, width, height, null);
        } catch (Throwable e) {
            // thumbnail and info_url are printed only to identify which slide failed to paint.
            System.err.println("problems repainting " + thumbnail + " " + info_url);
            e.printStackTrace(System.err);
        }
    }

    // **********************************************************************
    // Events
    // **********************************************************************

    int whichButton(int xx, int yy) {
        // Same start point and spacing as paintButtons, but the hit test uses a half-open range,
        // so a point on a button's right or bottom edge belongs to the next area.
        int x = button_border, y = button_border;
        for (int i = 0; i < buttons.size(); i++) {
            Image button = (Image) buttons.elementAt(i);
            if (button == null)
                continue;
            int button_w = button.getWidth(this);
            int button_h = button.getHeight(this);
            int yb = y;
            if (buttons_are_horizontal) yb = button_border;
            if ((xx >= x) && (xx < (x + button_w)) && (yy >= yb) && (yy < (yb + button_h))) {
                return i;
            }
            if (buttons_are_horizontal) x = x + button_spacing + button.getWidth(this);
            else y = y + button_spacing + button_h;
        }
        return -1;
    }

    /**
     * Skips the default clear-then-paint, since paint already covers the whole tile from the
     * backing image.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public Dimension preferredSize() {
        return new Dimension(width, height);
    }

    public Dimension minimumSize() {
        return new Dimension(width, height);
    }

    public boolean mouseUp(Event e, int x, int y) {
        // Any release inside the tile posts an event, even off the buttons, in which case the
        // argument is -1.
        if ((x >= 0) && (x < width) && (y >= 0) && (y < height)) {
            int which = whichButton(x, y);
            postEvent(new ImageSlideEvent(this, Event.ACTION_EVENT, new Integer(which)));
            return true;
        }
        return false;
    }

    /**
     * Screen graphics cached on the first hover and reused for every later highlight redraw.
     */
    Graphics move_g;

    public boolean mouseMove(Event evt, int xx, int yy) {
        if (move_g == null) move_g = getGraphics();
        // Draws straight to the screen rather than into the backing image, so a hover highlight
        // lasts only until the next full paint.
        paintButtons(move_g, xx, yy);
        return true;
    }

    public boolean mouseExit(Event evt, int xx, int yy) {
        if (move_g == null) move_g = getGraphics();
        paintButtons(move_g, -10, -10);
        return true;
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
        // On a load error returning false stops further updates; otherwise a repaint is scheduled
        // within 200 ms, and updates stop once ALLBITS says the image is complete.
        if ((infoflags & ERROR) != 0) return false;
        repaint(200);
        if ((infoflags & ALLBITS) != 0) return false;
        return true;
    }

    // ************************************************************************
    // Selecting
    // ************************************************************************

    boolean selected = false;

    /**
     * With no argument this reads the selection flag; the one-argument form sets it.
     */
    public boolean select() {
        return selected;
    }

    public void select(boolean b) {
        selected = b;
        repaint();
    }

    // ************************************************************************
    // Miscellaneous
    // ************************************************************************

    static void D(String s) {
        System.err.println("ImageSlide " + s);
    }
}
