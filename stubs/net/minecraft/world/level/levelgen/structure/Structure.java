// Stand-in for Minecraft 1.21.1's Structure: a structure registry entry (identified by its key).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
