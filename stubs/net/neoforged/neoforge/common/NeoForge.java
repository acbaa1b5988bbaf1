// Stand-in for NeoForge's NeoForge class: the game event bus (a real bus; the host makes a fresh one per boot).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** Not final here (it is in NeoForge) so that each boot of the stand-in host starts with no listeners. */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {
    }
}
