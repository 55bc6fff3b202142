package app.encoding2;

/**
 * An object capable of encoding a value into an {@link ValueEncoderContext}.
 *
 * @param <T> the type of the object that will be encoded.
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
