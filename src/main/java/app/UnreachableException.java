package app;

/**
 * Thrown by NullChecks.throwUnreachable where the code should never arrive.
 */
public class UnreachableException extends RuntimeException {

    public UnreachableException() {
        super();
    }
}
