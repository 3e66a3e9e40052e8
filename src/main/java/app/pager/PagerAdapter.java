/*
 * Abstract base whose subclasses report the page count and remove a page's object from its
 * container.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract int getCount();
}
