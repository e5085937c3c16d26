package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for razerdp's BasePopupWindow (v2-style API) on android.widget.PopupWindow: the content view comes
 * from onCreateContentView() inside the constructor, sized by its layout's root; showPopupWindow() shows it in
 * the middle of the activity's window, showPopupWindow(View) below the anchor; the show animation runs on the
 * content, and dismissal waits for the dismiss animation.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final Context context;
    private final View contentView;
    private EditText autoShowInputView;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        setContentView(contentView);
        setWidth(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background with no dim layer, unlike razerdp's popup, which dims the
        // screen behind it by default.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        onViewCreated(contentView);
    }

    public abstract View onCreateContentView();

    /** Inflates the layout keeping its root's layout size. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void onViewCreated(View contentView) {
    }

    protected Animation onCreateShowAnimation(int width, int height) { return null; }

    protected Animation onCreateDismissAnimation(int width, int height) { return null; }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) { return (T) contentView.findViewById(id); }

    public Context getContext() { return context; }

    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    /** The EditText gets the focus and the keyboard when the popup shows. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        autoShowInputView = autoShow ? editText : null;
        return this;
    }

    /** Keeps the given view above the keyboard: the window resizes for it. */
    public BasePopupWindow setAdjustInputMode(int viewId, int flag) {
        // Both arguments are ignored and the whole window just resizes for the keyboard, unlike
        // razerdp, which aligns the popup to the given view.
        return setAdjustInputMethod(true);
    }

    public void showPopupWindow() {
        Activity activity = activity(context);
        if (activity == null || isShowing()) return;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        onShown();
    }

    public void showPopupWindow(View anchor) {
        if (isShowing()) return;
        showAsDropDown(anchor);
        onShown();
    }

    @Override
    public void dismiss() {
        Animation anim = isShowing() && !dismissing ? onCreateDismissAnimation(contentView.getWidth(), contentView.getHeight()) : null;
        if (anim == null) {
            dismissing = false;
            contentView.clearAnimation();
            super.dismiss();
            return;
        }
        dismissing = true;
        contentView.startAnimation(anim);
        contentView.postDelayed(this::dismiss, anim.getDuration());
    }

    private void onShown() {
        dismissing = false;
        Animation anim = onCreateShowAnimation(contentView.getWidth(), contentView.getHeight());
        if (anim != null) contentView.startAnimation(anim);
        if (autoShowInputView != null) {
            autoShowInputView.requestFocus();
            EditText input = autoShowInputView;
            input.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0));
        }
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
