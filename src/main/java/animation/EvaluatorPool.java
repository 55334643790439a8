package animation;

import android.animation.TypeEvaluator;
import android.util.SparseArray;

import java.util.Random;

/**
 * Cache of the path evaluators of the like view: evaluators are stored by their running index, and
 * once the index passes 100 a random cached one is reused.
 */
public final class EvaluatorPool {
    public SparseArray<TypeEvaluator> evaluators = new SparseArray<>();
    public final Random random = new Random();
    public int index;

    public EvaluatorPool(int index) {
        this.index = index;
    }
}
