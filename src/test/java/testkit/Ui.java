package testkit;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;

/**
 * Drives AWT components the way the 1.0 event model reaches them, on the event thread.
 */
public class Ui {
    static Robot robot;

    /**
     * Runs r on the event thread and waits, then until the window system's own events (the resizes
     * and focus changes that a shown window brings) are handled; what fails inside is thrown here.
     */
    public static void on(Runnable r) throws Throwable {
        try {
            EventQueue.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (robot == null) robot = new Robot();
        robot.waitForIdle();
    }

    /** What r prints on standard output while it runs on the event thread. */
    public static String out(Runnable r) throws Throwable {
        PrintStream saved = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            on(r);
        } finally {
            System.setOut(saved);
        }
        return bytes.toString();
    }

    /** The first component at or under c of class k. */
    public static <T> T find(Component c, Class<T> k) {
        if (k.isInstance(c)) return k.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, k);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The button at or under c with this label. */
    public static Button button(Component c, String label) {
        if (c instanceof Button && ((Button) c).getLabel().equals(label)) return (Button) c;
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                Button found = button(child, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Posts the ACTION_EVENT that a press on c gives. */
    public static void press(Component c) {
        Object arg = c instanceof Button ? ((Button) c).getLabel()
            : c instanceof Checkbox ? Boolean.valueOf(((Checkbox) c).getState()) : null;
        c.postEvent(new Event(c, Event.ACTION_EVENT, arg));
    }

    public static void mouse(Component c, int id, int x, int y) {
        c.postEvent(new Event(c, System.currentTimeMillis(), id, x, y, 0, 0));
    }

    public static void click(Component c, int x, int y) {
        mouse(c, Event.MOUSE_DOWN, x, y);
        mouse(c, Event.MOUSE_UP, x, y);
    }

    public static void drag(Component c, int x0, int y0, int x1, int y1) {
        mouse(c, Event.MOUSE_DOWN, x0, y0);
        mouse(c, Event.MOUSE_DRAG, (x0 + x1) / 2, (y0 + y1) / 2);
        mouse(c, Event.MOUSE_DRAG, x1, y1);
        mouse(c, Event.MOUSE_UP, x1, y1);
    }

    /** Paints a colour picker, then clicks its hue ring straight below the centre. */
    public static void pickInRing(Component picker) {
        paint(picker);
        Dimension d = picker.size();
        int t = Math.min(d.width, d.height);
        click(picker, d.width / 2, d.height / 2 + t / 2 - t / 20);
    }

    /** Shows a picker size by size in f, as the pickers' main does, and paints it. */
    public static void showPicker(Frame f, Component picker, int size) {
        picker.resize(size, size);
        f.add("Center", picker);
        f.pack();
        f.show();
        paint(picker);
    }

    /** Paints c now, as the first expose would. */
    public static void paint(Component c) {
        Graphics g = c.getGraphics();
        c.paint(g);
        g.dispose();
    }

    /** The showing frame with this title, or null. */
    public static Frame frame(String title) {
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && title.equals(f.getTitle())) return f;
        return null;
    }

    /** Where a frame that adds 5 pixels to the platform's insets puts its content. */
    public static Point fiveInsideOwnInsets() {
        Frame plain = new Frame();
        plain.addNotify();
        Insets own = plain.insets();
        return new Point(own.left + 5, own.top + 5);
    }

    public static void closeAll() throws Throwable {
        on(() -> {
            for (Frame f : Frame.getFrames()) f.dispose();
        });
    }
}
