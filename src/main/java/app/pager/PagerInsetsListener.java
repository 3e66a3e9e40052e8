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
        if (windowInsets.isConsumed()) {
            return windowInsets;
        }
        insetRect.left = windowInsets.getSystemWindowInsetLeft();
        insetRect.top = windowInsets.getSystemWindowInsetTop();
        insetRect.right = windowInsets.getSystemWindowInsetRight();
        insetRect.bottom = windowInsets.getSystemWindowInsetBottom();
        int i = 0;
        for (int i2 = pager.getChildCount(); i < i2; i2 = i2) {
            WindowInsetsCompat dispatchApplyWindowInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), windowInsets);
            Rect rect = insetRect;
            rect.left = Math.min(dispatchApplyWindowInsets.getSystemWindowInsetLeft(), rect.left);
            Rect rect2 = insetRect;
            rect2.top = Math.min(dispatchApplyWindowInsets.getSystemWindowInsetTop(), rect2.top);
            Rect rect3 = insetRect;
            rect3.right = Math.min(dispatchApplyWindowInsets.getSystemWindowInsetRight(), rect3.right);
            Rect rect4 = insetRect;
            rect4.bottom = Math.min(dispatchApplyWindowInsets.getSystemWindowInsetBottom(), rect4.bottom);
            i++;
        }
        return windowInsets.replaceSystemWindowInsets(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }
}
