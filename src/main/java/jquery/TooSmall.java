/*
 * An unchecked Error type with no members of its own.
 */
package jquery;

class TooSmall extends Error
{
  ;
}
