// Stand-in for Minecraft 1.21.1's HolderLookup: the registry lookup handed to data providers.
package net.minecraft.core;

public interface HolderLookup {
    /** Access to the registries (RegistryAccess is one). */
    interface Provider {
    }
}
