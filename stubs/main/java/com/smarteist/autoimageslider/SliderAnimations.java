package com.smarteist.autoimageslider;

/** Stand-in for the auto image slider library (served by no registry): the page transform the app names. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
