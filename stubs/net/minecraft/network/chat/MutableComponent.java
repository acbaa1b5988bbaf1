// Stand-in for Minecraft 1.21.1's MutableComponent: literal or translated text (vanilla's %s / %1$s args) with siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    // Like vanilla's TranslatableContents: a malformed template or a missing argument shows the template as is.
    private String translate() {
        String format = Language.getInstance().getOrDefault(key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT_PATTERN.matcher(format);
        int next = 0;
        int position = 0;
        while (matcher.find(position)) {
            String text = format.substring(position, matcher.start());
            if (text.indexOf('%') >= 0) {
                return format;
            }
            out.append(text);
            String type = matcher.group(2);
            if ("%".equals(type) && "%%".equals(matcher.group())) {
                out.append('%');
            } else {
                if (!"s".equals(type)) {
                    return format;
                }
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) {
                    return format;
                }
                Object arg = args[index];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            }
            position = matcher.end();
        }
        String rest = format.substring(position);
        if (rest.indexOf('%') >= 0) {
            return format;
        }
        return out.append(rest).toString();
    }
}
