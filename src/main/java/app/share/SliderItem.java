/*
 * Holds no fields; HomeSliderAdapter only counts these in its items list.
 */
package app.share;

public class SliderItem  {
}
