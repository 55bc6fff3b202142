package app.encoding2;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * An object capable of encoding a value using a context.
 *
 * @param <TEncodable> the type of the object that will be encoded.
 * @param <TContext>   the type of the context that is used for encoding.
 */
public interface Encoder<TEncodable, TContext> {

    /**
     * Encodes the given object using the given context.
     *
     * @param object  the object that will be encoded.
     * @param context the context that is used for encoding.
     */
    void encode(@NonNull TEncodable object, @NonNull TContext context) throws IOException;

}
