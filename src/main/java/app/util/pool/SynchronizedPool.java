package app.util.pool;

/**
 * Synchronized pool of objects.
 */
public final class SynchronizedPool extends ObjectPool {
	public final Object lock;

	/**
	 * Creates a new instance.
	 *
	 * @param maxPoolSize The max pool size.
	 */
	public SynchronizedPool(int maxPoolSize) {
		super(maxPoolSize);
		lock = new Object();
	}

	@Override
	public final boolean release(Object instance) {
		// One lock serializes the duplicate scan and the insert so two threads cannot both add.
		synchronized (lock) {
			return super.release(instance);
		}
	}

	@Override
	public final Object acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}
}
