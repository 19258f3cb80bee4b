package _COROUTINE;

import org.jetbrains.annotations.NotNull;

/**
 * Methods of this class build their result from a fresh exception rather than a stored one.
 */
public final class a_2 {

    // Stack trace element named after the marker class c_2.
    @NotNull
    public final StackTraceElement a() {
        // A new Exception per call captures the stack at this point.
        return b_2.a(new Exception(), c_2.class.getSimpleName());
    }

    // Stack trace element named after the marker class d_2.
    @NotNull
    public final StackTraceElement b() {
        return b_2.a(new Exception(), d_2.class.getSimpleName());
    }
}
