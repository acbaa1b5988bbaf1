// Stand-in for NeoForge 21.1's IAttachmentHolder: get and set data attachments, also by registered supplier.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> type);

    @Nullable
    <T> T setData(AttachmentType<T> type, T data);

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    @Nullable
    default <T> T setData(Supplier<AttachmentType<T>> type, T data) {
        return setData(type.get(), data);
    }
}
