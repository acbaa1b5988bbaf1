// Stand-in for the NeoForge host's start: finds the @Mod class, constructs it with the mod bus and container, posts the
// registration events; `datagen <folder>` runs the mod's data providers into the folder, `play` starts standin.Play.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public final class Launcher {
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";
    /** The registries the host fills through RegisterEvent, in this order. */
    private static final List<Registry<?>> REGISTRIES = List.of(BuiltInRegistries.ITEM, NeoForgeRegistries.ATTACHMENT_TYPES);

    private static Class<?> modClass;
    private static List<DataMapType<?, ?>> dataMapTypes = List.of();

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String mode = args.length == 0 ? "" : args[0];
        switch (mode) {
            case "datagen" -> datagen(Path.of(args.length > 1 ? args[1] : "generated"));
            case "play" -> Play.main(Arrays.copyOfRange(args, 1, args.length));
            default -> System.err.println("usage: datagen <folder> | play");
        }
    }

    /**
     * Starts the host afresh (new game bus, new mod bus), constructs the mod and posts the registration events.
     *
     * @return the mod bus, for the events the caller posts next
     */
    public static IEventBus boot() {
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> mod = findModClass();
        try {
            mod.getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(modBus, new ModContainer());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + mod.getName(), e);
        }
        REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        dataMapTypes = List.copyOf(modBus.post(new RegisterDataMapTypesEvent()).getTypes());
        return modBus;
    }

    /** Boots, posts GatherDataEvent and runs every provider added, writing under {@code folder}. */
    public static void datagen(Path folder) {
        IEventBus modBus = boot();
        DataGenerator generator = new DataGenerator(folder);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(registryAccess());
        modBus.post(new GatherDataEvent(generator, lookup));
        generator.run();
    }

    /** The host's registries (items, attachment types). */
    public static RegistryAccess registryAccess() {
        return new RegistryAccess.ImmutableRegistryAccess(REGISTRIES);
    }

    /**
     * Loads the data maps of every registered type from a generated pack, as NeoForge does from data packs:
     * data/&lt;type ns&gt;/data_maps/&lt;registry&gt;/&lt;type path&gt;.json, {"values": {"&lt;entry id&gt;": value}}.
     */
    public static void loadDataMaps(Path packRoot) {
        dataMapTypes.forEach(type -> loadDataMap(packRoot, type));
    }

    private static <R, T> void loadDataMap(Path packRoot, DataMapType<R, T> type) {
        Path file = packRoot.resolve("data").resolve(type.id().getNamespace()).resolve("data_maps")
            .resolve(type.registryKey().location().getPath()).resolve(type.id().getPath() + ".json");
        Map<ResourceKey<R>, T> values = new HashMap<>();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("values").entrySet()) {
                    values.put(ResourceKey.create(type.registryKey(), ResourceLocation.parse(entry.getKey())),
                        type.codec().parse(JsonOps.INSTANCE, entry.getValue()).getOrThrow());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ((MappedRegistry<R>) registryAccess().registryOrThrow(type.registryKey())).setDataMap(type, values);
    }

    /** The class annotated @Mod in the classpath folder that holds META-INF/neoforge.mods.toml. */
    private static Class<?> findModClass() {
        if (modClass != null) {
            return modClass;
        }
        try {
            URL toml = Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            }
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> candidate = Class.forName(name.substring(0, name.length() - ".class".length()));
                        if (candidate.isAnnotationPresent(Mod.class)) {
                            modClass = candidate;
                            return candidate;
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No @Mod class found");
    }
}
