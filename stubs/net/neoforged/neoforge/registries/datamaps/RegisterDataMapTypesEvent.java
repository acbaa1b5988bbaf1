// Stand-in for NeoForge's RegisterDataMapTypesEvent: mod-bus event where data map types are registered with the host.
package net.neoforged.neoforge.registries.datamaps;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDataMapTypesEvent extends Event implements IModBusEvent {
    private final List<DataMapType<?, ?>> types = new ArrayList<>();

    public <T, R> void register(DataMapType<R, T> type) {
        // Duplicate ids are kept here; NeoForge rejects them.
        types.add(type);
    }

    /** Host side: the types registered during the event. */
    public List<DataMapType<?, ?>> getTypes() {
        return types;
    }
}
