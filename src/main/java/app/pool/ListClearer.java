/*
 * Pool resetter that empties a List; any other object fails with ClassCastException.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListClearer implements FactoryPools.Resetter {

    @Override
    public final void reset(@NonNull Object object) {
        ((List) object).clear();
    }
}
