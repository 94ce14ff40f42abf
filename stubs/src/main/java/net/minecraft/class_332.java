// Stand-in for Minecraft's DrawContext (class_332), the renderer's stand-in: each draw call prints one line, so a frame can be read.
package net.minecraft;

public class class_332 {
    /**
     * The game's fill swaps reversed corners; here they print as given.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    /**
     * The shadow flag is ignored; the printed line is the same either way.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text %d,%d #%08X %s%n", x, y, color, text);
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51439(textRenderer, text, x, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        System.out.printf("item %s %d,%d%n", stack.item.id, x, y);
    }
}
