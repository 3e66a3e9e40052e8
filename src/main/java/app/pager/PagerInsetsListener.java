package app.pager;

import a.h.j.a0;
import a.h.j.l;
import a.h.j.q;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerInsetsListener implements l {
    public final Rect insetRect;
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insetRect = new Rect();
    }

    @Override // a.h.j.l
    public a0 a(View view, a0 insets) {
        a0 windowInsets = q.u(view, insets);
        if (windowInsets.f()) {
            return windowInsets;
        }
        insetRect.left = windowInsets.b();
        insetRect.top = windowInsets.d();
        insetRect.right = windowInsets.c();
        insetRect.bottom = windowInsets.a();
        int i = 0;
        for (int i2 = pager.getChildCount(); i < i2; i2 = i2) {
            a0 dispatchApplyWindowInsets = q.e(pager.getChildAt(i), windowInsets);
            Rect rect = insetRect;
            rect.left = Math.min(dispatchApplyWindowInsets.b(), rect.left);
            Rect rect2 = insetRect;
            rect2.top = Math.min(dispatchApplyWindowInsets.d(), rect2.top);
            Rect rect3 = insetRect;
            rect3.right = Math.min(dispatchApplyWindowInsets.c(), rect3.right);
            Rect rect4 = insetRect;
            rect4.bottom = Math.min(dispatchApplyWindowInsets.a(), rect4.bottom);
            i++;
        }
        return windowInsets.g(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }
}
