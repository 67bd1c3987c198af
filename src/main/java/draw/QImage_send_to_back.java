/*
 * Callback that moves the canvas's selected opaque object behind all other opaque objects.
 */
package draw;

class QImage_send_to_back implements Callback
{
  QImage o;
  public void call()
  {
    o.send_to_back();
  }
  QImage_send_to_back(QImage i)
  {
    o = i;
  }
}
