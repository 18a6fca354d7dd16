/**
 * 幾何計算。3点を通る円の中心と半径を求める。
 */
final class GeometricCalculation {

    /**
     * 3点(x1,y1)(x2,y2)(x3,y3)を通る円。
     * 戻り値 [0]中心X [1]中心Y [2]半径 [3]0:成功 1:失敗(3点が一直線上)
     */
    public double[] getArc3PR(double x1, double y1, double x2, double y2, double x3, double y3) {
        double[] result = new double[4];
        // d is twice the cross product of the vectors from point 1 to points 2 and 3, zero for
        // collinear points.
        double d = 2.0 * ((x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1));
        double scale = Math.max(Math.abs(x2 - x1) + Math.abs(y2 - y1), Math.abs(x3 - x1) + Math.abs(y3 - y1));
        // The tolerance scales with the squared span, so the test does not depend on units;
        // coincident points give 0 ≤ 0 and fail.
        if (Math.abs(d) <= 1e-12 * scale * scale) {
            result[3] = 1;
            return result;
        }
        double s2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        double s3 = (x3 - x1) * (x3 - x1) + (y3 - y1) * (y3 - y1);
        // cx and cy are the centre's offset from point 1; e.g. (0,0), (2,0), (0,2) give d=8,
        // s2=s3=4, cx=cy=1, so the centre is (1,1) and the radius √2.
        double cx = ((y3 - y1) * s2 - (y2 - y1) * s3) / d;
        double cy = ((x2 - x1) * s3 - (x3 - x1) * s2) / d;
        result[0] = x1 + cx;
        result[1] = y1 + cy;
        result[2] = Math.sqrt(cx * cx + cy * cy);
        result[3] = 0;
        return result;
    }
}
