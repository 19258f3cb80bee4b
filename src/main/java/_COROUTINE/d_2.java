package _COROUTINE;

/** Marker class whose name a_2.b() gives to its stack trace element. */
final class d_2 {

    private d_2() {
    }
}
