/*
 * Panel that pairs a QImage canvas with a properties panel, links each to the other, and exports
 * the canvas's rectangles as a compact string.
 */
package draw;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;

/* Complexity should only be exposed through composition */
public class Draw extends Panel {
    public QImage qi;
    Properties ps;

    public Draw() {
	setLayout(new BorderLayout());
	qi = new QImage();
	add("Center", qi);
	ps = new IntegratedProperties(qi);
	add("East", ps);
	qi.properties = ps;
	ps.observer = qi;
    }

    /**
     * Builds "D<width>,<height>", then ":R<x>,<y>,<w>,<h>,<r>,<g>,<b>" for each CRect; other
     * object kinds are skipped.
     */
    public String get_rectangles() {
	StringBuffer s = new StringBuffer();
	Dimension size = qi.size();

	s.append("D" + size.width + "," + size.height);
	
	int n = qi.ncobjects();
	for (int i=0; i < n; i++) {
	    CObject co = qi.cobject(i);
	    if (co instanceof CRect) {
		CRect cr = (CRect) co;
		if (s.length() > 0) s.append(":");
		int r = (cr.color & 0xff0000) >> 16;
		int g = (cr.color & 0xff00) >> 8;
		int b = (cr.color & 0xff);

		// Flip y so it counts from the bottom edge
		int y2 = size.height - (cr.y + cr.h) - 1;
		
		s.append("R" + cr.x + "," + y2 + "," +
			 cr.w + "," + cr.h + "," + r + "," + g + "," + b);
	    }
	}
	return s.toString();
    }

    public void clear() {
	qi.clear();
    }

    public static void main(String[] args) {
	ExitFrame Main = new ExitFrame("Query");
	Main.setLayout(new BorderLayout());
	Main.add("Center", new Draw());
	Main.pack();
	Main.resize(700, 500);
	Main.show();
    }

    /**
     * When set, this overrides the preferred size, and the minimum size follows it.
     */
    public Dimension size;
    public Dimension preferredSize() {
        if (size != null) return size;
        return super.preferredSize();
    }
    public Dimension minimumSize() {
        return preferredSize();
    }
}
