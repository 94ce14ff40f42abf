// Stand-in for Minecraft's TextFieldWidget (class_342): text capped at the maximum length, placeholder while empty.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public String method_1882() {
        return text;
    }

    /**
     * No change listener or text predicate runs here, unlike the real setText.
     */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        class_327 textRenderer = class_310.method_1551().field_1772;
        if (text.isEmpty() && placeholder != null) {
            context.method_51439(textRenderer, placeholder, method_46426() + 4, method_46427() + 6, 0xFF707070, true);
        } else {
            context.method_51433(textRenderer, text, method_46426() + 4, method_46427() + 6, 0xFFE0E0E0, true);
        }
    }
}
