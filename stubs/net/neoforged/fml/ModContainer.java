// Stand-in for NeoForge FML's ModContainer: the loaded mod, as the host hands it to the mod's constructor.
package net.neoforged.fml;

public class ModContainer {
}
