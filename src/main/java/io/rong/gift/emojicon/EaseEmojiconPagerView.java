/*
 * Flattens a list of gift groups into one ViewPager. Each group is split into GridView pages of
 * columns × ROWS items, and all pages go, group after group, into the pages list the PagerAdapter
 * serves. groupPageCounts runs parallel to groups; firstPageOf and locate use it to convert
 * between a global page index and a (group, inner page) pair, so the three lists must always
 * change together. A page-change listener uses locate to report group switches or inner moves, and
 * one shared selected field marks the clicked gift across all pages.
 */
package io.rong.gift.emojicon;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物翻页：各组礼物按每页 2 行、bigEmojiconColumns 列分页，所有组的页依次排在一个 ViewPager 里。
 * 翻页、换组、点选礼物通过 EaseEmojiconPagerViewListener 通知。
 */
public class EaseEmojiconPagerView extends ViewPager {

    /**
     * Rows per grid page; multiplied by columns it gives the page size.
     */
    private static final int ROWS = 2;

    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
    /** 每组的页数 */
    private final List<Integer> groupPageCounts = new ArrayList<>();
    /**
     * All pages of all groups in group order. A group's pages start at firstPageOf(group).
     */
    private final List<GridView> pages = new ArrayList<>();
    /**
     * Column count used by createPage; init overwrites it before building any page.
     */
    private int columns = 4;
    /**
     * Largest page count of any group. It is reported on init and when addEmojiconGroup makes it
     * grow.
     */
    private int maxPageCount;
    /**
     * Global index of the last selected page, so onPageSelected can tell whether the group
     * changed.
     */
    private int previousPosition;
    /**
     * The clicked gift. bindCell compares it by reference, so only that exact instance gets the
     * border.
     */
    private EaseEmojicon selected;
    private EaseEmojiconPagerViewListener pagerViewListener;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a prebuilt GridView, so it is added directly and also returned as its
            // own key object.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Lets notifyDataSetChanged drop pages that were removed from the list (POSITION_NONE)
            // and move the remaining pages to their new indices.
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    };

    public EaseEmojiconPagerView(Context context) {
        this(context, null);
    }

    public EaseEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both indices are translated to (group, inner page) before previousPosition is
                // overwritten.
                int[] from = locate(previousPosition);
                int[] to = locate(position);
                previousPosition = position;
                // A null target means the position lies beyond the last group's pages.
                if (pagerViewListener == null || to == null) {
                    return;
                }
                // A missing origin, for example a previous index that no longer exists after a
                // removal, is treated as a group change.
                if (from == null || from[0] != to[0]) {
                    // Reports the new group and its page count, then the inner page it landed on.
                    // With counts [2,3], position 2 gives group 1, page 0.
                    pagerViewListener.onGroupPositionChanged(to[0], groupPageCounts.get(to[0]));
                    pagerViewListener.onGroupPagePostionChangedTo(to[1]);
                } else {
                    // Same group: reports the old and new inner pages. With counts [2,3], moving
                    // from 3 to 4 reports 1 to 2.
                    pagerViewListener.onGroupInnerPagePostionChanged(from[1], to[1]);
                }
            }
        });
    }

    /**
     * 用这些组重建全部页面，列数取 bigEmojiconColumns(礼物都是大图)
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities, int emojiconColumns, int bigEmojiconColumns) {
        // emojiconColumns is not used; every page is built with bigEmojiconColumns.
        columns = bigEmojiconColumns;
        // All parallel lists are cleared together, so their indices stay aligned.
        groups.clear();
        groupPageCounts.clear();
        pages.clear();
        maxPageCount = 0;
        for (EaseEmojiconGroupEntity group : groupEntities) {
            appendGroup(group);
        }
        // Reset before jumping to page 0, so the next onPageSelected compares against the first
        // page.
        previousPosition = 0;
        adapter.notifyDataSetChanged();
        setCurrentItem(0, false);
        // The initial sizes are sent explicitly: the largest page count and the first group's
        // count. Nothing is sent when there are no groups.
        if (pagerViewListener != null && !groupPageCounts.isEmpty()) {
            pagerViewListener.onPagerViewInited(maxPageCount, groupPageCounts.get(0));
        }
    }

    private void appendGroup(EaseEmojiconGroupEntity group) {
        // A null list counts as empty. That gives zero pages, but the group still takes a slot in
        // groups.
        List<EaseEmojicon> emojicons = group.getEmojiconList() == null ? new ArrayList<EaseEmojicon>() : group.getEmojiconList();
        int pageSize = columns * ROWS;
        // Ceiling division. With 4 columns a page holds 8 items, so 17 items give (17+7)/8 = 3
        // pages, and the last page holds 1.
        int pageCount = (emojicons.size() + pageSize - 1) / pageSize;
        for (int i = 0; i < pageCount; i++) {
            // Each page gets a subList view of the group's list; the last slice is cut off at the
            // list size.
            pages.add(createPage(emojicons.subList(i * pageSize, Math.min(emojicons.size(), (i + 1) * pageSize))));
        }
        // The group and its page count are appended together, keeping groups and groupPageCounts
        // parallel.
        groups.add(group);
        groupPageCounts.add(pageCount);
        maxPageCount = Math.max(maxPageCount, pageCount);
    }

    /**
     * 追加一组；notifyDataChange 为 true 时刷新页面，页数最多的组变多时通知
     */
    public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity, boolean notifyDataChange) {
        // The old maximum is kept so that only growth is reported.
        int oldMax = maxPageCount;
        appendGroup(groupEntity);
        // When false, the pages are already in the list but the adapter has not been told, so the
        // pager only shows them after a later notifyDataSetChanged, and no max-size change is
        // reported.
        if (notifyDataChange) {
            adapter.notifyDataSetChanged();
            if (pagerViewListener != null && maxPageCount > oldMax) {
                pagerViewListener.onGroupMaxPageSizeChanged(maxPageCount);
            }
        }
    }

    public void removeEmojiconGroup(int position) {
        // A group's pages form a contiguous run starting at the sum of the earlier groups' counts.
        // Clearing that subList removes them from pages in place.
        int start = firstPageOf(position);
        pages.subList(start, start + groupPageCounts.get(position)).clear();
        groups.remove(position);
        groupPageCounts.remove(position);
        // The maximum is recomputed from scratch because the removed group may have held it; it
        // becomes 0 when no groups remain.
        maxPageCount = 0;
        for (int count : groupPageCounts) {
            maxPageCount = Math.max(maxPageCount, count);
        }
        adapter.notifyDataSetChanged();
        // Resynced to the pager's current item after the removal, so the next page change is
        // compared against it.
        previousPosition = getCurrentItem();
    }

    /**
     * 跳到第 groupPosition 组的第一页
     */
    public void setGroupPostion(int groupPosition) {
        // Out-of-range group indices are ignored.
        if (groupPosition >= 0 && groupPosition < groups.size()) {
            setCurrentItem(firstPageOf(groupPosition));
        }
    }

    /**
     * Sum of the page counts of all earlier groups. With counts [2,3,1], group 2 starts at page 5.
     */
    private int firstPageOf(int groupPosition) {
        int page = 0;
        for (int i = 0; i < groupPosition; i++) {
            page += groupPageCounts.get(i);
        }
        return page;
    }

    /**
     * 总页码 → {组下标, 组内页码}；越界为 null
     */
    private int[] locate(int position) {
        for (int i = 0; i < groupPageCounts.size(); i++) {
            // Subtracts each group's count until the remainder fits. Position 4 with counts [2,3]
            // leaves 2 after group 0; that is below 3, so the result is {1, 2}.
            if (position < groupPageCounts.get(i)) {
                // Negative positions map to null.
                return position < 0 ? null : new int[]{i, position};
            }
            position -= groupPageCounts.get(i);
        }
        return null;
    }

    private GridView createPage(final List<EaseEmojicon> emojicons) {
        // One grid per page. Its adapter and click listener close over that page's slice, so cells
        // are bound from the slice.
        GridView grid = new GridView(getContext());
        grid.setNumColumns(columns);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size();
            }

            @Override
            public EaseEmojicon getItem(int position) {
                return emojicons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindCell(convertView, emojicons.get(position));
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is shared. Every page's adapter is refreshed, so the previously
                // selected cell loses its border on whatever page it sits.
                selected = emojicons.get(position);
                for (GridView page : pages) {
                    ((BaseAdapter) page.getAdapter()).notifyDataSetChanged();
                }
                if (pagerViewListener != null) {
                    pagerViewListener.onExpressionClicked(selected);
                }
            }
        });
        return grid;
    }

    /**
     * 一个礼物格：图标、名称，礼物列表显示价格、背包显示剩余数量；选中的加边框
     */
    private View bindCell(View convertView, EaseEmojicon emojicon) {
        // convertView is either null or a cell built below. A new cell is created only when there
        // is none to reuse.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // 48 dp icon square; the padding and corner radius are derived from it.
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, size / 8, 0, size / 8);
            cell.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
            // Child 1 becomes the name and child 2 the price or count line. The binding code below
            // addresses them by these indices.
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(getContext());
                text.setTextSize(i == 0 ? 12 : 10);
                text.setTextColor(i == 0 ? 0xFFFFFFFF : 0xFFBBBBBB);
                text.setSingleLine(true);
                cell.addView(text);
            }
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(size / 6f);
            cell.setBackground(bg);
        }
        // Every per-item value is rebound on each call, including the border stroke (width 0 when
        // not selected), because a reused cell may still show another gift.
        ImageView icon = (ImageView) cell.getChildAt(0);
        // Glide loads into the reused ImageView and replaces any earlier request on it.
        Glide.with(icon).load(emojicon.getIconPath()).into(icon);
        ((TextView) cell.getChildAt(1)).setText(emojicon.getName());
        ((TextView) cell.getChildAt(2)).setText(emojicon.getSource() == EaseEmojicon.Source.PACK
                ? "x" + emojicon.getNum() : emojicon.getMoney() + "金币");
        ((GradientDrawable) cell.getBackground()).setStroke(emojicon == selected ? 2 : 0, 0xFFFF4F86);
        return cell;
    }

    public void setPagerViewListener(EaseEmojiconPagerViewListener listener) {
        pagerViewListener = listener;
    }

    public EaseEmojiconPagerViewListener getPagerViewListener() {
        return pagerViewListener;
    }

    /**
     * Callbacks come from init, addEmojiconGroup, page selection and grid clicks.
     */
    public interface EaseEmojiconPagerViewListener {
        /**
         * 初始化完成：页数最多的组的页数、第一组的页数
         */
        void onPagerViewInited(int groupMaxPageSize, int firstGroupPageSize);

        /**
         * 翻到了另一组：新组下标、新组页数
         */
        void onGroupPositionChanged(int groupPosition, int pagerSizeOfGroup);

        /**
         * 同一组内翻页：原组内页码、新组内页码
         */
        void onGroupInnerPagePostionChanged(int oldPosition, int newPosition);

        /**
         * 换组后所在的组内页码
         */
        void onGroupPagePostionChangedTo(int position);

        /**
         * Sent only by addEmojiconGroup with notify set, and only when the maximum grew.
         */
        void onGroupMaxPageSizeChanged(int maxCount);

        void onDeleteImageClicked();

        /**
         * Receives the same instance that is stored as the selection.
         */
        void onExpressionClicked(EaseEmojicon emojicon);
    }
}
