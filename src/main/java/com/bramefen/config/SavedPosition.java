package com.bramefen.config;

/**
 * A named position in one dimension, stored by Gson inside the config file under its world id. A new
 * position is visible; the eye button on the config screen hides it from the waypoint HUD and beams.
 */
public class SavedPosition {
    private String name;
    private double x;
    private double y;
    private double z;
    private String dimension;
    private boolean visible = true;

    public SavedPosition(String name, double x, double y, double z, String dimension) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
    }

    public String getName() {
        return name;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public String getDimension() {
        return dimension;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
