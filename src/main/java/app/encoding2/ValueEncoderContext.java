package app.encoding2;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * The context used for encoding a single value.
 */
public interface ValueEncoderContext {

    /**
     * Adds a string value to the encoding context.
     *
     * @param value the value to be encoded.
     */
    public @NonNull
    ValueEncoderContext addString(String value) throws IOException;

    /**
     * Adds a boolean value to the encoding context.
     *
     * @param value the value to be encoded.
     */
    public @NonNull
    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
