// Stand-in for Minecraft 1.21.1's EndTag: the empty tag (end marker, NbtOps' empty value).
package net.minecraft.nbt;

import java.io.DataOutput;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    @Override
    public byte getId() {
        return TAG_END;
    }

    @Override
    public void write(DataOutput output) {
    }

    @Override
    public String getAsString() {
        return "END";
    }
}
