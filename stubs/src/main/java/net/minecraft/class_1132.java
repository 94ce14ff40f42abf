// Stand-in for Minecraft's IntegratedServer (class_1132): the single player's own server.
package net.minecraft;

public class class_1132 {
    public boolean method_3724() {
        return true;
    }
}
