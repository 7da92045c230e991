/*
 * Horizontal RecyclerView that treats the child nearest the middle as the "center" item, scales
 * children by their distance from it, and snaps to an item when scrolling stops. The same center
 * test and scaling run in onScrolled and in onLayoutChange, so items are scaled even before any
 * scroll. Each child found in the center band is reported through onCenterPositionChangedListener
 * by adapter position. Snapping happens in onScrollStateChanged and depends on the isFinish flag.
 */
package com.gartanix.vinohobby.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecycleView extends RecyclerView {

    private OnCenterPositionChangedListener onCenterPositionChangedListener;

    public MyRecycleView(Context context) {
        super(context);
        init();
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Alternates across idle events: an idle event that finds it false only sets it to true and
     * returns; the next idle event snaps and clears it.
     */
    boolean isFinish = false;

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = recyclerView.getChildCount();
                if (count == 0) {
                    return;
                }
                int itemWidth = recyclerView.getChildAt(0).getWidth();
                // edageWidth is the left offset at which an item as wide as the first child sits
                // centered. Example: view 1080 px, item 600 px gives 240.
                int edageWidth = (recyclerView.getWidth() - itemWidth) / 2;

                for (int i = 0; i < count; i++) {
                    View child = recyclerView.getChildAt(i);

                    // The center band is edageWidth plus or minus half the child's width; with the
                    // numbers above, a child whose left is between -60 and 540 is reported.
                    if (child.getLeft() >= edageWidth - child.getWidth() / 2 && child.getLeft() <= edageWidth + child.getWidth() / 2) {
                        //监听
                        if (onCenterPositionChangedListener != null) {
                            onCenterPositionChangedListener.OnChanged(recyclerView.getChildAdapterPosition(child));

                        }
                    }
                    //缩放

                    float k = 0;
                    // Children at or left of the center offset shrink linearly to 0.85. Example:
                    // left 90 gives k = 150/600 = 0.25 and scale 0.9625; left at or below -360
                    // gives k = 1 and scale 0.85.
                    if (child.getLeft() <= edageWidth) {
                        if (child.getLeft() >= edageWidth - child.getWidth()) {
                            k = (edageWidth - child.getLeft()) * 1.0f / child.getWidth();
                        } else {
                            k = 1;
                        }
                        child.setScaleY(1.0f - 0.15f * k);
                        child.setScaleX(1.0f - 0.15f * k);
                        //缩放左侧相邻项
                        if (i > 0) {
                            View left = recyclerView.getChildAt(i - 1);
                            if (left.getLeft() <= edageWidth - left.getWidth()) {
                                k = (edageWidth - left.getLeft()) * (1.0f - 0.15f * k) / left.getWidth();
                            } else {
                                k = 0.85f;
                            }
                            left.setScaleY(1.0f - 0.15f * k);
                            left.setScaleX(1.0f - 0.15f * k);
                        }
                    } else {
                        // Right of center, scale rises from 0.85 at left = width - edageWidth (840
                        // above) toward 1 near edageWidth. Example: left 540 gives k = 0.5 and
                        // scale 0.925.
                        if (child.getLeft() <= recyclerView.getWidth() - edageWidth) {
                            k = (recyclerView.getWidth() - edageWidth - child.getLeft()) * 1.0f / child.getWidth();
                            child.setScaleY(0.85f + 0.15f * k);
                            child.setScaleX(0.85f + 0.15f * k);
                        } else {
                            // Past width - edageWidth, k goes negative, so scale drops below 0.85;
                            // left 1140 gives k = -0.425 and scale about 0.786.
                            k = (recyclerView.getWidth() - edageWidth - child.getLeft()) * (0.85f) / child.getWidth();
                            child.setScaleY(0.85f + 0.15f * k);
                            child.setScaleX(0.85f + 0.15f * k);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                switch (newState) {
                    case SCROLL_STATE_IDLE:
                        int count = recyclerView.getChildCount();
                        // The snap target is the middle child by index among those currently
                        // attached, not necessarily the one in the center band.
                        View img = recyclerView.getChildAt(count / 2);
                        int itemWidth = recyclerView.getChildAt(0).getWidth();
                        int edageWidth = (recyclerView.getWidth() - itemWidth) / 2;
                        View lastImg = recyclerView.getChildAt(0);
                        if (!isFinish) {
                            isFinish = true;
                            return;
                        }

                        if (img.getLeft() <= edageWidth) {
                            // This offset is img's center minus the view's center, so img ends up
                            // centered. Example: width 1080, img left 300, width 600 scrolls by
                            // 60.
                            recyclerView.smoothScrollBy(img.getLeft() - recyclerView.getWidth() / 2 + img.getWidth() / 2, 0);
                        } else {
                            if (lastImg.getLeft() <= 0) {
                                recyclerView.smoothScrollBy(img.getLeft() - recyclerView.getWidth() / 2 + img.getWidth() / 2, 0);
                            } else {
                                // This offset targets a point one item width left of img's left
                                // edge, which is the previous item's center when items are equal
                                // width and touching.
                                recyclerView.smoothScrollBy(img.getLeft() - img.getWidth() / 2 - recyclerView.getWidth() / 2, 0);
                            }
                        }
                        isFinish = false;
                        break;
                }
            }
        });
        // Repeats the onScrolled scaling and center reporting after each layout, so the first
        // laid-out items are scaled without needing a scroll.
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int count = getChildCount();
                if (count > 0) {
                    int itemWidth = getChildAt(0).getWidth();
                    int edageWidth = (getWidth() - itemWidth) / 2;

                    for (int i = 0; i < count; i++) {
                        View child = getChildAt(i);

                        if (child.getLeft() >= edageWidth - child.getWidth() / 2 && child.getLeft() <= edageWidth + child.getWidth() / 2) {
                            //监听
                            if (onCenterPositionChangedListener != null) {
                                onCenterPositionChangedListener.OnChanged(getChildAdapterPosition(child));
                            }
                        }
                        //缩放
                        float k = 0;
                        if (child.getLeft() <= edageWidth) {
                            if (child.getLeft() >= edageWidth - child.getWidth()) {
                                k = (edageWidth - child.getLeft()) * 1.0f / child.getWidth();
                            } else {
                                k = 1;
                            }
                            child.setScaleY(1.0f - 0.15f * k);
                            child.setScaleX(1.0f - 0.15f * k);
                            //缩放左侧相邻项
                            if (i > 0) {
                                View left1 = getChildAt(i - 1);
                                if (left1.getLeft() <= edageWidth - left1.getWidth()) {
                                    k = (edageWidth - left1.getLeft()) * (1.0f - 0.15f * k) / left1.getWidth();
                                } else {
                                    k = 0.85f;
                                }
                                left1.setScaleY(1.0f - 0.15f * k);
                                left1.setScaleX(1.0f - 0.15f * k);
                            }
                        } else {
                            if (child.getLeft() <= getWidth() - edageWidth) {
                                k = (getWidth() - edageWidth - child.getLeft()) * 1.0f / child.getWidth();
                                child.setScaleY(0.85f + 0.15f * k);
                                child.setScaleX(0.85f + 0.15f * k);
                            } else {
                                k = (getWidth() - edageWidth - child.getLeft()) * (0.85f) / child.getWidth();
                                child.setScaleY(0.85f + 0.15f * k);
                                child.setScaleX(0.85f + 0.15f * k);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Called with the adapter position of a child found in the center band, possibly several times
     * per scroll or layout pass.
     */
    public interface OnCenterPositionChangedListener {
        void OnChanged(int position);
    }

    public void setOnCenterPositionChangedListener(OnCenterPositionChangedListener onCenterPositionChangedListener) {
        this.onCenterPositionChangedListener = onCenterPositionChangedListener;
    }

}
