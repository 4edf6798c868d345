/*
 * The loop is a self-reposting Runnable on a main-thread Handler, and the page-change listener
 * recolors the dots on every page switch, automatic or by swipe. Pages are built on demand by the
 * inner adapter, which forwards image taps to the optional listener.
 */
package com.zentalia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentalia.common.utils.ImageLoaderUtils;

/**
 * 广告轮播：ViewPager 每页一张图（按 url 加载），圆点标出当前页。创建即开始轮播，每 3 秒翻一页，末页之后回到首页；
 * stopLoopViewPager / startLoopViewPager 暂停和恢复。
 */
public class AdViewpagerUtil {

    public interface OnAdItemClickListener {
        /**
         * Receives the tapped ImageView, its page index and its url.
         */
        void onItemClick(View v, int position, String url);
    }

    /**
     * Milliseconds, used both before the first page turn and between turns.
     */
    private static final long INTERVAL = 3000;

    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final String[] urls;
    /**
     * Bound to the main looper so page changes always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first: with 3 urls, page 2 moves to (2 +
            // 1) % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.length);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AdViewpagerUtil(Context context, ViewPager viewPager, LinearLayout dots, String[] urls) {
        this.context = context;
        this.viewPager = viewPager;
        this.dots = dots;
        this.urls = urls;
        // Dots are built before the adapter is set, so the first page's dot is already
        // highlighted.
        initDots();
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        viewPager.setAdapter(new AdAdapter());
        startLoopViewPager();
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        this.listener = listener;
    }

    public void startLoopViewPager() {
        // Removing the pending run first keeps a single chain, so repeated start calls never speed
        // up the loop.
        handler.removeCallbacks(next);
        // A single image, or none, is never turned, which also keeps the modulo from dividing by
        // zero.
        if (urls.length > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopLoopViewPager() {
        handler.removeCallbacks(next);
    }

    private void initDots() {
        dots.removeAllViews();
        // 8dp in pixels; half of it as left and right margins leaves an 8dp gap, e.g. 16px dots
        // with 16px gaps at density 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        for (int i = 0; i < urls.length; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(dot, params);
        }
        selectDot(0);
    }

    private void selectDot(int position) {
        // Each call rebuilds every dot's background: white for position, gray for the rest, with
        // the selected state set to match.
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(shape);
            dots.getChildAt(i).setSelected(i == position);
        }
    }

    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderUtils.display(context, image, urls[position]);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, urls[position]);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Called when a page leaves the pager's retained range; a revisited page is built and
            // loaded again.
            container.removeView((View) object);
        }
    }
}
