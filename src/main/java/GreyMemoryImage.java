/*
 * Converts the pixels from an ImageProducer into one grey byte per pixel, the average of red,
 * green and blue. The constructor starts production with itself as consumer and blocks, polling
 * every 200 ms, until imageComplete sets done. setDimensions must come before setPixels, since it
 * allocates the width*height array that both setPixels variants fill in row-major order.
 */
import java.util.Hashtable;

class GreyMemoryImage implements java.awt.image.ImageConsumer {
   /**
    * Volatile so the producer thread's write in imageComplete is seen by the polling loop.
    */
   volatile boolean done = false;
   int width, height;
   byte image[];

   static void D(String s) {
   }

   GreyMemoryImage(java.awt.image.ImageProducer producer) {
      D("start production");
      producer.startProduction(this);
      for (;;) {
         D("waiting");
         try {
            Thread.currentThread().sleep(200);
         } catch (Throwable e) {
         }
         if (done)
            break;
      }
   }

   public void setProperties(Hashtable prop) {
   }

   public void setColorModel(java.awt.image.ColorModel cmodel) {
   }

   public void setHints(int hintflags) {
   }

   /**
    * Any status, including an error, ends the constructor's wait.
    */
   public void imageComplete(int status) {
      done = true;
   }

   public void setDimensions(int width, int height) {
      this.width = width;
      this.height = height;
      this.image = new byte[width*height];
   }

   public void setPixels(int x, int y, int w, int h, java.awt.image.ColorModel  m, byte pixels[], int offset, int scansize) {
      java.awt.image.IndexColorModel icolor = m instanceof java.awt.image.IndexColorModel ? (java.awt.image.IndexColorModel) m : null;
      D("setPixels "+x+" "+y+" "+w+" "+h);
      for (int i=0; i<h; i++) { // y
         int p = offset + scansize*i;
         int s = x + (y+i) * width;
	 for (int j=0; j<w; j++) { // x
            int pixel = pixels[p++];
            // Index color models need unsigned indices: a byte of -1 becomes 255.
            if (icolor != null && pixel<0)
               pixel += 256;
            int argb = m.getRGB(pixel);
            int r = (argb & 0xFF0000)>>16;
            int g = (argb & 0xFF00)>>8;
            int b = (argb & 0xFF);
            // Example: r=255, g=0, b=0 gives 85; values above 127 are stored as negative bytes.
            int intensity = (r+g+b)/3;
            this.image[s++] = (byte) intensity;
	 }
      }
   }

   public void setPixels(int x, int y, int w, int h, java.awt.image.ColorModel m,int pixels[], int offset, int scansize) {
      D("setPixels "+x+" "+y+" "+w+" "+h);
      for (int i=0; i<h; i++) { // y
         int p = offset + scansize*i;
         int s = x + (y+i) * width;
	 for (int j=0; j<w; j++) { // x
            int pixel = pixels[p++];
            int argb = m.getRGB(pixel);
            int r = (argb & 0xFF0000)>>16;
            int g = (argb & 0xFF00)>>8;
            int b = (argb & 0xFF);
            int intensity = (r+g+b)/3;
            this.image[s++] = (byte) intensity;
	 }
      }
   }
}
