package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerProvider extends SnapHelperBase {
    public final ViewPager2 pager;

    public ViewPagerProvider(ViewPager2 viewPager2) {
        super();
        this.pager = viewPager2;
    }

    /**
     * Snapping is left entirely to the base helper.
     */
    @Override
    public final View findSnapView(LayoutManager layoutManager) {
        // the pager's drag state is read but does not change the snap target
        Object dragState = this.pager.B.p;
        return super.findSnapView(layoutManager);
    }
}
