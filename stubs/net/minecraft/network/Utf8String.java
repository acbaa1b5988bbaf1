// Stand-in for Minecraft 1.21.1's Utf8String: length-prefixed UTF-8 strings on a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class Utf8String {
    public static String read(ByteBuf buffer, int maxLength) {
        int bytes = VarInt.read(buffer);
        // A negative length passes this check, and failures are RuntimeExceptions, where vanilla
        // throws DecoderException, for negative lengths too.
        if (bytes > maxLength * 3) {
            throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + bytes + " > " + maxLength * 3 + ")");
        }
        String value = buffer.toString(buffer.readerIndex(), bytes, StandardCharsets.UTF_8);
        buffer.skipBytes(bytes);
        if (value.length() > maxLength) {
            throw new RuntimeException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    public static void write(ByteBuf buffer, CharSequence value, int maxLength) {
        if (value.length() > maxLength) {
            throw new RuntimeException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        VarInt.write(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }
}
