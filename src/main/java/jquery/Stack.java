/*
 * Growable array of objects, used both as a stack and as a list, whose membership tests use object
 * identity. Without a given size, storage is created on the first push with three slots, and it
 * doubles whenever it is full. Removal either keeps the order by shifting elements or, in
 * bag_remove, moves the last element into the gap.
 */
package jquery;

final class Stack
{
  private Object[] data;
  private int      fill;

  Stack()
  {
    ;
  }

  Stack(int size)
  {
    data = new Object[size];
  }

  public final void push(Object elt)
  {
    // data is null only when the no-argument constructor was used and nothing has been pushed yet.
    if (data == null)
    {
      data = new Object[3];
    }
    else if (fill == data.length)
    {
      Object[] tmp = new Object[2 * data.length];

      for (int i = 0; i < fill; i += 1)
      {
        tmp[i] = data[i];
      }

      data = tmp;
    }

    data[fill++] = elt;
  }

  public final int length()
  {
    return(fill);
  }

  public final boolean empty()
  {
    if (fill == 0)
    {
      return(true);
    }
    else
    {
      return(false);
    }
  }

  public final Object pop()
  {
    return(data[--fill]);
  }

  public final Object get(int index)
  {
    return(data[index]);
  }

  public final void put(int index, Object elt)
  {
    data[index] = elt;
  }

  public final void clear()
  {
    for (int i = 0; data != null && i < data.length; i += 1)
    {
      data[i] = null;
    }

    fill = 0;
  }

  void pushnew(Object elt)
  {
    if (member(elt))
    {
      return;
    }

    push(elt);
  }

  boolean member(Object elt)
  {
    // Compares with == and not equals, so an equal but distinct object counts as absent.
    for (int i = 0; i < fill; i += 1)
    {
      if (elt == data[i])
      {
        return(true);
      }
    }

    return(false);
  }

  void append(Stack s)
  {
    for (int i = 0; i < s.fill; i += 1)
    {
      push(s.data[i]);
    }
  }

  int indexof(Object elt)
  {
    for (int i = 0; i < fill; i += 1)
    {
      if (elt == data[i])
      {
        return(i);
      }
    }

    return(-1);
  }

  void bag_remove(Object elt)
  {
    int i = indexof(elt);

    if (i < 0)
    {
      return;
    }

    if (i == length() - 1)
    {
      pop();
    }
    else
    {
      // Order is not kept: removing a from [a,b,c] gives [c,b].
      put(i, pop());
    }
  }

  void delete_at(int index)
  {
    // This local holds the size before shifting and hides the field of the same name.
    int fill = length();

    for (int j = index + 1; j < fill; j += 1)
    {
      put(j - 1, get(j));
    }

    pop();
  }

  void insert_at(int index, Object elt)
  {
    // Pushing null grows the list by one, and the loop then shifts elements right; inserting x at
    // 1 in [a,b] gives [a,x,b].
    push(null);
    int fill = length();

    for (int j = fill - 1; j > index; j -= 1)
    {
      put(j, get(j - 1));
    }

    put(index, elt);
  }
}
