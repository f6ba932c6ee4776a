/*
 * An immutable description of one intro page. create fills in the feature layout, so callers pass
 * only the texts and ids. Other layouts, such as the permissions page, go through the constructor
 * directly.
 */
package unnamed;

import com.roshan.apps.neon.R;

/**
 * One page of the intro tour: its layout, its texts, the mock screen it shows and the part of
 * that mock it highlights. A zero id means none.
 */
public final class IntroPage {
    public final int layoutRes;
    public final int titleRes;
    public final int bodyRes;
    public final int hintRes;
    public final int previewId;
    public final int highlightId;

    /**
     * No argument is checked. In IntroPagerAdapter, a previewId of 0 matches no listed preview,
     * and a highlightId of 0 skips the highlight border entirely.
     */
    public IntroPage(int layoutRes, int titleRes, int bodyRes, int hintRes, int previewId, int highlightId) {
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.hintRes = hintRes;
        this.previewId = previewId;
        this.highlightId = highlightId;
    }

    /** A feature page: texts over the phone mock, showing previewId and highlighting highlightId. */
    public static IntroPage create(int titleRes, int bodyRes, int hintRes, int previewId, int highlightId) {
        return new IntroPage(R.layout.intro_page_feature, titleRes, bodyRes, hintRes, previewId, highlightId);
    }
}
