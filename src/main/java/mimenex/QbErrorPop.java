/*
 * A top-level window that reports one message with Close and Exit Java buttons. Each call to
 * display rebuilds the window's contents, sizes the window from the message's pixel width and
 * shows it. The stored severity decides whether closing the window, by button or by window
 * destroy, also ends the VM. preferredSize and minimumSize both return the size computed in
 * display.
 */
package mimenex;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class QbErrorPop extends Frame {
    private Button bt1;
    private Button bt2;
    private Dimension minSize = new Dimension(500,100);
    private int severity;
    public static final int FATAL = 0;
    public static final int WARNING = 1;
    private Font f;
    private FontMetrics fm;
    private int fontsize;

    /**
     * The frame is packed first so that a graphics context exists to read the font from. The
     * fallback width per character is three fifths of the font size, with the multiply done first,
     * so a 20-point font gives 12.
     */
    public QbErrorPop () {
      super("Qbic Error Report");
    pack();
    f = getGraphics().getFont();
    fm = getFontMetrics(f);
    fontsize = f.getSize() * 3/5;
    }

    public void display(String msg, int severity) {
      this.removeAll();
    this.severity = severity;
    bt1 = new Button("Close");
    bt2 = new Button ("Exit Java");
    Container buttonPanel = new Panel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(bt1);
    buttonPanel.add(bt2);
    Container textPanel = new Panel();
    textPanel.setLayout(new FlowLayout());
    textPanel.add(new Label(msg));
    add("North",textPanel);
    add("Center",buttonPanel);
    setBackground(new Color(100,100,250));
    // Without font metrics the width is estimated per character: a 30-character message with a
    // fallback width of 12 gives 370.
    if (fm == null) {
        System.err.println("No font metrics available, guesing width");
        minSize = new Dimension(fontsize * msg.length() + 10, 100);
    }
    else {
        minSize = new Dimension(fm.stringWidth(msg)+40,100);
    }
    this.validate();
    pack();
    show();
    }

    /**
     * Uses WARNING, so closing this window does not end the VM.
     */
    public void display(String msg) {
    this.removeAll();
    display(msg, this.WARNING);
    }

    /**
     * Close exits only for FATAL messages; Exit Java always exits.
     */
    public boolean action (Event e, Object arg) {

        if (e.target == bt1) {
         this.hide();
         this.dispose();
         if (severity == FATAL) System.exit(0);
         return true;
        }
    else if (e.target == bt2) {
        System.exit(0);
        return true;
    }
    else
        return super.action(e, arg);

        }
    public boolean handleEvent(Event e) {
        if (e.id == e.WINDOW_DESTROY) {
           this.hide();
         this.dispose();
         if (severity == FATAL) System.exit(0);
         return true;
        }
       return super.handleEvent(e);
     }

    public Dimension preferredSize(){
    return minimumSize();
    }

    public synchronized Dimension minimumSize() {
    return minSize;
    }

    }
