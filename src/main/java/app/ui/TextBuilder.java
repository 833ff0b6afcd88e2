/*
 * Static helpers that join strings and objects, append to StringBuilders the caller passes in,
 * inflate views, map a value linearly, and read a spinner or intent value. None of them keeps
 * state. The methods that take a builder change it and then return its whole text, not just the
 * part they appended.
 */
package app.ui;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;


import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class TextBuilder {
    /**
     * Linear map: with value 5, inStart 2, scale 3 and outStart 10, the result is (5-2)*3+10 = 19.
     */
    public static float mapRange(float value, float inStart, float scale, float outStart) {
        return (value - inStart) * scale + outStart;
    }

    public static View inflateView(ViewGroup parent,
                                    int layoutId,
                                    ViewGroup root,
                                    boolean attachToRoot) {
        // Inflates with the parent's context, but the view is attached to root, which may differ
        // from parent, and only when attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String concat(String left, String right) {
        return left + right;
    }

    public static String concat3(String part1, String part2, String part3) {
        return part1 + part2 + part3;
    }

    public static String concatType(String label, Type type) {
        return label + type;
    }

    /**
     * Returns everything in the builder, so earlier contents appear too: a builder holding "a",
     * given 7 and "b", yields "a7b".
     */
    public static String appendIntAndText(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }

    public static String appendTwoTexts(StringBuilder builder, String part1, String part2) {
        return builder.append(part1).append(part2).toString();
    }

    public static String appendPositionText(XmlPullParser parser, StringBuilder builder, String text) {
        return builder.append(parser.getPositionDescription()).append(text).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWith(String prefix, String value) {
        return new StringBuilder().append(prefix).append(value);
    }
    public static View selectAndFindView(
            ArrayAdapter adapter,
            String value,
            Spinner spinner,
            Dialog dialog,
            int viewId) {
        // ArrayAdapter.getPosition gives -1 when value is not among the adapter's items.
        int position = adapter.getPosition(value);
        spinner.setSelection(position);
        return dialog.findViewById(viewId);
    }

    public static String getIntentString(VideoProcessActivity activity, String key) {
        // Reads a string extra from the launching intent, so the intent must carry a non-null
        // extras bundle.
        return activity.getIntent().getExtras().getString(key);
    }

    public static String appendSimpleNames(
            Class<?> type,
            StringBuilder builder,
            String suffix1,
            String suffix2
    ) {
        // Writes the simple name twice: for String with " of " and " end", the appended text is
        // "String of String end".
        return builder.append(type.getSimpleName()).append(suffix1).append(type.getSimpleName()).append(suffix2).toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri value) {
        return prefix + value;
    }

    public static String concatWithObject(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }


}
