// Stand-in for Minecraft 1.21.1's UUIDUtil: UUID codec (four ints, as vanilla) and stream codec (two longs).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
    /**
     * Vanilla gives an error unless there are exactly four ints; here fewer throw and extra ones
     * are ignored.
     */
    public static final Codec<UUID> CODEC = Codec.INT.listOf().xmap(
            ints -> new UUID((long) ints.get(0) << 32 | ints.get(1) & 0xFFFFFFFFL, (long) ints.get(2) << 32 | ints.get(3) & 0xFFFFFFFFL),
            uuid -> List.of(
                    (int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
                    (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()));
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
            (buf, uuid) -> FriendlyByteBuf.writeUUID(buf, uuid),
            buf -> FriendlyByteBuf.readUUID(buf));

    private UUIDUtil() {
    }
}
