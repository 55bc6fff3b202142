package app.encoding;

public final class BinaryShiftState extends BaseState {

    private final short binaryShiftByteCount;

    private final short binaryShiftStart;

    /**
     * @param _previous the previous state
     * @param _start binaryShiftStart
     * @param _count binaryShiftByteCount
     */
    public BinaryShiftState(BaseState _previous, int _start, int _count) {
        super(_previous);
        // Both values are narrowed to short, so any start or count above 32767 wraps.
        this.binaryShiftStart = (short) _start;
        this.binaryShiftByteCount = (short) _count;
    }

    @Override
    public final void encodeBytes(bits.BitBuffer accumulator, byte[] bytes) {
        for (int i = 0; i < this.binaryShiftByteCount; i++) {
            // A count of 40 gets two headers: length 31 at byte 0 and length 9 at byte 31.
            if (i == 0 || (i == 31 && this.binaryShiftByteCount <= 62)) {
                // We need a header before the first character, and before
                // character 31 when the total byte code is <= 62
                accumulator.appendBits(31, 5); // BINARY_SHIFT
                // Above 62 there is one header, with count minus 31 in 16 bits; a count of 70
                // writes 39.
                if (this.binaryShiftByteCount > 62) {
                    accumulator.appendBits(this.binaryShiftByteCount - 31, 16);
                } else if (i == 0) {
                    // 1 <= binaryShiftByteCode <= 62
                    accumulator.appendBits(Math.min(this.binaryShiftByteCount, 31), 5);
                } else {
                    // 32 <= binaryShiftCount <= 62 and i == 31
                    accumulator.appendBits(this.binaryShiftByteCount - 31, 5);
                }
            }
            accumulator.appendBits(bytes[this.binaryShiftStart + i], 8);
        }
    }

    @Override
    public final String toString() {
        // The end index is inclusive, so start 5 with count 3 prints <5::7>.
        return "<" + (int) this.binaryShiftStart + "::"
                + (this.binaryShiftStart + this.binaryShiftByteCount - 1) + '>';
    }
}
