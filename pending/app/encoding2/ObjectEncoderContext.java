package app.encoding2;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * The context used for encoding the fields of an object.
 */
public interface ObjectEncoderContext {

    /**
     * Adds an object property.
     *
     * @param field the descriptor of the field that is being encoded.
     * @param value the value of the field that is being encoded.
     */
    public @NonNull
    ObjectEncoderContext addObject(@NonNull FieldDescriptor field, Object value) throws IOException;

    /**
     * Adds a boolean property.
     *
     * @param field the descriptor of the field that is being encoded.
     * @param value the value of the field that is being encoded.
     */
    public @NonNull
    ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException;

    /**
     * Adds a double property.
     *
     * @param field the descriptor of the field that is being encoded.
     * @param value the value of the field that is being encoded.
     */
    public @NonNull
    ObjectEncoderContext addDouble(@NonNull FieldDescriptor field, double value) throws IOException;

    /**
     * Adds an int property.
     *
     * @param field the descriptor of the field being encoded.
     * @param value the value of the field being encoded.
     */
    public @NonNull
    ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException;

    /**
     * Adds a long property.
     *
     * @param field the descriptor of the field being encoded.
     * @param value the value of the field being encoded.
     */
    public @NonNull
    ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException;
}
