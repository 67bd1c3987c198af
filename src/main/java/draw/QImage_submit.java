/*
 * Callback that writes each object on the canvas to standard output, topmost first.
 */
package draw;

class QImage_submit implements Callback 
{
  QImage qimage;
  public void call() 
  {
    for (int i=qimage.ncobjects()-1; i>=0; i--) {
      CObject o = qimage.cobject(i);
      o.output(System.out);
    }
  }

  QImage_submit(QImage qimage)
  {
    this.qimage = qimage;
  }
}
