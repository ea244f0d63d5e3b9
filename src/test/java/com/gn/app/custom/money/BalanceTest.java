/*
 * Exercises the balance, recharge and cash-out screens against the in-memory server store. Each
 * test starts logged in, drives an activity through clicks and typed text, then checks both what
 * the screen shows and which store rows were added or changed. Balances and table sizes are read
 * from the store before acting, so most assertions compare before and after rather than fixed
 * values. The two paging tests add padding rows and remove them in finally blocks, so later tests
 * see the seeded tables.
 */
package com.gn.app.custom.money;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gn.app.custom.R;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.dialog.SiteSelectDialogFragment;
import com.gn.app.custom.view.mine.balance.BalanceActivity;
import com.gn.app.custom.view.mine.balance.BalanceDetailActivity;
import com.gn.app.custom.view.mine.balance.CashActivity;
import com.gn.app.custom.view.mine.balance.RechargeActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Store.r2;

/** J45 余额和明细，J46 充值（支付宝 / 微信替身不付款），J47 提现 */
public class BalanceTest extends MoneyBase {

    /**
     * Runs before every test so each one starts with a logged-in user; every store query in this
     * class uses customer code S0001.
     */
    @Before
    public void in() {
        login("13800138000");
    }

    @Test
    public void j45_balanceAndTransactions() throws Exception {
        BalanceActivity a = start(BalanceActivity.class, null);
        // Formats the store balance with the same StringUtil helper the screen uses, so the check
        // does not depend on the formatting rules.
        assertEquals(StringUtil.getDisplayAmount(server.store.balance("S0001")), text(a, R.id.tv_amount));
        tap(a, R.id.rl_balance);
        BalanceDetailActivity d = next();
        // Gathers type and amount for three seeded records into one string, so a single assertion
        // shows every mismatch at once.
        String shown = "";
        for (String code : new String[]{"YE0001", "YE0002", "YE0003"}) {
            // Rows are found by their code rather than by position, so the list's order does not
            // matter. rowWith only sees laid-out rows, so a record outside the laid-out area gives
            // null and the text call fails.
            View r = rowWith(d.getWindow().getDecorView(), R.id.rv_common, R.id.tv_code, code);
            shown += text(r, R.id.tv_type) + " " + text(r, R.id.tv_amount) + ";";
        }
        // Credits carry a plus sign and debits a minus sign, each with two decimals; for example,
        // the order payment appears as -195.00.
        assertEquals("充值 +500.00;订单支付 -195.00;收益转入 +20.00;", shown);
    }

    /** 明细下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void j45_nextPageAfterFailedLoad() throws Exception {
        List<Map<String, Object>> extra = new ArrayList<>();
        // Ten extra records pad S0001's list so that a second page exists; they are kept so they
        // can be removed afterwards.
        for (int i = 0; i < 10; i++) extra.add(server.store.record("S0001", 0, 1, 0));
        try {
            BalanceDetailActivity d = start(BalanceDetailActivity.class, null);
            // The helper gets the endpoint whose next-page request is made to fail once before the
            // list is scrolled to the end again.
            nextPageFailsThenAgain(d, "api/logistics/balance/list");
            // Expects every matching row plus one trailing adapter item. If the failed page were
            // skipped or loaded twice, the count would differ.
            assertEquals(server.store.where("balance", "shipment_code", "S0001", "status", 1).size() + 1,
                    ((RecyclerView) d.findViewById(R.id.rv_common)).getAdapter().getItemCount());
        } finally {
            // Removes the padding rows so the seeded balance table is back for other tests.
            server.store.rows("balance").removeAll(extra);
        }
    }

    @Test
    public void j46_rechargeStaysUnpaid() throws Exception {
        double balance = server.store.balance("S0001");
        List<Map<String, Object>> pays = server.store.rows("payment");
        // The first payment row this test creates will sit at index before.
        int before = pays.size();
        RechargeActivity a = start(RechargeActivity.class, null);
        // Confirming with an empty amount must show a prompt and add no payment row.
        tap(a, R.id.tv_confirm);
        assertEquals("请输入充值金额", toast());
        assertEquals(before, pays.size());
        type(a, R.id.et_amount, "100");
        // Selects the non-default payment method, which is recorded as payType 2; the default
        // gives 3 in the WeChat test.
        tap(a, R.id.rl_pay_alias);
        tap(a, R.id.tv_confirm);
        assertEquals("支付失败！", toast());
        // The new payment row must hold amount 100.0, payType 2 and status 0. Status 0 together
        // with an unchanged balance means the order was created but never paid.
        assertEquals("100.0|2|0", pays.get(before).get("amount") + "|" + pays.get(before).get("payType") + "|" + pays.get(before).get("status"));
        assertEquals(balance, server.store.balance("S0001"), 0);
        // The screen stays open after the failed payment, so the user can try again.
        assertFalse(a.isFinishing());
    }

    @Test
    public void j47_cashOut() throws Exception {
        double balance = server.store.balance("S0001");
        CashActivity a = start(CashActivity.class, null);
        // The cash-out limit shown is the whole current balance.
        assertEquals(StringUtil.getDisplayAmount(balance), text(a, R.id.tv_max_amount));
        // The account name arrives prefilled from the logged-in user's data.
        assertEquals("张三", text(a, R.id.et_name));
        tap(a, R.id.rl_site);
        SiteSelectDialogFragment f = fragment(a, SiteSelectDialogFragment.class);
        // Picking a site in the dialog must fill tv_site and dismiss the dialog, which the isAdded
        // check confirms.
        tap(rowWith(f.getDialog().getWindow().getDecorView(), R.id.rv_common, R.id.tv_name, "杭州滨江网点"), R.id.tv_name);
        assertEquals("杭州滨江网点", text(a, R.id.tv_site));
        assertFalse(f.isAdded());
        tap(a, R.id.rl_pay_alias);
        type(a, R.id.et_account, "zhangsan@example.com");
        type(a, R.id.et_amount, "50");
        List<Map<String, Object>> applies = server.store.rows("cashApply");
        // The new application will be at index before.
        int before = applies.size();
        tap(a, R.id.tv_confirm);
        assertEquals("提现申请已提交", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> c = applies.get(before);
        // The application records the chosen site's code ST002, account type 2, the typed account
        // and name, amount 50.0 and status 0.
        assertEquals("ST002|2|zhangsan@example.com|张三|50.0|0", c.get("sitesCode") + "|" + c.get("accountType") + "|" + c.get("account") + "|"
                + c.get("accountName") + "|" + c.get("amount") + "|" + c.get("status"));
        // The balance drops by 50 as soon as the request is submitted, while the application is
        // still at status 0. The 0.001 delta absorbs floating-point error in balance - 50.
        assertEquals(balance - 50, server.store.balance("S0001"), 0.001);
    }

    /** 默认的微信充值：微信 SDK 不付款，余额不变，界面留着 */
    @Test
    public void j46_wechatRechargeStaysUnpaid() {
        double balance = server.store.balance("S0001");
        List<Map<String, Object>> pays = server.store.rows("payment");
        int before = pays.size();
        RechargeActivity a = start(RechargeActivity.class, null);
        type(a, R.id.et_amount, "20");
        tap(a, R.id.tv_confirm);
        // With no payment row tapped, the default method is recorded as payType 3 for the amount
        // of 20.0, still at status 0.
        assertEquals("20.0|3|0", pays.get(before).get("amount") + "|" + pays.get(before).get("payType") + "|" + pays.get(before).get("status"));
        assertEquals(balance, server.store.balance("S0001"), 0);
        assertFalse(a.isFinishing());
    }

    /** 没选网点、超过余额不提交；现金提现不要账号 */
    @Test
    public void j47_refusalsAndCashWithoutAccount() {
        double balance = server.store.balance("S0001");
        List<Map<String, Object>> applies = server.store.rows("cashApply");
        int before = applies.size();
        CashActivity a = start(CashActivity.class, null);
        type(a, R.id.et_amount, "1");
        // With an amount typed but no site chosen, submission is refused.
        tap(a, R.id.tv_confirm);
        assertEquals("请选择提现网点", toast());
        tap(a, R.id.rl_site);
        tap(rowWith(fragment(a, SiteSelectDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.rv_common, R.id.tv_name, "杭州西湖网点"), R.id.tv_name);
        tap(a, R.id.rl_pay_cash);
        // Choosing cash hides the account row, so no account has to be typed.
        assertEquals(View.GONE, a.findViewById(R.id.rl_acount).getVisibility());
        // Types one cent above the balance, formatted like the display; for example, a balance of
        // 100.00 gives 100.01. This must be refused with no new row.
        type(a, R.id.et_amount, StringUtil.getDisplayAmount(balance + 0.01));
        tap(a, R.id.tv_confirm);
        assertEquals("提现金额不能大于可提现金额", toast());
        assertEquals(before, applies.size());
        type(a, R.id.et_amount, "1");
        tap(a, R.id.tv_confirm);
        assertEquals("提现申请已提交", toast());
        // Cash is recorded as accountType 3 with an empty-string account, which is why nothing
        // appears between the two bars.
        assertEquals("3||1.0", applies.get(before).get("accountType") + "|" + applies.get(before).get("account") + "|" + applies.get(before).get("amount"));
        // The expected balance goes through r2 because the comparison uses a delta of 0.
        assertEquals(r2(balance - 1), server.store.balance("S0001"), 0);
    }
}
