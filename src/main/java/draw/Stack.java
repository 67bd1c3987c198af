/*
 * A growable array of object references, used both as a stack and as an unordered bag. member,
 * indexof and pushnew compare by identity (==), not equals.
 */
package draw;

final class Stack {
  private Object[] data;
  private int fill;

  Stack() { }
  Stack(int size) { data = new Object[size]; }
  public final void push(Object v) {
    // A stack built without a size gets three slots on its first push, and a full array doubles:
    // 3, 6, 12.
    if (data == null) data = new Object[3];
    else if (fill == data.length) {
      Object[] new_data = new Object[2*data.length];
      for (int i = 0; i < fill; i++)
        new_data[i] = data[i];
      data = new_data;
    }
    data[fill++] = v;
  }
  public final int length() { return fill; }
  public final boolean empty() { return (fill == 0); }
  public final Object pop() { return data[--fill]; }
  public final Object get(int index) { return data[index]; }
  public final void put(int index, Object obj) { data[index] = obj; }

  public final void clear() {
    // Nulls every slot, not only those below fill, so references left behind by earlier pops are
    // released too.
    for (int i = 0; data != null && i < data.length; i++) 
      data[i] = null;
    fill = 0;
  }
  void pushnew(Object obj) {
    if (!member(obj)) push(obj);
  }

  boolean member(Object obj) {
    for (int i = 0; i < fill; i++)
      if (obj == data[i]) return true;
    return false;
  }
  void append(Stack s) {
    for (int i = 0; i < s.fill; i++)
      push(s.data[i]);
  }
  int indexof(Object obj) {
    for (int i = 0; i < fill; i++)
      if (obj == data[i]) return i;
    return -1;
  }
  /**
   * Order is not kept: the last element moves into the gap, so removing b from [a,b,c] gives
   * [a,c].
   */
  void bag_remove(Object obj) {
    int i = indexof(obj);
    if (i < 0) return;
    if (i == length() - 1) pop();
    else put(i, pop());
  }
  void delete_at(int i) {
    int n = length();
    for (int j = i+1; j < n; j++)
      put(j-1, get(j));
    pop();
  }
  void insert_at(int n, Object obj) {
    // Grows by one first, then shifts elements from n upward one place right.
    push(null);
    for (int i = length()-1; i > n; i--)
      put(i, get(i-1));
    put(n, obj);
  }
}
