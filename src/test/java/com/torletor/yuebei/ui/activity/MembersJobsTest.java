/*
 * Covers coin recharge, VIP plans and paid posting for the account 10004, driven through real
 * screens against the test Backend. The helpers chain the navigation: me logs in and opens the me
 * tab, members opens the members page from the VIP banner and waits for its status, page finds a
 * tab's view by fragment class, and publish sends a post. Tests change the account's VIP state,
 * coin balance and post price on the server. @After resets all three, so every test starts with a
 * non-VIP account, no coins and a post price of 0.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.fragment.MemberFragment;
import com.torletor.yuebei.ui.fragment.RechargeFragment;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.widget.SettingBar;
import com.torletor.yuebei.widget.dialog.PopupBalancePay;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge and VIP on MembersActivity. WeChat Pay finds no WeChat app; the
 * served Alipay SDK can't reach its service and answers a failure, which the app shows. Orders stay
 * unpaid; only the test's own server call makes 10004 a VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersJobsTest {
    static { Backend.start(); }

    /**
     * Server config key for the price of a post, in coins. Each test sets it to 0 at the end.
     */
    private static final String PRICE = "system.config+android_community_price";

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        // The reset runs after every test, including ones that changed nothing, because a failed
        // assertion would skip any cleanup inside the test itself.
        Backend.start().setVip("10004", false, null);
        Backend.start().setBalance("10004", 0, 0);
        Backend.start().setConfig(PRICE, "0");
    }

    /** 10004 logs in and goes to the me tab. */
    private static MainActivity me() {
        // Jobs.open builds MainActivity from the intent the login started.
        MainActivity main = Jobs.open(Jobs.logIn("13800000004", "abcdef"), MainActivity.class);
        main.findViewById(R.id.tab_five).performClick();
        return main;
    }

    /** The members page, opened from the VIP banner of the me tab. */
    private static MembersActivity members(MainActivity main) {
        Jobs.tap(main.findViewById(R.id.fl_vip_bg));
        MembersActivity members = Jobs.open(shadowOf(main).getNextStartedActivity(), MembersActivity.class);
        // The status text is filled in by a request, so the page is returned only once that text
        // is non-empty.
        Jobs.waitFor(() -> Jobs.text(members.getWindow().getDecorView(), R.id.tv_member_status).length() > 0);
        return members;
    }

    /** The view of the members page's tab that the fragment shows. */
    private static View page(MembersActivity members, Class<?> tab) {
        // Matches with isInstance, so the tab is found whatever order the fragment manager lists
        // fragments in. If no fragment matches, it throws an AssertionError naming the class.
        for (Fragment f : members.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) return f.getView();
        throw new AssertionError(tab);
    }

    private static void alipayFailureShown() {
        // The failure toast is a fixed prefix followed by the SDK's reason, so only the prefix is
        // matched.
        Jobs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付失败:"));
    }

    @Test
    public void rechargeOrdersThePickedPackageAndStaysUnpaid() {
        MembersActivity members = members(me());
        ((ViewGroup) members.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        // Child 0 of tab_layout shows the RechargeFragment page.
        View recharge = page(members, RechargeFragment.class);
        RecyclerView packs = recharge.findViewById(R.id.recycler_view);
        // The packages load asynchronously, and the backend serves three of them.
        Jobs.waitFor(() -> packs.getChildCount() == 3);
        assertEquals("￥30.00", Jobs.text(packs.getChildAt(1), R.id.tv_credit_money));
        // Picks the second package, the one priced ￥30.00.
        Jobs.tap(packs.getChildAt(1));

        Jobs.tap(recharge.findViewById(R.id.fl_wechat));
        Jobs.waitFor(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat is missing, but an unpaid order is still created. The third field of lastOrder
        // follows the pay method: 1 after WeChat, 2 after Alipay.
        assertEquals("coin 2 1 unpaid", Backend.start().lastOrder("10004"));

        Jobs.tap(recharge.findViewById(R.id.fl_alipay));
        alipayFailureShown();
        assertEquals("coin 2 2 unpaid", Backend.start().lastOrder("10004"));
        // The coin count stays 0 because no order was paid.
        assertEquals("0", Jobs.text(recharge, R.id.tv_coin_num));
    }

    /** A paid post without the coins: the pay choice, then PopupBalancePay sends the user to recharge. */
    @Test
    public void postingWithoutTheCoinsGoesToRecharge() {
        // Price 20 against the balance of 0 that restore left behind.
        Backend.start().setConfig(PRICE, "20");
        MainActivity main = Jobs.open(Jobs.logIn("13800000004", "abcdef"), MainActivity.class);
        // Waits until the app has stored the new price locally.
        Jobs.waitFor(() -> "20".equals(SPUtils.getDefault(PRICE, "")));
        main.findViewById(R.id.tab_two).performClick();
        NewActiveActivity post = publish(main, "周末一起爬山");
        Jobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // tv_buy in the first popup picks the paid option.
        Jobs.popup().findViewById(R.id.tv_buy).performClick();

        View pay = Jobs.popup();
        // With 0 coins against a price of 20, the confirm button shows the recharge label rather
        // than the pay label seen in balancePayConfirmsAtExactlyTheBalance. Tapping it opens
        // MembersActivity at position 0, the recharge tab.
        assertEquals("20金币", ((SettingBar) pay.findViewById(R.id.sb_pay_money)).getRightText());
        assertEquals("充值", Jobs.text(pay, R.id.btn_confirm));
        pay.findViewById(R.id.btn_confirm).performClick();
        assertEquals(0, Jobs.open(shadowOf(post).getNextStartedActivity(), MembersActivity.class).getIntent().getIntExtra("position", -1));
    }

    /** A paid post is charged from the coins; the next one, with too few left, brings the pay or VIP choice. */
    @Test
    public void aSecondPaidPostWithTooFewCoinsBringsTheChoice() throws Exception {
        // 30 coins against a price of 20: the first post leaves 10, which is not enough for the
        // second.
        Backend.start().setBalance("10004", 30, 0);
        Backend.start().setConfig(PRICE, "20");
        MainActivity main = Jobs.open(Jobs.logIn("13800000004", "abcdef"), MainActivity.class);
        Jobs.waitFor(() -> "20".equals(SPUtils.getDefault(PRICE, "")));
        main.findViewById(R.id.tab_two).performClick();
        try {
            publish(main, "第一条付费动态");
            // The charge shows up in the stored user's coin count: 30 - 20 = 10.
            Jobs.waitFor(() -> SPUtils.getUser().getCoinNum() == 10);
            publish(main, "第二条付费动态");
            Jobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            // The second post brings up the choice popup, and its paid option shows the price.
            assertEquals("付费发布(20钻)", Jobs.text(Jobs.popup(), R.id.tv_buy));
        } finally {
            // Lists this account's posts through the API and deletes those whose content starts
            // like the first paid post, even when an assertion has failed.
            JSONArray mine = Jobs.api("13800000004", "abcdef", "community/queryIndexCommunity").getJSONArray("rows");
            for (int i = 0; i < mine.length(); i++) {
                if (mine.getJSONObject(i).getString("content").startsWith("第一条付费")) Jobs.api("13800000004", "abcdef", "community/delete", "id", mine.getJSONObject(i).getString("id"));
            }
        }
    }

    /** From the posts tab: a new post with the text, sent; returns its screen. */
    private static NewActiveActivity publish(MainActivity main, String text) {
        // Each call reads the next intent started from main, so nothing else may start an activity
        // from main between a tap and this read.
        Jobs.tap(main.findViewById(R.id.iv_publish));
        NewActiveActivity post = Jobs.open(shadowOf(main).getNextStartedActivity(), NewActiveActivity.class);
        ((EditText) post.findViewById(R.id.et_active_new_content)).setText(text);
        Jobs.tap(post.findViewById(R.id.btn_confirm));
        return post;
    }

    /** The rule PopupBalancePay rests on: a price equal to the balance is paid from it. */
    @Test
    public void balancePayConfirmsAtExactlyTheBalance() {
        // The balance is exactly the price, 20, to test the boundary: an equal balance counts as
        // enough.
        Backend.start().setBalance("10004", 20, 0);
        // Only the login's side effects are needed here; the intent it returns is ignored.
        Jobs.logIn("13800000004", "abcdef");
        // A bare activity hosts the popup, so any activity started afterwards could only come from
        // the popup.
        Activity screen = Robolectric.setupActivity(Activity.class);
        boolean[] paid = {false};
        new PopupBalancePay(screen).setPayName("解锁私聊").setPayMoney("20金币").setCallback(() -> paid[0] = true).showPopupWindow();
        assertEquals("确认支付", Jobs.text(Jobs.popup(), R.id.btn_confirm));
        Jobs.popup().findViewById(R.id.btn_confirm).performClick();
        assertTrue(paid[0]);
        // Confirming runs the callback and starts nothing, unlike the recharge path.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void vipPlanOrderStaysUnpaid() {
        MembersActivity members = members(me());
        View vip = page(members, MemberFragment.class);
        // The button's price text arrives asynchronously, so the test waits for its suffix before
        // reading it.
        Jobs.waitFor(() -> Jobs.text(vip, R.id.btn_members).endsWith("领取"));
        assertEquals("￥68.00领取", Jobs.text(vip, R.id.btn_members));
        assertEquals("已享受限时7.6折优惠", Jobs.text(vip, R.id.tv_discount));
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        assertEquals(3, plans.getChildCount()); // 1个月, 3个月 (chosen), 12个月 side by side
        // The third plan's right edge lying within the list width shows that all three plans fit
        // side by side without scrolling.
        assertTrue(plans.getChildAt(2).getRight() <= plans.getWidth());

        Jobs.tap(vip.findViewById(R.id.btn_members));
        View pay = Jobs.popup();
        assertEquals("￥68.00", Jobs.text(pay, R.id.tv_pay_money));
        ((RadioButton) pay.findViewById(R.id.rbtn_pay_ali)).setChecked(true);
        // Alipay is picked, so the order's third field is 2, as in the recharge test.
        pay.findViewById(R.id.btn_confirm).performClick();
        alipayFailureShown();
        assertEquals("vip 2 2 unpaid", Backend.start().lastOrder("10004"));
        // After the failed payment, the status still reports that VIP is not active.
        assertEquals("你还未开通会员", Jobs.text(members.getWindow().getDecorView(), R.id.tv_member_status));
    }

    @Test
    public void ownVipStateAndEndDateShown() {
        // VIP state and end date are set on the server before login, so both screens load them
        // from there.
        Backend.start().setVip("10004", true, "2030-01-31");
        MainActivity main = me();
        // The me tab's VIP text updates after its request, and waiting for it keeps the members
        // page from opening on old data.
        Jobs.waitFor(() -> Jobs.text(main.getWindow().getDecorView(), R.id.tv_vip_content).equals("你已尊享专属特权"));
        MembersActivity members = members(main);
        // The members header shows the end date, the VIP tab offers renewal and the recharge tab
        // marks VIP as active.
        assertEquals("会员结束时间:2030-01-31", Jobs.text(members.getWindow().getDecorView(), R.id.tv_member_status));
        assertEquals("续期会员", Jobs.text(page(members, MemberFragment.class), R.id.tv_vip_tips));
        assertEquals("已开通", Jobs.text(page(members, RechargeFragment.class), R.id.tv_vip));
    }
}
