package app.util.pool;

import androidx.core.util.Pools;

import util.Logger;

/**
 * Simple (non-synchronized) pool of objects.
 */
public class ObjectPool implements Pools.Pool {
	public final Object[] items;
	public int size;

	/**
	 * Creates a new instance.
	 *
	 * @param maxPoolSize The max pool size.
	 */
	public ObjectPool(int maxPoolSize) {
		if (maxPoolSize <= 0) {
			Logger.error("The max pool size must be > 0");
			// Throws a NullPointerException after logging for sizes of zero or below.
			throw null;
		}
		items = new Object[maxPoolSize];
	}

	/**
	 * Creates a new instance.
	 */
	public ObjectPool() {
		items = new Object[256];
	}

	/**
	 * Works like release but does not check arguments!
	 *
	 * @param instance The instance to add to the pool.
	 */
	public void addUnchecked(Object instance) {
		// When the pool is full the instance is silently dropped.
		int size = this.size;
		if (size < items.length) {
			items[size] = instance;
			size++;
			this.size = size;
		}
	}

	@Override
	public boolean release(Object instance) {
		// Identity check keeps one instance from being pooled twice.
		for (int i = 0, size = this.size; i < size; ++i) {
			if (items[i] == instance) {
				Logger.error("Already in the pool!");
				return false;
			}
		}

		// Returns false when the pool is full, so the caller keeps the instance.
		if (this.size < items.length) {
			items[this.size] = instance;
			this.size++;
			return true;
		}
		return false;
	}

	@Override
	public Object acquire() {
		if (size > 0) {
			// Last in, first out: the most recently released instance is returned first.
			int lastPooledIndex = this.size - 1;
			Object instance = items[lastPooledIndex];
			instance.getClass();
			// Clearing the slot keeps the pool from holding a reference to a handed-out object.
			items[lastPooledIndex] = null;
			this.size--;
			return instance;
		}
		return null;
	}
}
