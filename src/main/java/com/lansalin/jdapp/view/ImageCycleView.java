/*
 * Runs a banner that turns its pages on its own. loadData builds one ImageView per ImageInfo
 * through the caller's callback, plus a matching dot, then installs a fresh pager adapter; the
 * page change listener repaints the dots. A single Runnable on a main-looper Handler advances the
 * pager every CYCLE_DELAY ms. startCycle removes any pending copy before posting, so at most one
 * is queued, and the window attach and detach callbacks start and stop it.
 */
package com.lansalin.jdapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-cycling banner: a ViewPager of images with a row of dots at the bottom. It moves on to the
 * next page every few seconds while attached to a window and stops when detached.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, as passed to postDelayed.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mPages and the indicator's children share indices: page i goes with dot i, which showDot
     * relies on.
     */
    private final List<ImageView> mPages = new ArrayList<>();
    private final List<ImageInfo> mInfos = new ArrayList<>();
    private OnPageClickListener mOnPageClickListener;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the runnable does not repost itself, so cycling stops until
            // startCycle runs again. With three pages on page 2, (2 + 1) % 3 wraps back to page 0.
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
    }

    /**
     * Replaces the pages with one image per entry; callBack makes each page's ImageView.
     */
    public void loadData(List<ImageInfo> list, LoadImageCallBack callBack) {
        // Removing the pending turn gives the new first page a full delay before the next turn,
        // once startCycle posts again below.
        stopCycle();
        mInfos.clear();
        mInfos.addAll(list);
        mPages.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mInfos.size(); i++) {
            final int pos = i;
            final ImageInfo info = mInfos.get(i);
            ImageView imageView = callBack.loadAndDisplay(info);
            // The scale type is set here whatever the callback chose.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, info, pos);
                    }
                }
            });
            mPages.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            mIndicator.addView(dot, dotParams);
        }
        // A new adapter on each load makes the pager rebuild its pages from mPages.
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(0);
        showDot(0);
        // A window token exists only while attached; when detached, onAttachedToWindow starts the
        // cycle later instead.
        if (getWindowToken() != null) {
            startCycle();
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Every call repaints all dots with new oval drawables: the selected one white, the
            // rest a translucent white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80ffffff);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private void startCycle() {
        stopCycle();
        mHandler.postDelayed(mCycle, CYCLE_DELAY);
    }

    private void stopCycle() {
        mHandler.removeCallbacks(mCycle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCycle();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest pixel: at density 1.5, dp(6) is 6 * 1.5 +
        // 0.5 = 9.5, cast down to 9 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, as instantiateItem returns, so identity
            // decides the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = mPages.get(position);
            // The prebuilt view is added each time the pager needs this page. destroyItem removes
            // it again when the pager lets the page go, so the same ImageView can be added later.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * One page: image is what the LoadImageCallBack loads (e.g. a URL), text and value are the
     * caller's own.
     */
    public static class ImageInfo {
        public Object image;
        public String text;
        public Object value;

        public ImageInfo(Object image, String text, Object value) {
            this.image = image;
            this.text = text;
            this.value = value;
        }
    }

    /**
     * Makes the ImageView that shows one page.
     */
    public interface LoadImageCallBack {
        ImageView loadAndDisplay(ImageInfo imageInfo);
    }

    /**
     * A tap on a page; pos is its index in the list given to loadData.
     */
    public interface OnPageClickListener {
        void onClick(View imageView, ImageInfo imageInfo, int pos);
    }
}
