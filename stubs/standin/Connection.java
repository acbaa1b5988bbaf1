// Stand-in for the client-server connection: payloads go through their STREAM_CODEC into a queue, delivered in order.
package standin;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class Connection {
    private record Registration<T extends CustomPacketPayload>(
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
        IPayloadHandler<T> handler
    ) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();
    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Queue<Runnable> QUEUE = new ConcurrentLinkedQueue<>();
    private static RegistryAccess registryAccess;
    private static ServerPlayer serverPlayer;

    private Connection() {
    }

    /** Forgets every registration and queued packet; the next RegisterPayloadHandlersEvent registers anew. */
    public static void reset(RegistryAccess access) {
        TO_SERVER.clear();
        TO_CLIENT.clear();
        QUEUE.clear();
        registryAccess = access;
        serverPlayer = null;
    }

    /** Binds the client's connection to its player on the server. */
    public static void connect(ServerPlayer player) {
        serverPlayer = player;
    }

    public static <T extends CustomPacketPayload> void register(
        boolean toServer,
        CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
        IPayloadHandler<T> handler
    ) {
        Map<ResourceLocation, Registration<?>> map = toServer ? TO_SERVER : TO_CLIENT;
        if (map.put(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        send(TO_SERVER, payload, true);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Payloads for any other player are dropped without error.
        if (player == serverPlayer) {
            send(TO_CLIENT, payload, false);
        }
    }

    /** Queues a vanilla packet's effect on the client player (chat, game mode, position). */
    public static void sendVanillaToClient(Consumer<LocalPlayer> effect) {
        QUEUE.add(() -> effect.accept(Minecraft.getInstance().player));
    }

    /** Delivers queued packets, including those sent while delivering, until none are left. */
    public static void deliverAll() {
        Runnable packet;
        while ((packet = QUEUE.poll()) != null) {
            packet.run();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(
        Map<ResourceLocation, Registration<?>> map, T payload, boolean toServer
    ) {
        ResourceLocation id = payload.type().id();
        Registration<T> registration = (Registration<T>) map.get(id);
        if (registration == null) {
            throw new IllegalStateException("Payload " + id + " is not registered to go to the " + (toServer ? "server" : "client"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        registration.codec().encode(buf, payload);
        QUEUE.add(() -> {
            T decoded = registration.codec().decode(buf);
            if (buf.isReadable()) {
                throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
            }
            Player receiver = toServer ? serverPlayer : Minecraft.getInstance().player;
            registration.handler().handle(decoded, new IPayloadContext() {
                @Override
                public Player player() {
                    return receiver;
                }

                @Override
                public CompletableFuture<Void> enqueueWork(Runnable task) {
                    // Runs the task at once on the delivering thread and returns a completed
                    // future, unlike NeoForge, which hands it to the main thread and completes
                    // later.
                    task.run();
                    return CompletableFuture.completedFuture(null);
                }
            });
        });
    }
}
