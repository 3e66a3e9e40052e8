/*
 * Hands window insets to every child of a ViewPager and returns, for each side, the smallest inset
 * any child left unconsumed. insetRect is reused and overwritten on each call.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final Rect insetRect;
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insetRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat windowInsets = ViewCompat.onApplyWindowInsets(view, insets);
        // If the pager's own handling consumed the insets, the children receive none.
        if (windowInsets.isConsumed()) {
            return windowInsets;
        }
        insetRect.left = windowInsets.getSystemWindowInsetLeft();
        insetRect.top = windowInsets.getSystemWindowInsetTop();
        insetRect.right = windowInsets.getSystemWindowInsetRight();
        insetRect.bottom = windowInsets.getSystemWindowInsetBottom();
        // Every child receives the same insets rather than what an earlier child left: with top
        // 50, a child that consumes it (0) and one that leaves 50 give top 0. With no children,
        // the insets pass through unchanged.
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), windowInsets);
            insetRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), insetRect.left);
            insetRect.top = Math.min(childInsets.getSystemWindowInsetTop(), insetRect.top);
            insetRect.right = Math.min(childInsets.getSystemWindowInsetRight(), insetRect.right);
            insetRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), insetRect.bottom);
        }
        return windowInsets.replaceSystemWindowInsets(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }
}
