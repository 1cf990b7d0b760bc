/*
 * Keeps a read position and an end bound over a byte array slice, and lets nested lengths narrow
 * that end through pushLimit, which returns the old limit so it can be restored later. ZigZag
 * decoding for 32- and 64-bit values is offered as static helpers.
 */
package unnamed;

public final class CodedInputStream {

    /**
     * Limit is an offset from lastBufferPos; MAX_VALUE means there is no limit.
     */
    public int currentLimit = Integer.MAX_VALUE;

    /**
     * Bytes currently trimmed off bufferEnd by the active limit; pushLimit adds them back before
     * it trims again, so limits do not shrink the end twice.
     */
    public int bufferSizeAdjust;

    public int bufferPos;

    public int lastBufferPos;

    public int bufferEnd;

    public CodedInputStream(byte[] buffer, int off, int len, boolean bufferIsImmutable, StreamMarker marker) {
        this.bufferEnd = off + len;
        this.bufferPos = off;
        this.lastBufferPos = this.bufferPos;
    }

    // Returns the previous limit so the caller can restore it later.
    public final int pushLimit(int byteLimit) throws MalformedDataException {
        if (byteLimit >= 0) {
            // Example: slice start 0, length 100, position 10; pushLimit(20) gives limit 30, trims
            // 70 bytes, and bufferEnd becomes 30.
            int absolutePos = byteLimit + (this.bufferPos - this.lastBufferPos);
            int oldLimit = this.currentLimit;
            // A nested limit may not extend past the enclosing one, nor overflow past the largest int.
            if (absolutePos >= 0 && absolutePos <= oldLimit) {
                this.currentLimit = absolutePos;
                this.bufferEnd += this.bufferSizeAdjust;
                int bufferSizeAfterLimit = this.bufferEnd - this.lastBufferPos;
                if (bufferSizeAfterLimit > absolutePos) {
                    this.bufferSizeAdjust = bufferSizeAfterLimit - absolutePos;
                    this.bufferEnd -= this.bufferSizeAdjust;
                } else {
                    this.bufferSizeAdjust = 0;
                }
                return oldLimit;
            } else {
                throw MalformedDataException.limitExceeded();
            }
        } else {
            throw new MalformedDataException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
    }

    /**
     * Maps 0, 1, 2, 3 back to 0, -1, 1, -2; for n=3, -(1) ^ 1 = -2.
     */
    public static int decodeZigZag32(int n) {
        return (-(n & 1)) ^ (n >>> 1);
    }

    public static long decodeZigZag64(long n) {
        return (-(n & 1)) ^ (n >>> 1);
    }
}
