// Stand-in for Minecraft's MutableText (class_5250): a literal or a translation key, with appended strings; translated when read.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final StringBuilder siblings = new StringBuilder();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27693(String text) {
        siblings.append(text);
        return this;
    }

    @Override
    public String getString() {
        return (translatable ? class_1074.method_4662(content) : content) + siblings;
    }
}
