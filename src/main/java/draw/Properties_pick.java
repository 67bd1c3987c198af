/*
 * Callback whose call forwards to pick on the Properties panel given at construction.
 */
package draw;

class Properties_pick implements Callback {

  Properties o;

  public void call() {
    o.pick();
  }

  Properties_pick(Properties o) {
    this.o = o;
  }

}
