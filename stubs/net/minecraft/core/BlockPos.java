// Stand-in for Minecraft 1.21.1's BlockPos: an integer block position, with codec ([x, y, z]) and stream codec.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class BlockPos {
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
            list -> new BlockPos(list.get(0), list.get(1), list.get(2)),
            pos -> List.of(pos.getX(), pos.getY(), pos.getZ()));
    /**
     * Three ints go on the wire here, where vanilla packs the position into one long.
     */
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> FriendlyByteBuf.writeBlockPos(buf, pos),
            buf -> FriendlyByteBuf.readBlockPos(buf));

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
