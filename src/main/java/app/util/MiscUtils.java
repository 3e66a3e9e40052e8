/*
 * Stateless static helpers: string concatenation for messages, two small arithmetic formulas, and
 * a hand-off of a throwable to a class in the com.startapp.sdk package.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class MiscUtils {
    /**
     * Shifts value by scale, multiplies by width and adds rawScale; for example, value 5, scale 2,
     * width 3 and rawScale 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleValue(float value, float scale, float width, float rawScale) {
        return (value - scale) * width + rawScale;
    }

    /**
     * The division is integer and truncates toward zero, so total 7, divisor 2, fraction 1 and
     * offset 3 give 3 + 1 + 3 = 7; a divisor of 0 throws ArithmeticException.
     */
    public static int divideAndOffset(int total, int divisor, int fraction, int offset) {
        return (total / divisor) + fraction + offset;
    }

    public static StringBuilder concatToBuilder(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    public static void reportError(Throwable err, Context context) {
        new com.startapp.sdk.adsbase.f.a_2(err).a(context);
    }

    /**
     * Appends to buf in place, so the caller's builder keeps the text too.
     */
    public static String appendViewDescription(RecyclerView rv, StringBuilder buf) {
        buf.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return buf.toString();
    }

    public static String concatInt(String label, int value) {
        return label + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithMessage(String prefix, Fragment msg, String suffix) {
        return prefix + msg + suffix;
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder buf, String tag) {
        buf.append(parser.getPositionDescription());
        buf.append(tag);
        return buf.toString();
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
