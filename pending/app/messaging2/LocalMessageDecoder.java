/*
 * Decodes a message by reading two strings, two longs and the remaining bytes, in the order
 * MessageEncoder writes sender, recipient, sentAt, receivedAt and payload, and wraps them in a
 * Message.
 */
package app.messaging2;

import message.Message;

import bytes.ByteReader;

import codec.MessageCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import decoder.DecodeContext;

public final class LocalMessageDecoder extends MessageCodec {
    @Override // codec.MessageCodec
    public Message decode(DecodeContext context, ByteBuffer byteBuffer) {
        ByteReader byteReader = new ByteReader(byteBuffer.limit(), byteBuffer.array());
        String utf8 = byteReader.readString();
        // Throws NullPointerException here if the reader returned null, before MessageEntry is
        // built.
        utf8.getClass();
        String utf82 = byteReader.readString();
        utf82.getClass();
        return new Message(new MessageEntry(utf8, utf82, byteReader.readLong(), byteReader.readLong(), Arrays.copyOfRange(byteReader.getData(), byteReader.getStart(), byteReader.getEnd())));
    }
}
