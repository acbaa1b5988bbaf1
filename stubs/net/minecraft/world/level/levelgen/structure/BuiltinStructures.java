// Stand-in for Minecraft 1.21.1's BuiltinStructures: the keys of the vanilla village structures.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only the five village keys; vanilla declares keys for every built-in structure.
 */
public interface BuiltinStructures {
    ResourceKey<Structure> VILLAGE_PLAINS = createKey("village_plains");
    ResourceKey<Structure> VILLAGE_DESERT = createKey("village_desert");
    ResourceKey<Structure> VILLAGE_SAVANNA = createKey("village_savanna");
    ResourceKey<Structure> VILLAGE_SNOWY = createKey("village_snowy");
    ResourceKey<Structure> VILLAGE_TAIGA = createKey("village_taiga");

    private static ResourceKey<Structure> createKey(String name) {
        return ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(name));
    }
}
