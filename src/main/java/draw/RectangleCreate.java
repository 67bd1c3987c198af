/*
 * Inherits all of RectangularCreate's drag-to-create behaviour without adding anything.
 */
package draw;

class RectangleCreate extends RectangularCreate {
}
