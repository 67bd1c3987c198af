/*
 * Copies the output of an ImageProducer into a row-major int array of default-RGB values, one per
 * pixel at index x + y*width. The constructor starts production and then polls every 200 ms until
 * imageComplete sets done, whatever the status, so it blocks its caller until then. setDimensions
 * allocates the array and so must come before any setPixels call.
 */
package qbic;

public class ColorMemoryImage implements java.awt.image.ImageConsumer {
  public int width, height;
  public int[] image;

  /**
   * volatile makes the producer thread's write visible to the polling loop.
   */
  volatile boolean done = false;

  public ColorMemoryImage(java.awt.image.ImageProducer producer) {
    log("start production");
    producer.startProduction(this);
    
    while(true) {
      log("waiting");
      try { 
	Thread.currentThread().sleep(200);
      }
      catch(Throwable dummy) {
      }

      if(done) break;
    }

  }

  public void setProperties(java.util.Hashtable props) {
  }

  public void setColorModel(java.awt.image.ColorModel cm) {
  }

  public void setHints(int hints) {
  }

  public void imageComplete(int status) {
    done = true;
  }

  public void setDimensions(int width, int height) {
    this.width = width;
    this.height = height;

    image = new int[width*height];
  }

  public void setPixels(int x, int y, int w, int h,
			java.awt.image.ColorModel model,
			byte pixels[], int off, int scansize) {
    boolean indexed = model instanceof java.awt.image.IndexColorModel;

    log("setPixels " + x + " " + y + " " + w + " " + h);

    for(int j = 0; j < h; j++) {
      int indx = off + j*scansize;
      int indx2 = x + (y+j)*width;

      for(int i = 0; i < w; i++) {
	int pixel = pixels[indx++];
	// Java bytes are signed, so palette index 200 arrives as -56; adding 256 restores 200 before
	// the lookup.
	if(indexed && (pixel < 0)) {
	  pixel += 256;
	}

	int rgb = model.getRGB(pixel);
	image[indx2++] = rgb;
      }
    }
    
  }

  public void setPixels(int x, int y, int w, int h,
			java.awt.image.ColorModel model,
			int pixels[], int off, int scansize) {
    log("setPixels " + x + " " + y + " " + w + " " + h);

    for(int j = 0; j < h; j++) {
      int indx = off + j*scansize;
      int indx2 = x + (y+j)*width;

      for(int i = 0; i < w; i++) {
	int rgb = model.getRGB(pixels[indx++]);
	image[indx2++] = rgb;
      }
    }

  }

  static void log(String s) {
  }
  
}
