package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for an outside pager library: androidx's PagerAdapter does the work.
 */
public abstract class PagerViewAdapter extends PagerAdapter {
}
