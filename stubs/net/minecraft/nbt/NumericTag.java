// Stand-in for Minecraft 1.21.1's NumericTag: the common base of the number tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    @Override
    public String getAsString() {
        return getAsNumber().toString();
    }
}
