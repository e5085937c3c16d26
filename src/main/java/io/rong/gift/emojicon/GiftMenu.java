/*
 * Inflates a gift picker panel into this layout and connects a paged item grid, a page indicator,
 * a scrolling tab bar, a money label, recharge/close/send controls and a quantity spinner. Item
 * groups go into `emojiconGroupList`, the pager and the tab bar in the same order, so a group's
 * index is the same in all three. The inner pager listener keeps the indicator and the selected
 * tab in step with paging. It also forwards item clicks to both the base `listener` and
 * `giftListener`. `getTotalNum` turns the spinner choice, or a number typed into a dialog, into
 * the count to send.
 */
package io.rong.gift.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormetor.lib_custom_dialog.EditDialog;

import io.rong.gift.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GiftMenu extends GiftMenuBase{
	
	private EaseEmojiconPagerView pagerView;
	private EaseEmojiconIndicatorView indicatorView;
	private EaseEmojiconScrollTabBar tabBar;

	/**
	 * Read from the `emojiconColumns` styled attribute, 7 when the attribute is absent.
	 */
	private int emojiconColumns;
	/**
	 * Read from the `bigEmojiconRows` attribute, 4 when absent, and passed to the pager next to
	 * `emojiconColumns`.
	 */
	private int bigEmojiconColumns;
	private TextView tvRecharge;
	private ImageView ivClose;
	private Button btnSend;
	private TextView tvMoney;
	GiftListener giftListener;

	private Spinner mSpinner;
	/**
	 * Spinner labels from `R.array.gift_num`; the last index stands for a user-typed count instead
	 * of a fixed label.
	 */
	String[] mItems = null;
	EditDialog mEditDialog = null;

	private List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
    /**
     * Raw text of the typed count, kept as a string and parsed only in `getTotalNum`, and only
     * while the last spinner item is selected.
     */
    private String clickNum="1";

    public GiftMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public GiftMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public GiftMenu(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * The layout is inflated into this view first, because every `findViewById` below depends on
	 * it; with the one-argument constructor `attrs` is null and both column counts take their
	 * defaults.
	 */
	private void init(final Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.ease_widget_gift, this);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseEmojiconMenu);
		emojiconColumns = ta.getInt(R.styleable.EaseEmojiconMenu_emojiconColumns, 7);
		bigEmojiconColumns = ta.getInt(R.styleable.EaseEmojiconMenu_bigEmojiconRows, 4);
		// The `TypedArray` is recycled as soon as the two integers are read, since nothing else
		// needs it.
		ta.recycle();
		
		pagerView = findViewById(R.id.pager_view);
		indicatorView = findViewById(R.id.indicator_view);
		tabBar = findViewById(R.id.tab_bar);
		tvRecharge=findViewById(R.id.tv_gift_recharge);
		tvMoney=findViewById(R.id.tv_gift_money);
		ivClose=findViewById(R.id.iv_gift_close);
		btnSend=findViewById(R.id.btn_gift_send);
		mSpinner = findViewById(R.id.spinner);
		mItems= getResources().getStringArray(R.array.gift_num);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, mItems);
		mSpinner.setAdapter(adapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// the last item asks for a custom combo count
				if ((mItems.length - 1) == position){
					// A new dialog is built on every selection of the last item, replacing the
					// previous `mEditDialog`, so `getMsg` always reads the dialog currently shown.
					mEditDialog = new EditDialog(context).builder();
					mEditDialog.setTitle("请输入您想要的连击数")
							.setEditInputType(InputType.TYPE_CLASS_NUMBER)
							.setMaxLength(3)
							.setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancelling moves the selection back to index 0, so
									// `getTotalNum` stops using `clickNum` and reads the first
									// label instead.
									mSpinner.setSelection(0,true);
								}
							}).setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Confirming relabels the selected spinner row as "x" plus the typed
							// text, e.g. "x25", and stores the text unparsed in `clickNum`.
							TextView tv = (TextView) view;
							clickNum= mEditDialog.getMsg();
							tv.setText("x" + clickNum);
						}
					});
					mEditDialog.show();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});



	}

	/**
	 * With a null or empty list it returns before the pager listener is set, so a later
	 * `addEmojiconGroup(List)` still takes its first-time branch.
	 */
	public void init(List<EaseEmojiconGroupEntity> groupEntities) {
		if(groupEntities == null || groupEntities.size() == 0){
			return; 
		}
		
		for (EaseEmojiconGroupEntity group : groupEntities) {
			emojiconGroupList.add(group);
			tabBar.addTab(group.getName());
		}

		// The listener is attached before `pagerView.init`, so the pager has a receiver for its
		// events from the start.
		pagerView.setPagerViewListener(new EmojiconPagerViewListener());
		pagerView.init(emojiconGroupList, emojiconColumns, bigEmojiconColumns);
		tabBar.setTabBarItemClickListener(new EaseEmojiconScrollTabBar.EaseScrollTabBarItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// Tab index and group index are the same, because groups and tabs were added in
				// the same loop.
				pagerView.setGroupPostion(position);
			}
		});
	}

	public void setCurrentMoney(String money){
		this.tvMoney.setText(money);
	}

	public void setRechargeListener(OnClickListener click){
		this.tvRecharge.setOnClickListener(click);
	}

	public void setCloseListener(OnClickListener click){
		this.ivClose.setOnClickListener(click);
	}

	/**
	 * A null `gift` leaves the previously set `giftListener` in place, while `click` always
	 * replaces the send button's listener.
	 */
	public void setGivingListener(OnClickListener click,GiftListener gift){

		if(gift!=null){
			this.giftListener=gift;
		}
		this.btnSend.setOnClickListener(click);
	}

	/**
	 * With the last item selected it parses `clickNum`; otherwise it takes the first digit run of
	 * the selected label, e.g. "x10" gives "10" and then 10. Any failure falls back to 1: no
	 * digits ("" fails to parse), too many digits, or no selection (null `toString`).
	 */
	public int getTotalNum(){
		int giftNum=1;
		try {
			giftNum=Integer.parseInt(mSpinner.getSelectedItemPosition()==mItems.length - 1
			?clickNum:getNumbers(mSpinner.getSelectedItem().toString()));
		} catch (Exception e) {
		}
		return giftNum;
	}

	/**
	 * Returns the first run of decimal digits, e.g. "x99" gives "99", or "" when there is none.
	 */
	public String getNumbers(String content) {
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(content);
		if (matcher.find()) {
			return matcher.group(0);
		}
		return "";
	}
	/**
	 * Appends one group to the list, pager and tab bar at the same end, so indices stay aligned.
	 */
	public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity) {
		emojiconGroupList.add(groupEntity);
		pagerView.addEmojiconGroup(groupEntity, true);
		tabBar.addTab(groupEntity.getName());
	}
	
	/**
	 * Whether the pager listener is set tells apart a pager that was never initialised from one
	 * that already holds groups.
	 */
	public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groupEntities) {
		if(groupEntities == null || groupEntities.size() == 0) {
			return;
		}
		
		// First-time branch: this repeats `init(List)` so the pager is built once from the whole
		// list.
		if(pagerView.getPagerViewListener() == null) {
			for (EaseEmojiconGroupEntity group : groupEntities) {
                emojiconGroupList.add(group);
                tabBar.addTab(group.getName());
            }
            pagerView.setPagerViewListener(new EmojiconPagerViewListener());
            pagerView.init(emojiconGroupList, emojiconColumns, bigEmojiconColumns);
            tabBar.setTabBarItemClickListener(new EaseEmojiconScrollTabBar.EaseScrollTabBarItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    pagerView.setGroupPostion(position);
                }
            });
		}else {
			for (int i = 0;i < groupEntities.size();i++) {
			    EaseEmojiconGroupEntity emojiconGroupEntity = groupEntities.get(i);
				emojiconGroupList.add(emojiconGroupEntity);
				// The flag is true only for the last group of the batch; for three groups it is
				// false, false, true.
				pagerView.addEmojiconGroup(emojiconGroupEntity, i == groupEntities.size() - 1);
				tabBar.addTab(emojiconGroupEntity.getName());
			}
		}
	}

	/**
	 * The same index is removed from the list, the pager and the tabs. An out-of-range index
	 * throws from `List.remove` before the pager or the tabs are touched.
	 */
	public void removeEmojiconGroup(int position) {
	    emojiconGroupList.remove(position);
	    pagerView.removeEmojiconGroup(position);
	    tabBar.removeTab(position);
	}
	
	public void setTabBarVisibility(boolean visible) {
		if(!visible) {
			// `GONE` rather than `INVISIBLE`, so the hidden tab bar takes no space in the layout.
			tabBar.setVisibility(View.GONE);
		}else {
			tabBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Translates pager events into indicator and tab updates, and passes item and delete clicks
	 * outward.
	 */
	private class EmojiconPagerViewListener implements EaseEmojiconPagerView.EaseEmojiconPagerViewListener{

        @Override
        public void onPagerViewInited(int groupSize, int itemSize) {
            // The indicator is rebuilt for `groupSize`, sized to `itemSize`, and the first tab is
            // selected.
            indicatorView.init(groupSize);
            
            indicatorView.updateIndicator(itemSize);
            tabBar.selectedTo(0);
        }
        
        @Override
        public void onGroupPositionChanged(int groupPostion, int itemSize) {
            indicatorView.updateIndicator(itemSize);
            tabBar.selectedTo(groupPostion);
        }
        
        @Override
        public void onGroupInnerPagePostionChanged(int groupPostion, int pagePostion) {
            indicatorView.selectTo(groupPostion, pagePostion);
        }
        
        @Override
        public void onGroupPagePostionChangedTo(int pagePostion) {
            indicatorView.selectTo(pagePostion);
        }
        
        @Override
        public void onGroupMaxPageSizeChanged(int itemSize) {
            indicatorView.updateIndicator(itemSize);
        }
        
        @Override
        public void onDeleteImageClicked() {
            // Delete clicks go only to the base-class listener, and only when it is set.
            if (listener != null) {
                listener.onDeleteImageClicked();
            }
        }
        
        @Override
        public void onExpressionClicked(EaseEmojicon emojicon) {
			Log.d("礼物点击:","listener is null:"+listener+" giftListener is null:"+giftListener);
            // Each listener is called on its own null check, so either one, both or neither may
            // receive the click.
            if (listener != null) {
                listener.onExpressionClicked(emojicon);
            }
            if(giftListener!=null){
				giftListener.onExpressionClicked(emojicon);
			}
        }

    }

	/**
	 * A click callback separate from `GiftMenuListener`, registered through `setGivingListener`
	 * next to the send button's handler.
	 */
	public interface GiftListener {
		void onExpressionClicked(EaseEmojicon emojicon);
	}

}
