package di.scoped;

import inject.Provider;

/**
 * Adds no members beyond Provider.
 */
public interface ScopedProviderType<T> extends Provider<T> {}
