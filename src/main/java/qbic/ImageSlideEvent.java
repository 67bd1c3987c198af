/*
 * AWT event subclass that ImageSlide posts to report button clicks.
 */
package qbic;

import java.awt.Component;
import java.awt.Event;

public class ImageSlideEvent extends Event {

    ImageSlideEvent(Component from, int id, Object arg) {
        super(from, id, arg);
    }
}
