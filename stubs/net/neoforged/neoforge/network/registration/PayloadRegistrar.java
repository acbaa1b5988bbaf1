// Stand-in for NeoForge 21.1's PayloadRegistrar: registers play payloads with their codec and handler.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import standin.Connection;

public class PayloadRegistrar {
    /** The version would be checked against the other side's; both sides here are the same build. */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
        CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> reader,
        IPayloadHandler<T> handler
    ) {
        Connection.register(true, type, reader, handler);
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
        CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> reader,
        IPayloadHandler<T> handler
    ) {
        Connection.register(false, type, reader, handler);
        return this;
    }
}
