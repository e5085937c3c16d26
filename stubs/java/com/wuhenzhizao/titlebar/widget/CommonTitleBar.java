package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for wuhenzhizao's CommonTitleBar: a bar built in code with a back button on the left, a title
 * (or a search box once it is asked for) in the centre, right text and right button, and holders for custom
 * views. It reads these XML attributes by name, whatever their namespace: centerText, rightText (string or
 * text), rightImageResource (drawable), leftType (none: no back button), leftCustomView, centerCustomView,
 * rightCustomView (layouts).
 * Taps are reported to the listener with the ACTION_* codes.
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * The codes keep CommonTitleBar's values. Its other codes (left text, search tap, voice
     * search, centre text) are not defined here, because no such taps are reported.
     */
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_SEARCH_SUBMIT = 6;
    public static final int ACTION_SEARCH_DELETE = 8;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton, rightImageButton;
    private final TextView centerTextView, rightTextView;
    private final LinearLayout centerSearchView;
    private final EditText centerSearchEditText;
    private final FrameLayout leftCustomView, centerCustomView, rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_menu_revert);
        leftImageButton.setBackground(null);
        add(leftImageButton, ALIGN_PARENT_START, ACTION_LEFT_BUTTON);
        rightImageButton = new ImageButton(context);
        rightImageButton.setBackground(null);
        add(rightImageButton, ALIGN_PARENT_END, ACTION_RIGHT_BUTTON);
        rightTextView = new TextView(context);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setGravity(Gravity.CENTER);
        add(rightTextView, ALIGN_PARENT_END, ACTION_RIGHT_TEXT);
        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setTextColor(0xff333333);
        centerTextView.setSingleLine();
        add(centerTextView, CENTER_IN_PARENT, 0);

        centerSearchView = new LinearLayout(context);
        centerSearchView.setGravity(Gravity.CENTER_VERTICAL);
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setSingleLine();
        centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        centerSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            fire(v, ACTION_SEARCH_SUBMIT, v.getText().toString());
            return true;
        });
        centerSearchView.addView(centerSearchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageButton delete = new ImageButton(context);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setBackground(null);
        delete.setOnClickListener(v -> fire(v, ACTION_SEARCH_DELETE, ""));
        centerSearchView.addView(delete);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.setMargins(dp(56), 0, dp(56), 0);
        centerSearchView.setVisibility(GONE);
        addView(centerSearchView, lp);

        leftCustomView = holder(ALIGN_PARENT_START);
        centerCustomView = holder(CENTER_IN_PARENT);
        rightCustomView = holder(ALIGN_PARENT_END);

        rightTextView.setText(text(attrs, "rightText"));
        rightTextView.setVisibility(rightTextView.getText().length() > 0 ? VISIBLE : GONE);
        centerTextView.setText(text(attrs, "centerText"));
        int rightImage = resource(attrs, "rightImageResource");
        if (rightImage != 0) rightImageButton.setImageResource(rightImage);
        rightImageButton.setVisibility(rightImage != 0 ? VISIBLE : GONE);
        if (inflate(leftCustomView, resource(attrs, "leftCustomView")) || index(attrs, "leftType") >= 0 && attrs.getAttributeIntValue(index(attrs, "leftType"), 2) == 0) {
            leftImageButton.setVisibility(GONE);
        }
        if (inflate(centerCustomView, resource(attrs, "centerCustomView"))) centerTextView.setVisibility(GONE);
        if (inflate(rightCustomView, resource(attrs, "rightCustomView"))) {
            rightTextView.setVisibility(GONE);
            rightImageButton.setVisibility(GONE);
        }
    }

    public void setListener(OnTitleBarListener listener) { this.listener = listener; }

    public ImageButton getLeftImageButton() { return leftImageButton; }

    public ImageButton getRightImageButton() {
        rightImageButton.setVisibility(VISIBLE);
        return rightImageButton;
    }

    public TextView getCenterTextView() { return centerTextView; }

    public TextView getRightTextView() {
        rightTextView.setVisibility(VISIBLE);
        return rightTextView;
    }

    /** Asking for the search box shows it in place of the title. */
    public View getCenterSearchView() {
        centerTextView.setVisibility(GONE);
        centerSearchView.setVisibility(VISIBLE);
        return centerSearchView;
    }

    public EditText getCenterSearchEditText() {
        getCenterSearchView();
        return centerSearchEditText;
    }

    public View getLeftCustomView() { return leftCustomView; }

    public View getCenterCustomView() { return centerCustomView; }

    public View getRightCustomView() { return rightCustomView; }

    private void fire(View v, int action, String extra) {
        if (listener != null) listener.onClicked(v, action, extra);
    }

    private void add(View view, int rule, int action) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        if (rule != CENTER_IN_PARENT) lp.addRule(CENTER_VERTICAL);
        else lp.height = LayoutParams.WRAP_CONTENT;
        addView(view, lp);
        if (action != 0) view.setOnClickListener(v -> fire(v, action, v instanceof TextView ? ((TextView) v).getText().toString() : null));
    }

    private FrameLayout holder(int rule) {
        FrameLayout holder = new FrameLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        addView(holder, lp);
        return holder;
    }

    private boolean inflate(FrameLayout holder, int layout) {
        if (layout != 0) LayoutInflater.from(getContext()).inflate(layout, holder, true);
        return layout != 0;
    }

    private static int index(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return i;
        }
        return -1;
    }

    private static int resource(AttributeSet attrs, String name) {
        int i = index(attrs, name);
        return i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
    }

    private CharSequence text(AttributeSet attrs, String name) {
        int i = index(attrs, name), res = resource(attrs, name);
        return res != 0 ? getResources().getText(res) : i < 0 ? "" : attrs.getAttributeValue(i);
    }

    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }
}
