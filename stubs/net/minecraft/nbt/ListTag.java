// Stand-in for Minecraft 1.21.1's ListTag: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(list.isEmpty() ? TAG_END : list.get(0).getId());
        output.writeInt(list.size());
        for (Tag tag : list) {
            tag.write(output);
        }
    }

    @Override
    public String getAsString() {
        return list.toString();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public void add(int index, Tag tag) {
        // No element type is checked here; vanilla refuses a tag whose type differs from the
        // list's.
        list.add(index, tag);
    }

    @Override
    public int size() {
        return list.size();
    }
}
