/*
 * Holds two constant id arrays: layoutIds with sixteen entries and sliderIds with nineteen.
 */
package app.slider;

/**
 * Styleable attribute ids.
 */
public final class SliderAttributes {
    /**
     * The sixteen ids ascend by one without gaps.
     */
    public static final int[] layoutIds = {2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752,
            2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
            2130903761, 2130903762};

    /**
     * The nineteen ids ascend by one without gaps.
     */
    public static final int[] sliderIds = {2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837,
            2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845,
            2130903846, 2130903847, 2130903848, 2130903849, 2130903850};
}
