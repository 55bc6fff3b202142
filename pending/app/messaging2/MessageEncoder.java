/*
 * Turns a MessageEntry into one byte array: each string as UTF-8 bytes followed by a zero byte,
 * then two big-endian longs, then the payload with no length prefix, so the payload runs to the
 * end of the array.
 */
package app.messaging2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class MessageEncoder {
    private final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
    private final DataOutputStream dataOutputStream = new DataOutputStream(this.byteArrayOutputStream);

    /**
     * Both streams are shared by every call, so calls on one instance must not overlap. Example:
     * sender "ab", recipient "c" and a 3-byte payload give 3 + 2 + 16 + 3 = 24 bytes.
     */
    public byte[] encode(MessageEntry messageEntry) {
        // Empties the buffer left by the previous call; toByteArray returns a copy, so arrays
        // returned earlier keep their contents.
        this.byteArrayOutputStream.reset();
        try {
            this.dataOutputStream.write(messageEntry.sender.getBytes(StandardCharsets.UTF_8));
            this.dataOutputStream.writeByte(0);
            this.dataOutputStream.write(messageEntry.recipient.getBytes(StandardCharsets.UTF_8));
            this.dataOutputStream.writeByte(0);
            this.dataOutputStream.writeLong(messageEntry.sentAt);
            this.dataOutputStream.writeLong(messageEntry.receivedAt);
            this.dataOutputStream.write(messageEntry.payload);
            this.dataOutputStream.flush();
            return this.byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
