// Stand-in for Minecraft 1.21.1's NbtIo: the binary NBT form of a compound tag (type byte, empty name, payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {
    }

    public static void write(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        output.writeUTF("");
        tag.write(output);
    }

    public static CompoundTag read(DataInput input) throws IOException {
        byte type = input.readByte();
        if (type != Tag.TAG_COMPOUND) {
            throw new IOException("Root tag must be a named compound tag, got type " + type);
        }
        input.readUTF();
        return (CompoundTag) readPayload(type, input);
    }

    private static Tag readPayload(byte type, DataInput input) throws IOException {
        switch (type) {
            case Tag.TAG_BYTE:
                return ByteTag.valueOf(input.readByte());
            case Tag.TAG_INT:
                return IntTag.valueOf(input.readInt());
            case Tag.TAG_LONG:
                return LongTag.valueOf(input.readLong());
            case Tag.TAG_FLOAT:
                return FloatTag.valueOf(input.readFloat());
            case Tag.TAG_STRING:
                return StringTag.valueOf(input.readUTF());
            case Tag.TAG_LIST: {
                byte elementType = input.readByte();
                int size = input.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, input));
                }
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (byte entryType = input.readByte(); entryType != Tag.TAG_END; entryType = input.readByte()) {
                    String key = input.readUTF();
                    compound.put(key, readPayload(entryType, input));
                }
                return compound;
            }
            // Short, double and array tags end up here as unknown types, while vanilla reads every
            // tag type.
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
