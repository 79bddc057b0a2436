/*
 * Plain holder of an enabled flag and a scale factor.
 */
package compat;

public final class ScaleConfig {
    public boolean enabled;
    public float scale;
}
