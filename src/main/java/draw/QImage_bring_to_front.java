/*
 * Callback that moves the canvas's selected opaque object to the front of the drawing order.
 */
package draw;

class QImage_bring_to_front implements Callback
{
  QImage o;
  public void call()
  {
    o.bring_to_front();
  }
  QImage_bring_to_front(QImage i)
  {
    o = i;
  }
}
