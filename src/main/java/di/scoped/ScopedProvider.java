package di.scoped;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Provider that caches the single instance supplied by a delegate {@link Provider}. */
public final class ScopedProvider<T> implements Provider<T> {

	/**
	 * Sentinel that no provided value can equal, so a delegate that returns null is still cached.
	 */
	private static final Object UNINITIALIZED = new Object();

/** Wraps a {@link Provider} delegate in a caching {@link ScopedProvider}, unless it already is one. */
	public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
		Preconditions.checkNotNull(delegate);
		// Avoids double wrapping, since an existing ScopedProvider already caches.
		if (delegate instanceof ScopedProvider) {
			return delegate;
		}
		return new ScopedProvider<>(delegate);
	}

	private volatile Object instance = UNINITIALIZED;
	private volatile Provider<T> provider;

	private ScopedProvider(Provider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	@Override public T get() {
		Object value = instance;
		if (value == UNINITIALIZED) {
			// Double-checked locking. The volatile field is re-read under the lock so the delegate
			// runs at most once.
			synchronized (this) {
				value = instance;
				if (value == UNINITIALIZED) {
					value = provider.get();
					// A reentrant call on the same thread may already have stored a value. It is
					// accepted only if it is the same object.
					instance = checkReentrancy(instance, value);
					// The delegate is dropped once the value is cached, since it is never called
					// again.
					provider = null;
				}
			}
		}
		return (T) value;
	}

	/**
	 * Checks for "recursive" calls to the provider where the result is not the same as the value
	 * being assigned, which indicates a circular dependency.
	 * @throws IllegalStateException if there is evidence of a circular dependency.
	 */
	public static Object checkReentrancy(Object instance, Object value) {
		if (instance != UNINITIALIZED && instance != value) {
			throw new IllegalStateException(
					"Scoped provider was invoked recursively returning different results: "
					+ instance + " & " + value + ". This is likely due to a circular dependency.");
		}
		return value;
	}
}
