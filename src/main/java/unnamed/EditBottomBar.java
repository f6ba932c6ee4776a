/*
 * Custom view that measures itself from the pager's page count and draws one dot per page on a
 * rounded pill. All sizes come from controller.toPx, and colours come from the controller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The edit-mode overlay's page bar: one dot per desktop page, the current page in the accent
 * colour, on a frosted pill.
 */
public final class EditBottomBar extends View {
    public final EditModeController controller;
    public final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditBottomBar(EditModeController controller, Context context) {
        super(context);
        this.controller = controller;
        // The frost colour is read once here, so a later change to controller.frostColor does not
        // reach the pill.
        pillPaint.setColor(controller.frostColor);
    }

    public int pageCount() {
        PagerAdapter adapter = controller.viewPager != null ? controller.viewPager.getAdapter() : null;
        // With no pager or no adapter the count is 1, and it is never below 1, so at least one dot
        // is always drawn.
        return adapter != null ? Math.max(1, adapter.getCount()) : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar asks for 28dp of height unless the parent's measure spec overrides it.
        int height = resolveSize(controller.toPx(28), heightMeasureSpec);
        // 14dp per dot plus 10dp padding at each end
        int width = resolveSize(controller.toPx(14) * pageCount() + controller.toPx(20), widthMeasureSpec);
        // Example: 3 pages ask for a width of 14·3 + 20 = 62dp.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A corner radius of half the height makes both ends semicircles.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2f, h / 2f, pillPaint);
        int count = pageCount();
        int current = controller.viewPager != null ? controller.viewPager.getCurrentItem() : 0;
        float step = controller.toPx(14);
        // The first dot's centre sits after the 10dp pad plus half a step, so every dot is centred
        // in its 14dp cell: 17dp, 31dp, 45dp and so on.
        float x = controller.toPx(10) + step / 2f;
        float radius = controller.toPx(3);
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? controller.accentColor : controller.textColor);
            canvas.drawCircle(x + i * step, h / 2f, radius, dotPaint);
        }
    }
}
