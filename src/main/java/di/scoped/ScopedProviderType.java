/*
 * A javax.inject Provider type that adds no members of its own.
 */
package di.scoped;

import javax.inject.Provider;

public interface ScopedProviderType<T> extends Provider<T> {}
