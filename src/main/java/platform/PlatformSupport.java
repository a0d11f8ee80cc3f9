package platform;

/**
 * What differs between platforms. This base is a platform without suppressed exceptions, so
 * addSuppressed does nothing; subclasses add what their platform has.
 */
public class PlatformSupport {

    public void addSuppressed(Throwable cause, Throwable exception) {
    }
}
