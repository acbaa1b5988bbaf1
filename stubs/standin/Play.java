// Host-side play mode: one server, an overworld with the villages the input places, one player and a client in one JVM.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.lwjgl.glfw.GLFW;

public final class Play {
    /** Village style -> the biome the village stands in. */
    private static final Map<String, String> VILLAGE_BIOMES = new LinkedHashMap<>();
    /** Key names for `key`; the GLFW constants are compile-time ints (GLFW itself is never loaded). */
    private static final Map<String, Integer> KEYS = new LinkedHashMap<>();
    private static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
    private static Path generatedPack;

    static {
        VILLAGE_BIOMES.put("plains", "plains");
        VILLAGE_BIOMES.put("desert", "desert");
        VILLAGE_BIOMES.put("savanna", "savanna");
        VILLAGE_BIOMES.put("snowy", "snowy_plains");
        VILLAGE_BIOMES.put("taiga", "taiga");
        KEYS.put("escape", GLFW.GLFW_KEY_ESCAPE);
        KEYS.put("enter", GLFW.GLFW_KEY_ENTER);
        KEYS.put("tab", GLFW.GLFW_KEY_TAB);
        KEYS.put("backspace", GLFW.GLFW_KEY_BACKSPACE);
        KEYS.put("delete", GLFW.GLFW_KEY_DELETE);
        KEYS.put("left", GLFW.GLFW_KEY_LEFT);
        KEYS.put("right", GLFW.GLFW_KEY_RIGHT);
        KEYS.put("up", GLFW.GLFW_KEY_UP);
        KEYS.put("down", GLFW.GLFW_KEY_DOWN);
        KEYS.put("home", GLFW.GLFW_KEY_HOME);
        KEYS.put("end", GLFW.GLFW_KEY_END);
        KEYS.put("space", GLFW.GLFW_KEY_SPACE);
    }

    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final ServerPlayer serverPlayer;
    private final Minecraft minecraft;
    private int mouseX;
    private int mouseY;

    private Play(MinecraftServer server, ChunkGenerator generator, ServerPlayer serverPlayer, Minecraft minecraft) {
        this.server = server;
        this.generator = generator;
        this.serverPlayer = serverPlayer;
        this.minecraft = minecraft;
    }

    /** Reads actions from stdin, one a line (blank lines and # comments skipped), and prints what each reports. */
    public static void main(String[] args) throws IOException {
        Play session = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                System.out.println(session.run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * A fresh session: boots the mod, registers its payloads, loads its generated data (data maps, reload listeners),
     * then makes the server with its overworld, one survival player at 0, 64, 0 and the client.
     */
    public static Play start() {
        Path pack = generatedPack();
        IEventBus modBus = Launcher.boot();
        Launcher.loadDataMaps(pack);

        MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.STRUCTURE);
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        VILLAGE_BIOMES.forEach((style, biome) -> {
            structures.register(structureKey(style), new Structure());
            biomes.register(biomeKey(biome), new Biome());
        });
        RegistryAccess registries = new RegistryAccess.ImmutableRegistryAccess(
            List.of(BuiltInRegistries.ITEM, NeoForgeRegistries.ATTACHMENT_TYPES, structures, biomes));

        Connection.reset(registries);
        modBus.post(new RegisterPayloadHandlersEvent());
        ResourceManager resources = (path, filter) -> listResources(pack, path, filter);
        // Both executors are this thread: the data is loaded before play starts.
        for (PreparableReloadListener listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) {
            // The barrier hands each value straight back, so a listener's apply step runs right
            // after its own preparation instead of waiting, as vanilla's reload does, for every
            // listener to finish preparing.
            listener.reload(new PreparableReloadListener.PreparationBarrier() {
                @Override
                public <T> CompletableFuture<T> wait(T value) {
                    return CompletableFuture.completedFuture(value);
                }
            }, resources, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join();
        }

        ChunkGenerator generator = new ChunkGenerator(biomeKey("plains"));
        MinecraftServer server = new MinecraftServer(registries, generator);
        ServerPlayer serverPlayer = new ServerPlayer(server, server.overworld(), PLAYER_UUID);
        serverPlayer.setPos(0, 64, 0);
        server.overworld().addNewPlayer(serverPlayer);
        Connection.connect(serverPlayer);

        Minecraft minecraft = Minecraft.reset();
        minecraft.level = new ClientLevel(Level.OVERWORLD, registries);
        minecraft.player = new LocalPlayer(minecraft.level, PLAYER_UUID);
        minecraft.player.setPos(0, 64, 0);
        return new Play(server, generator, serverPlayer, minecraft);
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel overworld() {
        return server.overworld();
    }

    /**
     * Runs one typed action, then delivers every queued payload both ways and copies the server inventory to the
     * client (vanilla's container sync). Returns the action's report, then each message the client was shown.
     */
    public String run(String line) {
        String[] args = line.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        out.add(switch (args[0]) {
            case "village" -> village(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
            case "unvillage" -> unvillage(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            case "give" -> give(args[1], args.length > 2 ? Integer.parseInt(args[2]) : 1);
            case "select" -> select(Integer.parseInt(args[1]));
            case "use" -> use();
            case "move" -> move(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
            case "gamemode" -> gamemode(args[1]);
            case "click", "rclick" -> click(Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[0].equals("click") ? 0 : 1);
            case "scroll" -> scroll(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Double.parseDouble(args[3]));
            case "hover" -> hover(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            case "type" -> type(line.trim().substring("type".length()).trim());
            case "key" -> key(args[1]);
            case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
            case "inv" -> inv();
            case "screen" -> "screen: " + screenName();
            case "screenshot" -> screenshot(Path.of(args[1]));
            default -> throw new IllegalArgumentException("unknown action: " + args[0]);
        });
        deliver();
        LocalPlayer client = minecraft.player;
        out.addAll(client.shownMessages);
        client.shownMessages.clear();
        return String.join("\n", out);
    }

    private String village(String style, int x, int z) {
        String biome = VILLAGE_BIOMES.get(style);
        if (biome == null) {
            throw new IllegalArgumentException("unknown village style: " + style);
        }
        generator.placeStructure(structureKey(style), biomeKey(biome), new BlockPos(x, 64, z));
        return "village " + style + " at " + x + " 64 " + z;
    }

    private String unvillage(int x, int z) {
        return generator.removeStructure(x, z) ? "removed the village at " + x + " " + z : "no village at " + x + " " + z;
    }

    private String give(String id, int count) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == Items.AIR) {
            throw new IllegalArgumentException("unknown item: " + id);
        }
        ItemStack stack = new ItemStack(item, count);
        // Items that do not fit stay in the stack and are only reported, where vanilla's give
        // command drops the rest at the player.
        serverPlayer.getInventory().add(stack);
        return "gave " + count + " " + id + (stack.isEmpty() ? "" : " (" + stack.getCount() + " did not fit)");
    }

    private String select(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("hotbar slot must be 0-8: " + slot);
        }
        // Both sides change at once, where vanilla's client changes its slot and then tells the
        // server in a packet.
        minecraft.player.getInventory().selected = slot;
        serverPlayer.getInventory().selected = slot;
        return "selected slot " + slot + ": " + describe(serverPlayer.getInventory().getSelected());
    }

    /** Uses the held item on the server (ServerPlayerGameMode.useItem), then on the client. */
    private String use() {
        ItemStack held = serverPlayer.getItemInHand(InteractionHand.MAIN_HAND);
        if (held.isEmpty()) {
            return "use: nothing in hand";
        }
        // No cooldown or game-mode check comes first, and the server uses the item before the
        // client, whereas vanilla predicts the use on the client and then sends the use packet.
        InteractionResultHolder<ItemStack> serverResult = held.getItem().use(serverPlayer.serverLevel(), serverPlayer, InteractionHand.MAIN_HAND);
        if (serverResult.getObject() != held) {
            serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, serverResult.getObject());
        }
        LocalPlayer client = minecraft.player;
        ItemStack clientHeld = client.getItemInHand(InteractionHand.MAIN_HAND);
        InteractionResultHolder<ItemStack> clientResult = clientHeld.getItem().use(minecraft.level, client, InteractionHand.MAIN_HAND);
        if (clientResult.getObject() != clientHeld) {
            client.setItemInHand(InteractionHand.MAIN_HAND, clientResult.getObject());
        }
        return "use " + describe(held) + ": server " + serverResult.getResult() + ", client " + clientResult.getResult();
    }

    /** The client moves and tells the server (vanilla's movement packets). */
    private String move(double x, double y, double z) {
        // The server takes the position as given, where vanilla's server checks each movement
        // packet and may correct or reject it.
        minecraft.player.setPos(x, y, z);
        serverPlayer.setPos(x, y, z);
        return "moved to " + position();
    }

    private String gamemode(String name) {
        GameType gameType = GameType.valueOf(name.toUpperCase(Locale.ROOT));
        serverPlayer.setGameMode(gameType);
        return "gamemode " + name;
    }

    private String click(int x, int y, int button) {
        Screen screen = openScreen();
        mouseX = x;
        mouseY = y;
        boolean handled = screen.mouseClicked(x, y, button);
        return (button == 0 ? "click " : "rclick ") + x + " " + y + (handled ? ": handled" : ": not handled");
    }

    private String scroll(int x, int y, double amount) {
        Screen screen = openScreen();
        mouseX = x;
        mouseY = y;
        boolean handled = screen.mouseScrolled(x, y, 0, amount);
        return "scroll " + x + " " + y + " " + amount + (handled ? ": handled" : ": not handled");
    }

    private String hover(int x, int y) {
        mouseX = x;
        mouseY = y;
        return "mouse at " + x + " " + y;
    }

    private String type(String text) {
        Screen screen = openScreen();
        for (char c : text.toCharArray()) {
            screen.charTyped(c, 0);
        }
        return "typed \"" + text + "\"";
    }

    private String key(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        Integer keyCode = KEYS.get(lower);
        if (keyCode == null && lower.length() == 1 && Character.isLetterOrDigit(lower.charAt(0))) {
            keyCode = (int) Character.toUpperCase(lower.charAt(0));
        }
        if (keyCode == null) {
            throw new IllegalArgumentException("unknown key: " + name + " (known: " + String.join(", ", KEYS.keySet()) + ", a-z, 0-9)");
        }
        boolean handled = openScreen().keyPressed(keyCode, 0, 0);
        return "key " + lower + (handled ? ": handled" : ": not handled");
    }

    /** Server ticks (queued tasks, level and player ticks), each followed by delivery and a client tick. */
    private String tick(int count) {
        for (int i = 0; i < count; i++) {
            server.tickServer(() -> true);
            deliver();
            // Of the client tick only game time and the open screen's tick run here; vanilla's
            // client tick also ticks the client level and its entities.
            minecraft.level.setGameTime(minecraft.level.getGameTime() + 1);
            if (minecraft.screen != null) {
                minecraft.screen.tick();
            }
        }
        return "ticked " + count + " (game time " + overworld().getGameTime() + ")";
    }

    private String inv() {
        List<String> lines = new ArrayList<>();
        Inventory inventory = serverPlayer.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) {
                lines.add("slot " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
        if (lines.isEmpty()) {
            lines.add("inventory empty");
        }
        lines.add("selected " + inventory.selected + ", at " + position() + ", " + (serverPlayer.isCreative() ? "creative" : "survival"));
        return String.join("\n", lines);
    }

    private String screenshot(Path png) {
        try {
            ScreenCapture.save(minecraft.screen, mouseX, mouseY, png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "screenshot " + png + " (" + screenName() + ")";
    }

    private Screen openScreen() {
        if (minecraft.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return minecraft.screen;
    }

    private String screenName() {
        return minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName();
    }

    private String position() {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
    }

    private static String describe(ItemStack stack) {
        return stack.isEmpty() ? "empty" : stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem());
    }

    /** Delivers every queued packet, then copies the server inventory to the client as vanilla's container sync. */
    private void deliver() {
        Connection.deliverAll();
        Inventory serverInventory = serverPlayer.getInventory();
        Inventory clientInventory = minecraft.player.getInventory();
        for (int slot = 0; slot < serverInventory.getContainerSize(); slot++) {
            // Every slot is copied after every action, where vanilla's container sync sends only
            // the slots that changed.
            clientInventory.setItem(slot, serverInventory.getItem(slot).copy());
        }
    }

    private static ResourceKey<Structure> structureKey(String style) {
        return ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("village_" + style));
    }

    private static ResourceKey<Biome> biomeKey(String biome) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(biome));
    }

    /** The mod's generated data pack: datagen runs once per JVM into a temporary folder, deleted at exit. */
    private static synchronized Path generatedPack() {
        if (generatedPack == null) {
            try {
                Path folder = Files.createTempDirectory("ruralroutes-play");
                Runtime.getRuntime().addShutdownHook(new Thread(() -> deleteTree(folder)));
                Launcher.datagen(folder);
                generatedPack = folder;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return generatedPack;
    }

    private static void deleteTree(Path root) {
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(path);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The pack's files under data/&lt;ns&gt;/&lt;path&gt;/, as the data pack resource manager lists them. */
    private static Map<ResourceLocation, Resource> listResources(
        Path pack, String path, Predicate<ResourceLocation> filter
    ) {
        Map<ResourceLocation, Resource> found = new LinkedHashMap<>();
        try (Stream<Path> namespaces = Files.list(pack.resolve("data"))) {
            for (Path namespace : namespaces.sorted().toList()) {
                Path dir = namespace.resolve(path);
                if (!Files.isDirectory(dir)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        String relative = namespace.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), relative);
                        if (filter.test(location)) {
                            found.put(location, new Resource(file));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
