/*
 * Animates a view's layout height with a ValueAnimator and switches its visibility. expand makes
 * the view visible at once and grows it from 0. collapse shrinks it and only sets it to GONE when
 * the animation ends.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands or collapses a view by animating its layout height.
 */
public class ViewAnimator {

    private static ViewAnimator instance = new ViewAnimator();

    public static ViewAnimator getInstance() {
        return instance;
    }

    /** Grows the view from 0 to the given height (its measured height when that is 0 or less) and shows it. */
    public void expand(final View view, int durationMs, int height) {
        int target = height;
        if (target <= 0) {
            // Both measure specs are UNSPECIFIED, so this is the content's natural height with no
            // width limit; text that would wrap at the real width can measure shorter.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            target = view.getMeasuredHeight();
        }
        view.setVisibility(View.VISIBLE);
        animate(view, 0, target, durationMs, View.VISIBLE);
    }

    /** Shrinks the view from its height (the given one while it has none) to 0, then hides it. */
    public void collapse(final View view, int durationMs, int height) {
        // The laid-out height wins; a view that has not been laid out uses the given height, and a
        // negative one becomes 0, e.g. -5 gives a 0-to-0 animation that only hides the view.
        int start = view.getHeight() > 0 ? view.getHeight() : Math.max(height, 0);
        animate(view, start, 0, durationMs, View.GONE);
    }

    /**
     * Each frame writes the animated height. At the end the exact target is written once more
     * before endVisibility is applied, so the final size holds whatever the last frame's value
     * was.
     */
    private void animate(final View view, int from, final int to, int durationMs, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setHeight(view, to);
                view.setVisibility(endVisibility);
            }
        });
        animator.start();
    }

    /**
     * A view without layout params keeps its size, so for it the animation only changes visibility
     * at the end.
     */
    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
