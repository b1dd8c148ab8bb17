package stubserver;

/** A failed operation: its code and message go into the envelope. */
final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String msg) {
        super(msg, null, false, false);
        this.code = code;
    }

    /** A business failure (code 500). */
    static Fail biz(String msg) {
        return new Fail(500, msg);
    }

    /** The resource is gone or not the caller's (code 404): the app leaves the screen. */
    static Fail gone(String msg) {
        return new Fail(404, msg);
    }
}
