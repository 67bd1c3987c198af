package draw;

/**
 * First in, first out queue kept in the package's Stack; dequeue gives back the oldest element.
 */
class FIFO {
  Stack data = new Stack();

  boolean empty() { return data.empty(); }
  void enqueue(Object obj) { data.push(obj); }
  /**
   * Callers must check empty() first, as with Stack.pop.
   */
  Object dequeue() {
    Object obj = data.get(0);
    data.delete_at(0);
    return obj;
  }
}
