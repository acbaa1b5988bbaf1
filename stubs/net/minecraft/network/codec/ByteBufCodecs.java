// Stand-in for Minecraft 1.21.1's ByteBufCodecs: stream codecs for primitive values.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(
        (buffer, value) -> Utf8String.write(buffer, value, FriendlyByteBuf.MAX_STRING_LENGTH),
        buffer -> Utf8String.read(buffer, FriendlyByteBuf.MAX_STRING_LENGTH)
    );
}
