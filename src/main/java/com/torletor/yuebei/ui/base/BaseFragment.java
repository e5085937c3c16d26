/*
 * Gives fragments a common base that inflates the subclass's layout, binds it with ButterKnife and
 * then hands the new view to setViewData. Visibility is tracked from two places.
 * setUserVisibleHint reports changes once a view exists, and onViewCreated reports any hint that
 * arrived before the view existed. Together they make onFragmentFirstVisible run once per cycle
 * and onFragmentVisibleChange run for later shows and hides. The flags isFirstVisible,
 * isFragmentVisible and rootView are set by initVariable in onCreate and set again in onDestroy.
 * Helpers hide the keyboard, show styled toasts and open WebActivity with a URL.
 */
package com.torletor.yuebei.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.config.MToastConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.WebActivity;
import com.torletor.yuebei.utils.LanguageUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * True until the first-visible callback has run in the current onCreate to onDestroy cycle.
     */
    private boolean isFirstVisible;
    /**
     * Last visibility reported to subclasses, kept so that a hide is reported only after a show.
     */
    private boolean isFragmentVisible;
    /**
     * Holds the first view passed to onViewCreated; while it is null, setUserVisibleHint ignores
     * hint changes.
     */
    private View rootView;
    /**
     * When true, which is the initVariable default, super.onViewCreated receives the stored
     * rootView instead of the view just passed in.
     */
    private boolean isReuseView;
    /**
     * Fetched in onViewCreated and null before that, so hideSoftKeyboard may only run once the
     * view exists.
     */
    protected InputMethodManager inputMethodManager;

    /**
     * 标题
     */
    private String mTitle;

    public void setmTitle(String title) {
        mTitle = title;
    }

    public String getmTitle() {
        return mTitle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is not lost, because onViewCreated reads
        // getUserVisibleHint() and reports it then.
        if (rootView == null) {
            return;
        }
        LanguageUtils.setDefaultLanguage(getActivity());

        // On the first show both callbacks fire, onFragmentFirstVisible and then
        // onFragmentVisibleChange(true); clearing the flag makes later shows fire only the change
        // callback.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A hide is reported only after a reported show, so repeated false hints, or a false hint
        // before any show, trigger no callback.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the rootView field; the field is filled only in onViewCreated.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding here makes the ButterKnife fields ready before setViewData runs in
        // onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Only the first view of a cycle is stored and checked. If the view is created again
        // before onDestroy, this block is skipped and no visibility callback fires from here.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                // Unlike setUserVisibleHint, exactly one callback fires here: the first-visible
                // callback on the first show, otherwise the change callback.
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                } else {
                    onFragmentVisibleChange(true);
                }
                isFragmentVisible = true;
            }
        }
        // With reuse on, super receives the stored view, and that differs from view when the view
        // has been recreated.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // setViewData always gets the freshly created view, whatever isReuseView is.
        setViewData(view);
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * Must be called before onViewCreated to decide which view super.onViewCreated receives.
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Empty hook that runs once per cycle, the first time the fragment is visible with a view.
     */
    protected void onFragmentFirstVisible() {

    }

    /**
     * Empty hook that gets true on each reported show, and false only after a show has been
     * reported.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Layout resource that onCreateView inflates.
     */
    public abstract int getLayoutId();

    /**
     * Called at the end of every onViewCreated with the new view, after ButterKnife binding.
     */
    public abstract void setViewData(View view);

    public abstract void initClickEvent(View view);

    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not exactly
        // SOFT_INPUT_STATE_HIDDEN and some view has focus. HIDE_NOT_ALWAYS leaves a keyboard open
        // if it was shown with SHOW_FORCED.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears rootView and restores the first-visible flag, so the next view creation starts
        // the visibility cycle over.
        initVariable();
    }

    public void showToast(int resId) {
        // Resolves the string resource and passes the text to the String overload.
        showToast(getString(resId));
    }

    /**
     * The parameter carries the text itself, not a resource id. The toast is short, centred and
     * white-texted, with a corner radius of 8.
     */
    public void showToast(String resId) {

        MToastConfig config = new MToastConfig.Builder()
                .setGravity(MToastConfig.MToastGravity.CENTRE)
                .setTextColor(getResources().getColor(R.color.white))
                .setBackgroundCornerRadius(8)
                .build();
        MToast.makeTextShort(getActivity(), resId, config);

    }

    /**
     * Uses the same styling as the one-argument form but with the caller's gravity.
     */
    public void showToast(String resId, MToastConfig.MToastGravity gravityEnum) {
        MToastConfig config = new MToastConfig.Builder()
                .setGravity(gravityEnum)
                .setTextColor(getResources().getColor(R.color.white))
                .setBackgroundCornerRadius(8)
                .build();
        MToast.makeTextShort(getActivity(), resId, config);

    }

    public void toWebActivity(Object url) {
        // Opens the page with isBrowser set to false.
        toWebActivity(url, false);
    }

    public void toWebActivity(Object url, boolean isBrowser) {
        // Any object is accepted and sent as its toString(); for example, the Integer 42 is sent
        // as "42". Null, or an empty string, shows the url-is-null toast instead.
        if (url != null && !TextUtils.isEmpty(url.toString())) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // The extras are keyed loadUrl and isBrowser, so the receiving side must read those
            // exact names.
            intent.putExtra("loadUrl", url.toString());
            intent.putExtra("isBrowser", isBrowser);
            startActivity(intent);
        } else {
            showToast(getString(R.string.str_web_url_is_null));
        }
    }
}
