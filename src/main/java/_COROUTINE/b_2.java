package _COROUTINE;

/**
 * Builds the stack trace elements of a_2: the frame the exception was thrown at, renamed after a
 * marker class of this package.
 */
final class b_2 {

    private b_2() {
    }

    static StackTraceElement a(Throwable exception, String name) {
        StackTraceElement top = exception.getStackTrace()[0];
        return new StackTraceElement(b_2.class.getPackage().getName() + "." + name, "_", top.getFileName(), top.getLineNumber());
    }
}
