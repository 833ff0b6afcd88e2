/*
 * Keeps ten attribute ids in one public constant array, in a fixed order.
 */
package app.incdec;

/**
 * Styleable attribute ids.
 */
public final class IncDecAttributes {
    public static final int[] incDecIds = {2130903618, 2130903620, 2130903622, 2130903624, 2130903792, 2130903794,
            2130903796, 2130903798, 2130903950, 2130903957};
}
