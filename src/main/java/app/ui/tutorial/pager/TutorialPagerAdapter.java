/*
 * Supplies a ViewPager with a fixed number of generated text pages, each showing a step label
 * built from a title resource, its place and the total; subclasses only choose the title and
 * count.
 */
package app.ui.tutorial.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.profittrading.forkraken.R;

/**
 * Pages of a tutorial pager: one text page per step, made in the context of the screen's root
 * view. The tutorial pagers below differ only in their title and number of pages.
 */
public class TutorialPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int titleRes;
    private final int count;

    public TutorialPagerAdapter(View rootView, int titleRes, int count) {
        // Only the context is kept, not the root view, and it is needed later whenever the pager
        // asks for a page.
        this.context = rootView.getContext();
        this.titleRes = titleRes;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, so identity comparison is enough to match a view to its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setTextSize(18);
        // Step numbers are 1-based: position 0 of a six-page tutorial formats as step 1 of 6.
        page.setText(context.getString(R.string.tutorial_step, context.getString(titleRes), position + 1, count));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
