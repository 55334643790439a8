/*
 * Builds object pools that create instances on demand when empty and run a reset hook on each
 * instance handed back. create wraps an androidx SynchronizedPool in a ResettingPool whose
 * resetter does nothing. ResettingPool.acquire falls back to the PoolFactory when the pool is
 * empty. acquire and release keep a Poolable's inPool flag in step with where the object is.
 * Callers acquire an instance, use it, then release that same instance.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {

    public interface Poolable {
        @NonNull
        PoolState.DefaultState getState();
    }

    /**
     * Shared resetter used by create, so released objects go back into the pool unchanged.
     */
    public static final Resetter<Object> NO_OP_RESETER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // do nothing
        }
    };

    @NonNull
    public static ResettingPool create(int maxSize, @NonNull PoolFactory factory) {
        Pools.SynchronizedPool factoryPool = new Pools.SynchronizedPool<>(maxSize);
        return new ResettingPool(factoryPool, factory, NO_OP_RESETER);
    }

    public interface PoolFactory<T> {
        T newInstance();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }


    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final PoolFactory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(@NonNull Pools.SynchronizedPool pool, @NonNull PoolFactory factory,
                @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Takes a pooled instance, or builds a fresh one from the factory when the pool is empty,
         * then marks a Poolable instance as out of the pool.
         */
        @Override
        public T acquire() {
            T instance = pool.acquire();
            if (instance == null) {
                instance = factory.newInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    instance.getClass().toString();
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().inPool = false;
            }
            return instance;
        }

        /**
         * Marks a Poolable instance as pooled and resets it before offering it back. Both happen
         * even when the wrapped pool is full and its release returns false. Releasing an instance
         * that is already pooled makes the androidx pool throw IllegalStateException.
         */
        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().inPool = true;
            }
            //调用重置器
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
