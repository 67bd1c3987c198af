package draw;

// Drags out the range rectangle of an object.
//
class RangeCreate extends RectangularCreate 
{
  CObject object;

  /**
   * drawEvent reads object and the dragged r when the drag completes.
   */
  RangeCreate(CObject object) {
    this.object = object;
  }
}
