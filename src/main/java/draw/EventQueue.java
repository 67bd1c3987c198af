/*
 * FIFO of AWT events that queues a field-by-field copy of each event, so later changes to the
 * caller's event leave the queued one unchanged.
 */
package draw;

import java.awt.Event;

class EventQueue {
    FIFO queue = new FIFO();
    boolean empty() {
        return queue.empty();
    }
    Event dequeue() {
        return (Event) queue.dequeue();
    }
    void enqueue(Event e) {
        queue.enqueue(clone_event(e));
    }
    /* Event.clone, doing this like I've seen Strings cloned. */
    static Event clone_event(Event e) {
        return new Event(e.target, e.when, e.id, e.x, e.y, e.key, e.modifiers, e.arg);
    }
}
