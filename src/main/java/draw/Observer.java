/*
 * Single-method callback that Properties calls when a tool checkbox is turned on.
 */
package draw;

interface Observer {
  void change();
}
