/*
 * Static helpers that build strings by concatenation or StringBuilder appends, plus two small
 * arithmetic scalers. Methods that take a StringBuilder append to it and return its whole content
 * as a String, while the others build fresh values.
 */
package app.util.text.format;

import app.mirror.link.session.core.handler.main.BtAudioStatusHandler;

import androidx.recyclerview.widget.RecyclerView;

public class StringConcat {

    /**
     * Ints are rendered in decimal, so ("v", 3, "x") gives "v3x"; null strings appear as "null".
     */
    public static String concatIntString(String a, int b, String c) { return (a + b) + c; }

    public static String concatInt(String a, int b) { return a + b; }

    public static StringBuilder newBuilder(String a) { return new StringBuilder().append(a); }

    public static StringBuilder newBuilderIntString(String value1, int value2, String value3) {
        return new StringBuilder().append(value1).append(value2).append(value3);
    }

    public static StringBuilder newBuilder2(String value1, String value2) {
        return new StringBuilder().append(value1).append(value2);
    }

    public static StringBuilder newBuilder3(String value1, String value2, String value3) {
        return new StringBuilder().append(value1).append(value2).append(value3);
    }

    /**
     * Returns everything in the builder, not just the two values appended here.
     */
    public static String appendTwo(StringBuilder builder, String value1, String value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value1, String value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    /**
     * Appends a space, then the view, its adapter, its layout manager and its context, each
     * through its toString.
     */
    public static String appendExceptionLabel(RecyclerView view,StringBuilder builder ) {
        StringBuilder sb = builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }

    public static String concat2(String value1, String value2) { return value1 + value2; }

    public static String concat3(String value1, String value2, String value3) { return value1 + value2 + value3; }

    /**
     * Multiplies before dividing, and integer division truncates: screenLen 1000, volume 7, max 15
     * and min 0 give 7000 / 15 = 466. A zero audioEffectMax throws ArithmeticException, and a
     * large product can overflow int.
     */
    public static int scaleInt(int screenLen, int volume, int audioEffectMax, int minVolume) {
        return (volume * screenLen) / audioEffectMax + minVolume;
    }

    public static String concatWithHandler(String value1, BtAudioStatusHandler handler, String value2) {
        return value1 + handler + value2;
    }

    /**
     * Example: width 10, value1 2, value2 0.5 and value3 1 give (10 - 2) * 0.5 + 1 = 5.
     */
    public static float scaleFloat(float width,float value1,float value2,float value3) {
        return (width - value1) * value2 + value3;
    }

    public static String concatWithInts(String value1, int value2, String value3, int value4, String value5) {
        return (((value1 + value2) + value3) + value4) + value5;
    }

    /**
     * The char is appended as a character, so (5, 'x') adds "5x".
     */
    public static String appendIntChar(StringBuilder builder, int value1, char value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static StringBuilder newBuilderWithInts(String value1, int value2, String value3, int value4, String value5) {
        StringBuilder builder = new StringBuilder();
        builder.append(value1);
        builder.append(value2);
        builder.append(value3);
        builder.append(value4);
        builder.append(value5);
        return builder;
    }
}
