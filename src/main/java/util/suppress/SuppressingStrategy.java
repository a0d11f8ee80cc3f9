package util.suppress;

import kotlin.internal.PlatformImplementations;

/**
 * Platform support that adds an exception to the suppressed exceptions of its cause.
 */
public class SuppressingStrategy extends PlatformImplementations {

    /**
     * Uses Throwable.addSuppressed. It throws NullPointerException for a null exception and
     * IllegalArgumentException if both arguments are the same object.
     */
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
