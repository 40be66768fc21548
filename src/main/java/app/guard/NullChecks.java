/*
 * Builds and throws IllegalArgumentException or UnreachableException whose stack traces start at
 * the caller, not inside this class. Each throw path passes its exception through
 * trimOwnStackTrace, which uses trimStackTrace to drop every frame up to the last NullChecks
 * frame.
 */
package app.guard;

import app.UnreachableException;

import java.util.Arrays;
import java.util.List;

public class NullChecks {

    private NullChecks() {}

    public static void checkNotNull(Object param, String parameterName) {
        if (param == null) {
            throwParameterNull(parameterName);
        }
    }

    private static <T extends Throwable> T trimOwnStackTrace(T ex) {
        String ownClassName = NullChecks.class.getName();
        return trimStackTrace(ex, ownClassName);
    }

    /**
     * Keeps only the frames after the last one from breakAtClassName. With no match,
     * lastDroppedIndex stays -1 and the trace is unchanged. Example: classes [NullChecks,
     * NullChecks, Caller, Main] give index 1, which leaves [Caller, Main].
     */
    static <T extends Throwable> T trimStackTrace(T ex, String breakAtClassName) {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        int lastDroppedIndex = -1;
        int stackSize = stackTrace.length;
        for (int i = 0; i < stackSize; i++) {
            if (breakAtClassName.equals(stackTrace[i].getClassName())) {
                lastDroppedIndex = i;
            }
        }
        List<StackTraceElement> sub = Arrays.asList(stackTrace).subList(lastDroppedIndex + 1, stackSize);
        ex.setStackTrace(sub.toArray(new StackTraceElement[sub.size()]));
        return ex;
    }

    public static void throwUnreachable() {
        throw trimOwnStackTrace(new UnreachableException());
    }

    private static void throwParameterNull(String parameterName) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 3 counts past Thread.getStackTrace, this method and checkNotNull to reach
        // checkNotNull's caller, whose class and method go into the message.
        StackTraceElement stackTraceElement = stackTraceElements[3];
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        throw trimOwnStackTrace(new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName));
    }
}
