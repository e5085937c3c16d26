/*
 * Builds a centered dialog that lists greeting phrases from saved config for the current language,
 * so the caller can pick one. The constructor creates the styled Dialog and caches the default
 * display. builder() inflates the layout, fills a vertical RecyclerView through WordsAdapter and
 * sizes the panel from the display. builder() has to run before setOnItemClickListener because the
 * adapter only exists after it. The remaining methods are chainable wrappers around the Dialog.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.WordsAdapter;
import com.torletor.yuebei.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonWordDialog {
    private Context context;
    private final Display display;
    private Dialog dialog;
    private Window dialogWindow;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    WordsAdapter mAdapter;

    public CommonWordDialog(Context context) {
        this.context = context;
        // The display is kept only so builder() can size the panel as a share of the screen.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialogWindow = dialog.getWindow();
    }

    public CommonWordDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_words, null, false);

        LinearLayout linearDialog = view.findViewById(R.id.linear_dialog);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        List<String> words = new ArrayList<>();
        try {
            // Greetings are stored per language, separated by '|'
            String wordStr = SPUtils.getDefault("app.config+greet." + SPUtils.getDefault("LANGUAGE", "zh"), "Hi~");
            // The '|' is escaped because split takes a regular expression. For example, a stored
            // "Hi~|Hello" becomes the two rows "Hi~" and "Hello". With nothing stored, the list
            // holds the single default "Hi~".
            words.addAll(Arrays.asList(wordStr.split("\\|")));

        } catch (Exception e) {
            words.add("Hi~");
            words.add("nice to meet you ,can we be friends?");
        }
        mAdapter = new WordsAdapter(words);
        recyclerView.setAdapter(mAdapter);
        dialog.setContentView(view);
        // The panel is 80% of the screen width and 40% of its height, truncated to whole pixels.
        // On a 1080x1920 display that is 864x768.
        linearDialog.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                (int) (display.getHeight() * 0.4)));
        dialogWindow.setGravity(Gravity.CENTER);

        return this;
    }

    public CommonWordDialog setOnItemClickListener(OnItemClickListener onItemClickListener){
        // mAdapter is null until builder() has run, so calling this first throws a
        // NullPointerException.
        mAdapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public CommonWordDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CommonWordDialog dismiss(){
        dialog.dismiss();
        return this;
    }

    public void show() {
        dialog.show();
    }

}
