package com.dormetor.lib_labels_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 标签控件：每个标签是一个 TextView，一行放不下时换行。
 * 选择方式在布局里用 android:choiceMode 给出：none(默认，只能点击)、singleChoice(单选)、
 * multipleChoice(多选)；多选时 android:max 为最多可选个数，0 为不限。
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private static final int SELECT_NONE = 0;
    private static final int SELECT_SINGLE = 1;
    private static final int SELECT_MULTI = 2;
    private static final int[] ATTRS = {android.R.attr.choiceMode, android.R.attr.max};
    private static final int[] RANDOM_COLORS = {0xFFFF8A80, 0xFF80CBC4, 0xFF9FA8DA, 0xFFFFCC80, 0xFFA5D6A7, 0xFFCE93D8};

    private final int mSelectType;
    private final int mMaxSelect;
    private final int mWordMargin;
    private final int mLineMargin;
    private final List<Object> mLabels = new ArrayList<>();
    private final List<Integer> mSelects = new ArrayList<>();
    private final Random mRandom = new Random();
    private Drawable mLabelBackground;
    private boolean mRandomBackground;
    private ColorStateList mTextColor;
    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mSelectType = a.getInt(0, SELECT_NONE);
        mMaxSelect = a.getInt(1, 0);
        a.recycle();
        mWordMargin = dp(8);
        mLineMargin = dp(8);
        mTextColor = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFFFFFF, 0xFF333333});
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    /**
     * 设置标签，文字由 provider 从数据取得；原有标签和选中状态都清掉
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        mSelects.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(13);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setTag(i);
            label.setOnClickListener(this);
            mLabels.add(labels.get(i));
            applyStyle(label);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            addView(label);
        }
    }

    private void applyStyle(TextView label) {
        label.setTextColor(mTextColor);
        if (mRandomBackground) {
            label.setBackground(rounded(RANDOM_COLORS[mRandom.nextInt(RANDOM_COLORS.length)]));
        } else if (mLabelBackground != null) {
            Drawable.ConstantState state = mLabelBackground.getConstantState();
            label.setBackground(state != null ? state.newDrawable().mutate() : mLabelBackground);
        } else {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, rounded(0xFFFF4F86));
            bg.addState(new int[]{}, rounded(0xFFEEEEEE));
            label.setBackground(bg);
        }
    }

    private Drawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(14));
        return drawable;
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    public void setLabelBackgroundDrawable(Drawable drawable) {
        mLabelBackground = drawable;
        restyle();
    }

    public void setRandomBackground(boolean random) {
        mRandomBackground = random;
        restyle();
    }

    public void setLabelTextColor(int color) {
        mTextColor = ColorStateList.valueOf(color);
        restyle();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    /**
     * 按下标选中标签(先清掉原有选中)；不可选时不选，单选只取第一个有效下标，多选不超过最多可选个数
     */
    public void setSelects(List<Integer> positions) {
        for (int position : new ArrayList<>(mSelects)) {
            setSelected(position, false);
        }
        if (positions == null) {
            return;
        }
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < mLabels.size() && !mSelects.contains(position)) {
                if (!canSelectMore()) {
                    break;
                }
                setSelected(position, true);
            }
        }
    }

    private boolean canSelectMore() {
        if (mSelectType == SELECT_SINGLE) {
            return mSelects.isEmpty();
        }
        return mSelectType == SELECT_MULTI && (mMaxSelect <= 0 || mSelects.size() < mMaxSelect);
    }

    private void setSelected(int position, boolean selected) {
        getChildAt(position).setSelected(selected);
        if (selected) {
            mSelects.add(position);
        } else {
            mSelects.remove((Integer) position);
        }
    }

    /**
     * 选中标签的数据，按标签顺序
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<Integer> positions = new ArrayList<>(mSelects);
        Collections.sort(positions);
        List<T> datas = new ArrayList<>();
        for (int position : positions) {
            datas.add((T) mLabels.get(position));
        }
        return datas;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mSelectType != SELECT_NONE) {
            if (mSelects.contains(position)) {
                setSelected(position, false);
            } else {
                if (mSelectType == SELECT_SINGLE && !mSelects.isEmpty()) {
                    setSelected(mSelects.get(0), false);
                }
                if (canSelectMore()) {
                    setSelected(position, true);
                }
            }
        }
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (lineWidth > 0 && lineWidth + mWordMargin + child.getMeasuredWidth() > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight + mLineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
