// Stand-in for Minecraft 1.21.1's HolderSet: a fixed set of registry entries.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    static <T> Direct<T> direct(List<? extends Holder<T>> contents) {
        return new Direct<>(List.copyOf(contents));
    }

    /** The entries given directly, in order. */
    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }
    }
}
