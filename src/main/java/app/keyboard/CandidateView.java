/*
 * Shows a horizontal strip of word suggestions for the keyboard service and turns taps into picks.
 * onDraw lays out the cells left to right and records each cell's edges in x. onTouchEvent
 * hit-tests a touch against those edges, which come from the previous draw, so a pick always
 * matches what is on screen. The GestureDetector tracks scroll gestures, and the scrolled flag it
 * sets stops the release that ends a scroll from picking a suggestion. Picks go to the service set
 * through setService.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.Melrivex.Rtkeybrd.MainSftKeybrd;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {
    /**
     * Index of the suggestion under the finger since ACTION_DOWN, or -1; it is found by
     * hit-testing against x and cleared after a pick or on release.
     */
    public int pressedIndex;
    /**
     * Drawn left to right in list order; null draws no text and makes every touch find no
     * suggestion.
     */
    public List<String> suggestions;
    public int touchedIndex = -1;
    public Paint textPaint;
    public int verticalPadding;
    /**
     * Receives pickSuggestion calls; setService must be called before a touch can pick a
     * suggestion.
     */
    public MainSftKeybrd service;
    public GestureDetector gestureDetector;
    public Drawable selectorDrawable;
    /**
     * Set by any scroll gesture and reset on ACTION_DOWN; while it is true, ACTION_UP picks
     * nothing.
     */
    public boolean scrolled;
    /**
     * -1 means no selector is drawn; 0 also leaves out the first cell's separator line.
     */
    public int selectedIndex = -1;
    public int normalColor;

    public static final List<String> allSuggestions = new ArrayList<String>();

    public List<String> getSuggestions() {
        return suggestions;
    }

    public CandidateView(Context context) {
        super(context);

        selectorDrawable = context.getResources().getDrawable(android.R.drawable.list_selector_background);
        // The state set combines enabled, focused, window-focused and pressed, so the system list
        // selector draws in its pressed look.
        int[] stateSet = {android.R.attr.state_enabled, android.R.attr.state_focused,
                android.R.attr.state_window_focused, android.R.attr.state_pressed};
        selectorDrawable.setState(stateSet);

        Resources res = context.getResources();

        setBackgroundColor(res.getColor(R.color.candidate_background));
        normalColor = res.getColor(R.color.candidate_normal);
        int recommendedColor = res.getColor(R.color.candidate_recommended);
        int secondaryRecommendedColor = res.getColor(R.color.candidate_secondary_recommended);
        int otherColor = res.getColor(R.color.candidate_other);

        verticalPadding = res.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        textPaint = new Paint();
        textPaint.setColor(normalColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.candidate_font_height));
        textPaint.setStrokeWidth(0);

        // A scroll moves the view horizontally: the new offset is clamped first to at most the
        // scroll range minus the view width, then to at least 0, and scrolled is set so the
        // release picks nothing.
        gestureDetector =
                new GestureDetector(null, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        scrolled = true;
                        int sx = getScrollX();
                        sx += dx;
                        int width = computeHorizontalScrollRange();
                        if (sx > width - getWidth()) {
                            sx = width - getWidth();
                        }
                        if (sx < 0) {
                            sx = 0;
                        }
                        scrollTo(sx, getScrollY());
                        invalidate();
                        return true;
                    }
                });

        setHorizontalFadingEdgeEnabled(true);
        // Drawing is turned on explicitly so that onDraw runs for this view.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
        }
        if (selectedIndex != -1) {
            // The selector is placed at the cell's left edge taken from x, as computed in the
            // previous draw pass.
            canvas.translate(x[selectedIndex], 0);
            selectorDrawable.draw(canvas);
            canvas.translate(-x[selectedIndex], 0);
        }

        if (suggestions == null) return;

        // x[i] is a cell's left edge and x[i+1] its right edge; stopping at x.length - 1 keeps
        // x[i+1] inside the 100-entry array.
        for (int i = 0; i < suggestions.size() && i < x.length - 1; i++) {
            String suggestion = suggestions.get(i);
            paddingX[i] = (int) textPaint.getTextSize() / 2;
            // Cell width is the text width plus half the text size on each side: with text size 40
            // and a word 60 px wide, padding is 20 and x[1] = 0 + 60 + 40 = 100.
            x[i + 1] = x[i] + (int) textPaint.measureText(suggestion) + 2 * paddingX[i];
            float textLeft = x[i] + paddingX[i];
            // The baseline sits 26% of the height above the bottom, so a height of 100 puts it at
            // y = 74.
            int textBottom = getHeight() - (int) (getHeight() * .26);

            // Calculate the text bounds on the fly.
            Rect bounds = new Rect();
            String measureString = suggestion;
            boolean uppercaseFirst = false;
            // A single capital, or a word starting with two capitals, is measured in a lower-cased
            // form ("AB" is measured as "Ab") and flagged for an underline.
            if (suggestion.length() == 1 && Character.isUpperCase(suggestion.charAt(0))) {
                measureString = suggestion.toLowerCase();
                uppercaseFirst = true;
            } else if (suggestion.length() > 1
                    && Character.isUpperCase(suggestion.charAt(0))
                    && Character.isUpperCase(suggestion.charAt(1))) {
                measureString = Character.toUpperCase(suggestion.charAt(0)) + suggestion.substring(1).toLowerCase();
                uppercaseFirst = true;
            }
            textPaint.getTextBounds(measureString, 0, measureString.length(), bounds);

            // When there are at least two suggestions, the first is drawn bold in blue; its
            // separator line is left out only while it is the selected cell.
            if (i == 0 && suggestions.size() > 1) {
                if (selectedIndex == 0) {
                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(Color.BLUE);
                    canvas.drawText(suggestion, textLeft, textBottom, textPaint);
                    textPaint.setFakeBoldText(false);
                    textPaint.setColor(normalColor);
                } else {
                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(Color.BLUE);
                    canvas.drawText(suggestion, textLeft, textBottom, textPaint);
                    canvas.drawLine(x[i + 1], 0, x[i + 1], getHeight(), textPaint);
                    textPaint.setFakeBoldText(false);
                    textPaint.setColor(normalColor);
                }
            } else {
                canvas.drawText(suggestion, textLeft, textBottom, textPaint);
                canvas.drawLine(x[i + 1], 0, x[i + 1], getHeight(), textPaint);
            }
            // The underline sits 2 px below the baseline and spans the width measured from the
            // lower-cased form.
            if (uppercaseFirst) {
                canvas.drawLine(
                        textLeft, textBottom + 2, textLeft + bounds.width(), textBottom + 2, textPaint);
            }

            x[i] = (int) textLeft - paddingX[i];
            textPaint.setColor(
                    selectedIndex == i ? Color.WHITE : normalColor);
        }
    }

    /**
     * Cell edges and paddings from the last draw, which onTouchEvent reads for hit-testing; the
     * array size caps the laid-out cells at 99.
     */
    private int x[] = new int[100];
    private int paddingX[] = new int[100];

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int desiredWidth = 50;
        int measuredWidth = resolveSize(desiredWidth, widthMeasureSpec);
        Rect padding = new Rect();
        selectorDrawable.getPadding(padding);
        // Height fits one line of text plus the vertical padding and the selector drawable's top
        // and bottom padding; width asks for 50 px, subject to the parent's spec.
        int desiredHeight = (int) textPaint.getTextSize() + verticalPadding + padding.top + padding.bottom;
        setMeasuredDimension(measuredWidth, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public int computeHorizontalScrollRange() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        // Handling stops here for events the detector reports as handled, such as scrolls; all
        // other events go on to the pick logic below.
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }

        int action = me.getAction();
        int touchX = (int) me.getX();
        int touchY = (int) me.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            scrolled = false;
            pressedIndex = -1;
            // A touch exactly on a boundary belongs to the cell on its right, because the test
            // includes the left edge and excludes the right edge.
            for (int i = 0; suggestions != null && i < suggestions.size() && i < x.length - 1; i++) {
                if (touchX >= x[i] && touchX < x[i + 1]) {
                    pressedIndex = i;
                }
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Dragging to the top edge or above picks the pressed suggestion at once, and clearing
            // pressedIndex keeps the release from picking it again.
            if (touchY <= 0) {
                if (pressedIndex >= 0) {
                    service.pickSuggestion(pressedIndex);
                    pressedIndex = -1;
                }
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP) {
            // A release picks only when no scroll happened since the press; a relayout is
            // requested afterwards.
            if (!scrolled) {
                if (pressedIndex >= 0) {
                    service.pickSuggestion(pressedIndex);
                }
            }
            pressedIndex = -1;
            invalidate();
            requestLayout();
        }
        return true;
    }

    public void setService(MainSftKeybrd listener) {
        service = listener;
    }
}
