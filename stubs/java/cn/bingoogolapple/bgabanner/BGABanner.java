package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for bingoogolapple's BGABanner on androidx ViewPager: one page per model (an ImageView, or the
 * given layout), filled through the Adapter when it is shown; clicks go to the Delegate with model and
 * position; dots show the current page; enter/skip views of the screen are shown on/before the last page.
 * Tip texts are accepted but not shown.
 */
public class BGABanner extends RelativeLayout {
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<View> views = new ArrayList<>();
    private List<?> models;
    private Adapter adapter;
    private Delegate delegate;
    private boolean indicatorVisible = true;
    private View enterView, skipView;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * No auto-play timer or endless loop is set up here, unlike BGABanner, whose pages turn on
     * their own by default.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { refresh(); }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    public void setData(List<?> models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; models != null && i < models.size(); i++) pages.add(imageView(ImageView.ScaleType.CENTER_CROP));
        setPages(pages, models);
    }

    public void setData(int layoutResId, List<?> models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; models != null && i < models.size(); i++) pages.add(LayoutInflater.from(getContext()).inflate(layoutResId, pager, false));
        setPages(pages, models);
    }

    /** Local drawables, each page an ImageView; such pages have no models and are not filled by the adapter. */
    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... drawableResIds) {
        List<View> pages = new ArrayList<>();
        for (int res : drawableResIds) {
            ImageView iv = imageView(scaleType);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), res, o);
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= size.maxWidth || o.outHeight / (o.inSampleSize * 2) >= size.maxHeight) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res, o);
            if (bitmap != null) iv.setImageBitmap(bitmap);
            else iv.setImageResource(res);
            pages.add(iv);
        }
        setPages(pages, null);
    }

    /**
     * The views are looked up from getRootView(), so before the banner is attached only its own
     * tree is searched and they can come back null. BGABanner looks them up in the Activity
     * instead.
     */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate delegate) {
        View root = getRootView();
        enterView = enterResId == 0 ? null : root.findViewById(enterResId);
        skipView = skipResId == 0 ? null : root.findViewById(skipResId);
        for (View v : new View[]{enterView, skipView}) if (v != null) v.setOnClickListener(x -> delegate.onClickEnterOrSkip());
        refresh();
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        refresh();
    }

    public void setCurrentItem(int item) { pager.setCurrentItem(item); }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) pager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = listener;
        if (listener != null) pager.addOnPageChangeListener(listener);
    }

    private void setPages(List<View> pages, List<?> models) {
        views.clear();
        views.addAll(pages);
        this.models = models;
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        indicator.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        refresh();
    }

    private void refresh() {
        int current = pager.getCurrentItem();
        boolean last = current == views.size() - 1;
        indicator.setVisibility(indicatorVisible && views.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? 0xffffffff : 0x80ffffff);
            indicator.getChildAt(i).setBackground(d);
        }
        if (enterView != null) enterView.setVisibility(last ? VISIBLE : GONE);
        if (skipView != null) skipView.setVisibility(last ? GONE : VISIBLE);
    }

    private ImageView imageView(ImageView.ScaleType scaleType) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(scaleType);
        return iv;
    }

    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() { return views.size(); }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public int getItemPosition(Object object) { return POSITION_NONE; }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
            Object model = models != null && position < models.size() ? models.get(position) : null;
            if (adapter != null && models != null) adapter.fillBannerItem(BGABanner.this, view, model, position);
            view.setOnClickListener(v -> {
                if (delegate != null) delegate.onBannerItemClick(BGABanner.this, v, model, position);
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
    }
}
