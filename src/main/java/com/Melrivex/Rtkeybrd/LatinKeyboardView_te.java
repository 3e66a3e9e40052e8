/*
 * Draws a keyboard whose keys carry small secondary-character hints, and turns a long press on
 * those keys into a different key code sent to the listener. onDraw lets the superclass paint the
 * keys first. It then looks up each key's label in a fixed if-else chain and draws one hint string
 * near the key's top edge, in gray or white depending on the stored theme. onLongPress matches
 * non-Latin keys by their first code and Latin keys by their label, and reports a replacement code
 * through getOnKeyboardActionListener().onKey. Any other key falls back to the platform's
 * long-press handling. Both methods depend on getKeyboard returning an EnterKeyboard.
 */
package com.Melrivex.Rtkeybrd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.keyboard.EnterKeyboard;
import app.util.MiscUtils;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

/**
 * Only the two-argument constructor exists, so the view can be inflated from a layout or built
 * with an explicit AttributeSet, but not from a Context alone.
 */
public class LatinKeyboardView_te extends KeyboardView {

    /**
     * Holds the default shared preferences of the view's context. It is reassigned on every onDraw
     * call rather than cached, so a theme change shows on the next redraw. It stays null until the
     * first draw.
     */
    public SharedPreferences preferences;

    public LatinKeyboardView_te(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws key backgrounds and labels first, so the hints painted below land
        // on top of them.
        super.onDraw(canvas);
        // A new Paint is built for every frame, which is what the DrawAllocation suppression above
        // refers to.
        Paint paint = new Paint();
        // With right alignment, the x passed to drawText is where the hint text ends, not where it
        // starts.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size));
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Reads the theme index stored under the theme_pref string key. When nothing is stored it
        // reads 0, which falls into the gray branch.
        int theme = preferences.getInt(getResources().getString(R.string.theme_pref), 0);
        // Only the listed theme numbers get gray hints, and every other value gets white. Any new
        // theme number therefore lands in the white group unless it is added here.
        if (theme == 0 || theme == 3 || theme == 4 || theme == 6 || theme == 9 || theme == 11 || theme == 12) {
            paint.setColor(Color.GRAY);
        } else {
            paint.setColor(Color.WHITE);
        }
        // Gives the vertical offset in pixels added to key.y, so each hint baseline sits that far
        // below the key's top edge. For example, with key.y = 100 and dp13 resolving to 39 px, the
        // baseline is at 139.
        int dp13 = getResources().getDimensionPixelSize(R.dimen.dp13);
        // Draw the long-press alternative of each key as a small hint on the key.
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // Keys without a label, such as icon-only keys, get no hint and are skipped.
            if (key.label != null) {
                // These non-Latin labels are converted with toString before comparing, so a label
                // of any CharSequence type with matching text qualifies. The chain stops at the
                // first match, so each key draws at most one hint.
                if (key.label.toString().equals("ല")) {
                    // The x position comes from MiscUtils.divideAndOffset with the key's width, a
                    // divisor of 2, the key's x and a last argument of 10. The Latin keys below
                    // pass 5 instead.
                    canvas.drawText("ൢ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("യ")) {
                    canvas.drawText("ഌ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("ഷ")) {
                    canvas.drawText("ൣ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("സ")) {
                    canvas.drawText("ൡ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("ന")) {
                    canvas.drawText("ഩ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("റ")) {
                    canvas.drawText("ൄ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("ത")) {
                    // This hint is written as a Unicode escape rather than a literal character,
                    // but it is drawn exactly like its neighbours.
                    canvas.drawText("\u0d3a", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("ര")) {
                    canvas.drawText("ൠ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("പ")) {
                    canvas.drawText("ഽ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("ൌ")) {
                    canvas.drawText("ൗ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("൬")) {
                    canvas.drawText("ൿ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.toString().equals("൩")) {
                    canvas.drawText("ൎ", MiscUtils.divideAndOffset(key.width, 2, key.x, 10), key.y + dp13, paint);
                }
                else if (key.label.equals("q")) {
                    canvas.drawText("[", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("w")) {
                    canvas.drawText("]", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("e")) {
                    canvas.drawText("%", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("r")) {
                    canvas.drawText("?", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("t")) {
                    canvas.drawText("^", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("y")) {
                    canvas.drawText("€", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("u")) {
                    canvas.drawText("£", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("i")) {
                    canvas.drawText("¥", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("o")) {
                    canvas.drawText("₩", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("p")) {
                    canvas.drawText("~", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("a")) {
                    canvas.drawText("@", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("s")) {
                    canvas.drawText("#", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("d")) {
                    canvas.drawText("&", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("f")) {
                    canvas.drawText("*", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("g")) {
                    canvas.drawText("-", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("h")) {
                    canvas.drawText("+", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("j")) {
                    canvas.drawText("=", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("k")) {
                    canvas.drawText("(", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("l")) {
                    canvas.drawText(")", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("z")) {
                }
                else if (key.label.equals("x")) {
                    canvas.drawText("$", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("c")) {
                    canvas.drawText("\"", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("v")) {
                    canvas.drawText("'", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("b")) {
                    canvas.drawText(":", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("n")) {
                    canvas.drawText(";", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("m")) {
                    canvas.drawText("/", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("u ")) {
                    canvas.drawText("ū", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("i ")) {
                    canvas.drawText("ì", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("o ")) {
                    canvas.drawText("ó", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("a ")) {
                    canvas.drawText("ã", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("c ")) {
                    canvas.drawText("č", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("n ")) {
                    canvas.drawText("ñ", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("E ")) {
                    canvas.drawText("Ë", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("U ")) {
                    canvas.drawText("Ū", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("I ")) {
                    canvas.drawText("Ì", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("O ")) {
                    canvas.drawText("Ó", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("A ")) {
                    canvas.drawText("Á", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("C ")) {
                    canvas.drawText("Č", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
                else if (key.label.equals("N ")) {
                    canvas.drawText("Ñ", MiscUtils.divideAndOffset(key.width, 2, key.x, 5), key.y + dp13, paint);
                }
            }
        }
    }

    /**
     * Returning true tells KeyboardView the long press was consumed, so no popup opens for that
     * key. Only keys that reach the final return get the platform's popup handling.
     */
    @Override
    public boolean onLongPress(Keyboard.Key key) {
        // The label check guards the whole chain, including the code comparisons. A key with no
        // label therefore always goes to the superclass, even if its code is listed below.
        if (key.label != null) {
            // codes[0] is read without a length check, so every labelled key needs at least one
            // code. The cancel key reports -100 to the listener instead of its own code.
            if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                getOnKeyboardActionListener().onKey(-100, null);
                return true;
            }
            else if (key.codes[0] == 3378) {
                getOnKeyboardActionListener().onKey(3426, null);
                return true;
            }
            else if (key.codes[0] == 3375) {
                getOnKeyboardActionListener().onKey(3340, null);
                return true;
            }
            else if (key.codes[0] == 3383) {
                getOnKeyboardActionListener().onKey(3427, null);
                return true;
            }
            else if (key.codes[0] == 3384) {
                getOnKeyboardActionListener().onKey(3425, null);
                return true;
            }
            else if (key.codes[0] == 3368) {
                getOnKeyboardActionListener().onKey(3369, null);
                return true;
            }
            else if (key.codes[0] == 3377) {
                getOnKeyboardActionListener().onKey(3396, null);
                return true;
            }
            else if (key.codes[0] == 3364) {
                getOnKeyboardActionListener().onKey(3386, null);
                return true;
            }
            else if (key.codes[0] == 3376) {
                getOnKeyboardActionListener().onKey(3424, null);
                return true;
            }
            else if (key.codes[0] == 3370) {
                getOnKeyboardActionListener().onKey(3389, null);
                return true;
            }
            else if (key.codes[0] == 3404) {
                getOnKeyboardActionListener().onKey(3415, null);
                return true;
            }
            else if (key.codes[0] == 3436) {
                getOnKeyboardActionListener().onKey(3455, null);
                return true;
            }
            else if (key.codes[0] == 3433) {
                getOnKeyboardActionListener().onKey(3406, null);
                return true;
            }
            else if (key.label.equals("q")) {
                getOnKeyboardActionListener().onKey(91, null);
                return true;
            }
            else if (key.label.equals("w")) {
                getOnKeyboardActionListener().onKey(93, null);
                return true;
            }
            else if (key.label.equals("e")) {
                getOnKeyboardActionListener().onKey(37, null);
                return true;
            }
            else if (key.label.equals("r")) {
                getOnKeyboardActionListener().onKey(63, null);
                return true;
            }
            else if (key.label.equals("t")) {
                getOnKeyboardActionListener().onKey(94, null);
                return true;
            }
            else if (key.label.equals("y")) {
                getOnKeyboardActionListener().onKey(8364, null);
                return true;
            }
            else if (key.label.equals("u")) {
                getOnKeyboardActionListener().onKey(163, null);
                return true;
            }
            else if (key.label.equals("i")) {
                getOnKeyboardActionListener().onKey(165, null);
                return true;
            }
            else if (key.label.equals("o")) {
                getOnKeyboardActionListener().onKey(8361, null);
                return true;
            }
            else if (key.label.equals("p")) {
                getOnKeyboardActionListener().onKey(126, null);
                return true;
            }
            else if (key.label.equals("a")) {
                getOnKeyboardActionListener().onKey(64, null);
                return true;
            }
            else if (key.label.equals("s")) {
                getOnKeyboardActionListener().onKey(35, null);
                return true;
            }
            else if (key.label.equals("d")) {
                getOnKeyboardActionListener().onKey(38, null);
                return true;
            }
            else if (key.label.equals("f")) {
                getOnKeyboardActionListener().onKey(42, null);
                return true;
            }
            else if (key.label.equals("g")) {
                getOnKeyboardActionListener().onKey(45, null);
                return true;
            }
            else if (key.label.equals("h")) {
                getOnKeyboardActionListener().onKey(43, null);
                return true;
            }
            else if (key.label.equals("j")) {
                getOnKeyboardActionListener().onKey(61, null);
                return true;
            }
            else if (key.label.equals("k")) {
                getOnKeyboardActionListener().onKey(40, null);
                return true;
            }
            else if (key.label.equals("l")) {
                getOnKeyboardActionListener().onKey(41, null);
                return true;
            }
            else if (key.label.equals("z")) {
                getOnKeyboardActionListener().onKey(95, null);
                return true;
            }
            else if (key.label.equals("x")) {
                getOnKeyboardActionListener().onKey(36, null);
                return true;
            }
            else if (key.label.equals("c")) {
                getOnKeyboardActionListener().onKey(34, null);
                return true;
            }
            else if (key.label.equals("v")) {
                getOnKeyboardActionListener().onKey(39, null);
                return true;
            }
            else if (key.label.equals("b")) {
                getOnKeyboardActionListener().onKey(58, null);
                return true;
            }
            else if (key.label.equals("n")) {
                getOnKeyboardActionListener().onKey(59, null);
                return true;
            }
            else if (key.label.equals("m")) {
                getOnKeyboardActionListener().onKey(47, null);
                return true;
            }
        }
        // Unlisted keys fall through to KeyboardView, which opens the key's popup keyboard if it
        // defines one.
        return super.onLongPress(key);
    }

    /**
     * Narrows the return type to EnterKeyboard, and onDraw uses it to get its key list. The cast
     * throws ClassCastException if a keyboard of another type was set on the view.
     */
    @Override
    public EnterKeyboard getKeyboard() {
        return (EnterKeyboard) super.getKeyboard();
    }
}
