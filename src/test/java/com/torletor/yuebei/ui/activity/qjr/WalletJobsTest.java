/*
 * Drives the wallet screen of account 10005 through the UI against the test backend. Each test
 * seeds that account's diamond and cash balances, logs in, opens the fifth tab and taps the
 * balance row to start MyWalletGrilActivity. It then checks the balances, the FAQ list, binding a
 * withdrawal account, withdrawing and the income records. The wallet helper is the shared entry
 * path, and it returns the activity only once the screen has loaded and shows the seeded cash. The
 * after hook zeroes both accounts' balances, so a test's gifts or withdrawals do not change the
 * next test's numbers.
 */
package com.torletor.yuebei.ui.activity.qjr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.utils.MD5Util;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet of 10005 (reached from the me tab): balances and FAQ, Alipay account, withdrawal, records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        // Runs before every test, so the Robolectric application has its providers installed
        // before any activity is built.
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        // Both accounts are reset: the gift test gives 10001 diamonds and the wallet helper seeds
        // 10005, so the next test starts from zero.
        Backend.start().setBalance("10005", 0, 0);
        Backend.start().setBalance("10001", 0, 0);
    }

    /**
     * Seeds 10005 and then follows a user's path: log in, the fifth tab, the balance row, and the
     * activity that row starts. The first wait ends when the account info arrives or the adapter
     * holds more than one item. The second wait ends when the cash field shows the seeded cash, so
     * callers read a loaded screen.
     */
    private static MyWalletGrilActivity wallet(int coins, int cash) {
        Backend.start().setBalance("10005", coins, cash);
        MainActivity main = Jobs.open(Jobs.logIn("13800000005", "abcdef"), MainActivity.class);
        main.findViewById(R.id.tab_five).performClick();
        Jobs.tap(main.findViewById(R.id.ll_user_balance));
        // The tap only records the started intent here; Jobs.open turns that intent into the
        // running wallet activity.
        MyWalletGrilActivity wallet = Jobs.open(shadowOf(main).getNextStartedActivity(), MyWalletGrilActivity.class);
        Jobs.waitFor(() -> wallet.accountInfo != null || wallet.mAdapter.getItemCount() > 1);
        Jobs.waitFor(() -> Jobs.text(wallet.getWindow().getDecorView(), R.id.tv_coin_withdraw).equals(String.valueOf(cash)));
        return wallet;
    }

    /**
     * Presses the screen's confirm button, types the amount into the popup and presses the popup's
     * own confirm. It does not wait for the server's answer, so callers wait on the toast or the
     * cash field.
     */
    private static void withdraw(MyWalletGrilActivity wallet, String amount) {
        Jobs.tap(wallet.findViewById(R.id.btn_confirm));
        ((EditText) Jobs.popup().findViewById(R.id.edt_coin)).setText(amount);
        Jobs.popup().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void walletShowsDiamondsCashAndWithdrawalFaq() {
        // With 50 diamonds and 300 cash, the diamond count must read back 50, and the FAQ list
        // holds two entries in order.
        MyWalletGrilActivity wallet = wallet(50, 300);
        assertEquals("50", Jobs.text(wallet.getWindow().getDecorView(), R.id.tv_coin_num));
        RecyclerView faq = wallet.findViewById(R.id.recycler_view);
        assertEquals(2, faq.getAdapter().getItemCount());
        assertEquals("多久到账？", Jobs.text(faq.getChildAt(0), R.id.tv_question));
    }

    /** Withdrawing needs a bound account; the server refuses more than the cash. */
    @Test
    public void bindAlipayThenWithdrawWithinTheCash() {
        // Cash is 300 but no account is bound, so the first confirm only shows a toast asking for
        // an account to be bound.
        MyWalletGrilActivity wallet = wallet(0, 300);
        Jobs.tap(wallet.findViewById(R.id.btn_confirm));
        assertEquals("请先绑定提现账号", ShadowToast.getTextOfLatestToast());

        // Binding goes through the settings bar's popup with an account and a real name. The wait
        // ends when accountInfo holds the new account, and the bar then reads as bound.
        Jobs.tap(wallet.findViewById(R.id.sb_withdraw_way));
        ((EditText) Jobs.popup().findViewById(R.id.edt_account)).setText("linlin@example.com");
        ((EditText) Jobs.popup().findViewById(R.id.edt_realname)).setText("王琳");
        Jobs.popup().findViewById(R.id.btn_confirm).performClick();
        Jobs.waitFor(() -> wallet.accountInfo != null && "linlin@example.com".equals(wallet.accountInfo.getAccount()));
        assertEquals("已绑定", wallet.settingBar.getRightText());

        // 500 is above the 300 cash, so the server refuses with the insufficient-balance toast.
        // 100 is accepted, and the cash field drops to 300 - 100 = 200 with the
        // submitted-for-review toast.
        withdraw(wallet, "500");
        Jobs.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(wallet, "100");
        Jobs.waitFor(() -> Jobs.text(wallet.getWindow().getDecorView(), R.id.tv_coin_withdraw).equals("200"));
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftIncomeIsListedInTheRecords() throws Exception {
        // 10001 needs diamonds to pay for the rose; the after hook zeroes them again.
        Backend.start().setBalance("10001", 100, 0);
        roseFrom10001To10005();
        // The wallet is opened only after the gift, so the records screen has the rose to list.
        MyWalletGrilActivity wallet = wallet(0, 10);
        ((CommonTitleBar) wallet.findViewById(R.id.titlebar)).getRightTextView().performClick();
        WalletDetailActivity detail = Jobs.open(shadowOf(wallet).getNextStartedActivity(), WalletDetailActivity.class);
        // findViewById under the view pager returns the first rv_detail found there, which is the
        // list this test reads as income.
        RecyclerView income = detail.findViewById(R.id.view_pager).findViewById(R.id.rv_detail);
        // Waits until the first row exists and already holds its tip view, not just until any
        // child is attached.
        Jobs.waitFor(() -> income.getChildCount() > 0 && income.getChildAt(0).findViewById(R.id.tv_wallet_top_tip) != null);
        assertEquals("收到玫瑰x1", Jobs.text(income.getChildAt(0), R.id.tv_wallet_top_tip));
        assertEquals("10", Jobs.text(income.getChildAt(0), R.id.tv_wallet_earnings_money));
    }

    /** 10001 sends 10005 a rose through the server's API, as his own app would. */
    private static void roseFrom10001To10005() throws Exception {
        // The endpoint paths are appended straight to this base, so it must end with a slash.
        String base = System.getProperty("yuebei.base.url");
        OkHttpClient http = new OkHttpClient();
        // Logs 10001 in with the MD5 of the password, and the access token is read from
        // token.token in the reply.
        FormBody login = new FormBody.Builder().add("phone", "13800000001").add("pwd", MD5Util.get_MD5("123456")).build();
        String token;
        try (Response r = http.newCall(new Request.Builder().url(base + "user/loginByPwd").post(login).build()).execute()) {
            token = new JSONObject(r.body().string()).getJSONObject("token").getString("token");
        }
        FormBody gift = new FormBody.Builder().add("to_userId", "10005").add("giftId", "1").add("num", "1").build();
        // Posts gift 1, one of it, to 10005 with the token in X-Access-Token. The body's status
        // must be 200, not just the HTTP call succeeding; try-with-resources closes each response.
        try (Response r = http.newCall(new Request.Builder().url(base + "gift/reward").header("X-Access-Token", token).post(gift).build()).execute()) {
            assertEquals(200, new JSONObject(r.body().string()).getInt("status"));
        }
    }
}
