package _COROUTINE;

/** Marker class whose name a_2.a() gives to its stack trace element. */
final class c_2 {

    private c_2() {
    }
}
