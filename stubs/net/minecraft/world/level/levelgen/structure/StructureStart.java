// Stand-in for Minecraft 1.21.1's StructureStart: a generated structure found at a position, or INVALID_START.
package net.minecraft.world.level.levelgen.structure;

import org.jetbrains.annotations.Nullable;

public final class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null);

    @Nullable
    private final Structure structure;

    public StructureStart(@Nullable Structure structure) {
        this.structure = structure;
    }

    public boolean isValid() {
        return structure != null;
    }
}
