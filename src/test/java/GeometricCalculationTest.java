/*
 * Checks getArc3PR, which returns {centre x, centre y, radius, status}: status 0 and the circle
 * for three points on one, non-zero for collinear points.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class GeometricCalculationTest {

    @Test
    public void circleThroughThreePointsOfAKnownCircle() {
        // centre (3, -2), radius 5
        double[] r = new GeometricCalculation().getArc3PR(8, -2, 3, 3, -1, -5);
        assertEquals(0, r[3], 0);
        assertEquals(3, r[0], 1e-9);
        assertEquals(-2, r[1], 1e-9);
        assertEquals(5, r[2], 1e-9);
    }

    @Test
    public void collinearPointsHaveNoCircle() {
        double[] r = new GeometricCalculation().getArc3PR(0, 0, 1, 1, 2.5, 2.5);
        assertNotEquals(0, r[3], 0);
    }
}
