package draw;

/**
 * Functions of geometric objects
 *
 */

class Geometry {
    /**
     * Compute the distance between a point and a line segment.
     * The minimum distance is achieved along a perpendicular line,
     * or to one of the endpoints.
     */
    public static double point_segment_distance(double x, double y,
						double start_x, double start_y,
						double end_x, double end_y) {
	double local_x = x - start_x;
	double local_y = y - start_y;

	double dx = end_x - start_x;
	double dy = end_y - start_y;
	double length = Math.sqrt(dx*dx + dy*dy);

	/* units in the direction of the segment */
	double unit_x = dx/length;
	double unit_y = dy/length;

	/* Project in to that unit; dot product */
	double unit_dist = local_x * unit_x + local_y * unit_y;

	/* Case 1: This distance is negative */
	if (unit_dist < 0) {
	    // E.g. point (-3, 4) against (0, 0) to (10, 0) projects to -3, so the distance is 5 to the
	    // start.
	    double dist = Math.sqrt(local_x * local_x + local_y * local_y);
	    return dist;
	}
	
	/* Case 2: This distance is beyond the end of the segment */
	else if (unit_dist > length) {
	    /* Distance from (end_x, end_y) */
	    double front_x = local_x - dx;
	    double front_y = local_y - dy;
	    
	    double dist = Math.sqrt(front_x * front_x +
				    front_y * front_y);
	    return dist;
	}

	/* Case 3: regular perpendicular line segment */
	else {
	    // Removing the projected part leaves the perpendicular, e.g. point (3, 4) against (0, 0)
	    // to (10, 0) gives (0, 4), distance 4.
	    double perp_x = local_x - unit_dist * unit_x;
	    double perp_y = local_y - unit_dist * unit_y;

	    double dist = Math.sqrt(perp_x * perp_x + perp_y * perp_y);
	    return dist;
	}
    }
}
