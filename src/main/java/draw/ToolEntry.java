/*
 * Holds a name and an id string, both set at construction.
 */
package draw;

class ToolEntry {
  String name, id;
  ToolEntry(String name, String id) {
    this.name = name; this.id = id;
  }
}
