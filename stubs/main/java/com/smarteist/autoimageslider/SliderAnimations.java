// Stand-in for the auto image slider library (served by no registry): the page transform the app names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * Only SIMPLETRANSFORMATION here; the library's enum has many more.
     */
    SIMPLETRANSFORMATION
}
