// Stand-in for Minecraft's TextRenderer (class_327): widths of 6 pixels a character, formatting codes taking none.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return 6 * text.replaceAll("\u00a7.?", "").length();
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
