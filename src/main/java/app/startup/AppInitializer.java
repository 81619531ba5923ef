/*
 * Runs startup initializers named in a metadata Bundle, namely keys whose value equals the
 * androidx_startup string and whose class implements Initializer. The matched classes are
 * collected first and then created depth-first, so each one's dependencies exist before its own
 * create runs. Created values are cached per class in the process-wide instance, and a visiting
 * set catches dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
	public static final Object LOCK = new Object();
	/**
	 * Lazily created singleton; being volatile alongside the double check in getInstance lets
	 * other threads see a fully built instance.
	 */
	public static volatile AppInitializer instance;

	public final Context context;
	public final HashSet discovered;

	/**
	 * Maps each initializer class to the value its create returned; once a class is in here it is
	 * never created again.
	 */
	public final HashMap initialized;

	public AppInitializer(Context context) {
		// Keeps the application context rather than the caller's context for the singleton's whole
		// life.
		this.context = context.getApplicationContext();
		this.discovered = new HashSet();
		this.initialized = new HashMap();
	}

	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	/**
	 * A null bundle does nothing. Independent initializers run in HashSet iteration order, not in
	 * bundle order.
	 */
	public final void discoverInitializers(Bundle bundle) {
		String startup = this.context.getString(R.string.androidx_startup);
		if (bundle != null) {
			try {
				HashSet set = new HashSet();
				Iterator iterator = bundle.keySet().iterator();
				while (true) {
					boolean hasNext = iterator.hasNext();
					HashSet discovered = this.discovered;
					if (hasNext) {
						String key = (String) iterator.next();
						// A matching class that does not implement Initializer is skipped
						// silently, but a class that cannot be found aborts with StartupException.
						if (startup.equals(bundle.getString(key, null))) {
							Class<?> component = Class.forName(key);
							if (Initializer.class.isAssignableFrom(component)) {
								discovered.add(component);
							}
						}
					} else {
						for (Class cls : (HashSet<Class>) discovered) {
							// All roots share one visiting set, and each successful call removes
							// its class again, so the set is empty between roots.
							doInitialize(cls, set);
						}
						return;
					}
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	public final Object doInitialize(Class type, HashSet visiting) {
		HashMap initialized = this.initialized;
		boolean tracing = Trace.isEnabled();
		Object componentValue;
		try {
			if (tracing) {
				Trace.beginSection(type.getSimpleName());
			}
			// Example: A depends on B and B depends on A, so visiting holds {A, B} when A is
			// reached again, and construction stops here.
			if (visiting.contains(type)) {
				throw new IllegalStateException("Cannot initialize " + type.getName() + ". Cycle detected.");
			}
			if (!initialized.containsKey(type)) {
				visiting.add(type);
				try {
					// Needs a no-argument constructor. Any failure here, in dependencies or in
					// create, is wrapped in StartupException, including a cycle exception thrown
					// by a nested call.
					Initializer initializer = (Initializer) type.getDeclaredConstructor(null).newInstance(null);
					List dependencies = initializer.dependencies();
					if (!dependencies.isEmpty()) {
						Iterator it = dependencies.iterator();
						while (it.hasNext()) {
							Class clazz = (Class) it.next();
							if (!initialized.containsKey(clazz)) {
								doInitialize(clazz, visiting);
							}
						}
					}
					componentValue = initializer.create(this.context);
					// The class leaves the visiting set only after create succeeds, and its value
					// is then cached for later lookups.
					visiting.remove(type);
					initialized.put(type, componentValue);
				} catch (Throwable throwable) {
					throw new StartupException(throwable);
				}
			} else {
				componentValue = initialized.get(type);
			}
		} finally {
			Trace.endSection();
		}
		return componentValue;
	}
}
