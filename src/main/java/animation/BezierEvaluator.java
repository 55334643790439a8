package animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along a cubic Bezier curve from the start value to the end value through the two
 * control points.
 */
public final class BezierEvaluator implements TypeEvaluator<PointF> {
    public final PointF control0;
    public final PointF control1;

    public BezierEvaluator(PointF control0, PointF control1) {
        this.control0 = control0;
        this.control1 = control1;
    }

    @Override
    public PointF evaluate(float fraction, PointF start, PointF end) {
        float rest = 1.0f - fraction;
        PointF point = new PointF();
        point.x = start.x * rest * rest * rest + 3 * control0.x * fraction * rest * rest
                + 3 * control1.x * fraction * fraction * rest + end.x * fraction * fraction * fraction;
        point.y = start.y * rest * rest * rest + 3 * control0.y * fraction * rest * rest
                + 3 * control1.y * fraction * fraction * rest + end.y * fraction * fraction * fraction;
        return point;
    }
}
