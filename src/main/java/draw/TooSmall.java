/*
 * An unchecked Error type with no fields or methods of its own.
 */
package draw;

class TooSmall extends Error {}
