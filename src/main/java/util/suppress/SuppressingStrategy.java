package util.suppress;

import platform.PlatformSupport;

/**
 * Platform support that adds an exception to the suppressed exceptions of its cause.
 */
public class SuppressingStrategy extends PlatformSupport {

    /**
     * Uses Throwable.addSuppressed. It throws NullPointerException for a null exception and
     * IllegalArgumentException if both arguments are the same object.
     */
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
