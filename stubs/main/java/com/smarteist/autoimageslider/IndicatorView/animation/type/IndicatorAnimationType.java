// Stand-in for the auto image slider library (served by no registry): the indicator animation the app names.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    /**
     * Only WORM here; the library's enum has more values.
     */
    WORM
}
