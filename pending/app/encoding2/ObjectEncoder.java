package app.encoding2;

/**
 * An object capable of encoding an object instance using an {@link ObjectEncoderContext}.
 *
 * @param <T> the type of the object that will be encoded.
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
