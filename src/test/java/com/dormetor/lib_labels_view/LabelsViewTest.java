/*
 * Checks the label view's selection rules under Robolectric: a multiple-choice limit, replacing
 * the selection by index, a layout's preset choice mode, and a view with no choice mode at all.
 * Each test builds the view, sets labels, clicks children and reads back the selected data.
 */
package com.dormetor.lib_labels_view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torletor.yuebei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabelsViewTest {

    /**
     * Builds the view from a synthetic attribute set, so choiceMode and max arrive as XML would
     * give them; the three labels a, b and c sit at child positions 0 to 2.
     */
    private static LabelsView labels(String choiceMode, String max) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.choiceMode, choiceMode)
                .addAttribute(android.R.attr.max, max)
                .build();
        LabelsView view = new LabelsView(RuntimeEnvironment.getApplication(), attrs);
        view.setLabels(Arrays.asList("a", "b", "c"));
        return view;
    }

    @Test
    public void multiChoiceStopsAtMaxAndReadsBackInLabelOrder() {
        LabelsView view = labels("multipleChoice", "2");
        // Clicking c before a shows that the read-back follows label order, not click order.
        view.getChildAt(2).performClick();
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick(); // a third one is refused
        assertEquals(Arrays.asList("a", "c"), view.getSelectLabelDatas());
        view.getChildAt(0).performClick(); // clicking a selected label clears it
        view.getChildAt(1).performClick();
        assertEquals(Arrays.asList("b", "c"), view.getSelectLabelDatas());
    }

    @Test
    public void setSelectsReplacesTheSelectionWithinTheLimits() {
        LabelsView multi = labels("multipleChoice", "2");
        multi.getChildAt(1).performClick();
        // Indices are taken in order until the limit of two is reached: 2 and 0 are kept, 1 and 7
        // are refused, and the earlier click on 1 does not survive the replacement.
        multi.setSelects(Arrays.asList(2, 0, 1, 7));
        assertEquals(Arrays.asList("a", "c"), multi.getSelectLabelDatas());

        LabelsView single = labels("singleChoice", "0");
        // Single choice keeps only the first index given; a later click moves the selection rather
        // than adding to it.
        single.setSelects(Arrays.asList(1, 2));
        assertEquals(Arrays.asList("b"), single.getSelectLabelDatas());
        single.getChildAt(2).performClick();
        assertEquals(Arrays.asList("c"), single.getSelectLabelDatas());
    }

    @Test
    public void labelPickerLayoutSelectsManyAndIgnoresRepeatedIndices() {
        LabelsView view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.popup_label, null).findViewById(R.id.labels);
        view.setLabels(Arrays.asList("a", "b", "c", "d"));
        // The repeated 3 counts only once, so together with the click on 1 the layout's view ends
        // with a, b and d.
        view.setSelects(Arrays.asList(3, 0, 3));
        view.getChildAt(1).performClick();
        assertEquals(Arrays.asList("a", "b", "d"), view.getSelectLabelDatas());
    }

    @Test
    public void displayOnlyLabelsReportClicksWithoutSelecting() {
        LabelsView view = new LabelsView(RuntimeEnvironment.getApplication());
        List<Object> clicked = new ArrayList<>();
        view.setLabels(Arrays.asList("x", "y"));
        view.setOnLabelClickListener((label, data, position) -> clicked.add(data + "@" + position));
        view.getChildAt(1).performClick();
        // A view built without attributes still passes the click to the listener with its data and
        // position, but setSelects leaves its selection empty.
        view.setSelects(Arrays.asList(0));
        assertEquals(Arrays.asList("y@1"), clicked);
        assertEquals(0, view.getSelectLabelDatas().size());
    }
}
