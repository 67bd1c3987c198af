/*
 * Callback that removes the canvas's selected object and clears the selection.
 */
package draw;

class QImage_delete_selected implements Callback
{
  QImage o;
  public void call()
  {
    o.delete_selected();
  }
  QImage_delete_selected(QImage i)
  {
    o = i;
  }
}
