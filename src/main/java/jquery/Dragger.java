/*
 * Contract for a mouse gesture: receives events, paints feedback, reports completion.
 */
package jquery;

import java.awt.Event;
import java.awt.Graphics;

interface Dragger {
  public boolean done();
  public void call(Graphics g, Event e);
  public void paint(Graphics g);
}
