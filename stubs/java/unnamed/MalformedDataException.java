// Stands in for protobuf's InvalidProtocolBufferException.
package unnamed;

import java.io.IOException;

/** Thrown when encoded data is malformed. */
public class MalformedDataException extends IOException {
    public MalformedDataException(String message) {
        super(message);
    }

    /** A length that runs past the enclosing limit. */
    public static MalformedDataException limitExceeded() {
        return new MalformedDataException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
