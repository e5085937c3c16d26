/*
 * Popup filter panel built on BasePopupWindow. Three radio groups, for sort order, area and sex,
 * each write a string field as the user checks an option. The confirm button closes the popup and
 * passes all three strings to the ClickCallback. setLocation fills or hides the radio button for
 * the current area, and the area string is copied from that button's text at the moment it is
 * checked. An empty string stands for no filter.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class LocationFilterPopup extends BasePopupWindow {
    private String sortWay = "";//排序方式 0 综合排序 1 距离优先 2 最近上线
    private String location = "";//区域
    private String sex = "";  //性别

    RadioButton rbtnLocation;
    /**
     * The callback is optional; confirm simply closes the popup when it is null.
     */
    ClickCallback clickCallback;

    public LocationFilterPopup(Context context) {
        super(context);

        rbtnLocation = this.findViewById(R.id.rbtn_address_location);

        this.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RadioGroup rbtnSort = this.findViewById(R.id.rgp_sort);
        rbtnSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_sort_default) {
                    // The codes don't follow the button order: the online button yields "2" and
                    // the distance button yields "1". sortWay stays empty until some sort option
                    // is checked.
                    sortWay = "0";
                } else if (checkedId == R.id.rbtn_sort_online) {
                    sortWay = "2";
                } else if (checkedId == R.id.rbtn_sort_distance) {
                    sortWay = "1";
                }
            }
        });

        RadioGroup rbtnAddress = this.findViewById(R.id.rgp_address);
        rbtnAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_address_all) {
                    location = "";
                } else if (checkedId == R.id.rbtn_address_location) {
                    // The text is copied when the button is checked. If setLocation is called
                    // afterwards with a new address, the stored location is not updated until the
                    // button is checked again.
                    location = rbtnLocation.getText().toString();
                }
            }
        });

        RadioGroup rbtnSex = this.findViewById(R.id.rgp_sex);
        rbtnSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_sex_all) {
                    sex = "";
                } else if (checkedId == R.id.rbtn_sex_woman) {
                    // The female option maps to "2" and the male option to "1". An empty string
                    // means both.
                    sex = "2";
                } else if (checkedId == R.id.rbtn_sex_man) {
                    sex = "1";
                }
            }
        });

        this.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the callback runs. Any group that was never touched
                // passes its initial empty string.
                dismiss();
                if (clickCallback != null) {
                    clickCallback.confirm(location, sex, sortWay);
                }
            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_dynamic_location);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

    }

    public LocationFilterPopup setLocation(String address) {
        if (StringUtils.isEmpty(address)) {
            // An empty or null address hides the button but leaves any location string already
            // stored unchanged.
            rbtnLocation.setVisibility(View.GONE);
        } else {
            rbtnLocation.setVisibility(View.VISIBLE);
            rbtnLocation.setText(address);
        }
        return this;
    }

    public interface ClickCallback {
        void confirm(String address, String sex, String sort);
    }

    public LocationFilterPopup setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

}
