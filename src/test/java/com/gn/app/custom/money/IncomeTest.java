package com.gn.app.custom.money;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.gn.app.custom.R;
import com.gn.app.custom.view.dialog.ZhuanYuEDialogFragment;
import com.gn.app.custom.view.mine.XianKuangActivity;
import com.gn.app.custom.view.mine.xiankuang.ShouYiFragment;
import com.gn.app.custom.view.mine.xiankuang.XianDetailActivity;
import com.gn.app.custom.view.mine.xiankuang.XianKuangDetailActivity;
import com.gn.app.custom.view.mine.xiankuang.XianKuangFragment;
import com.gn.app.custom.view.mine.xiankuang.YueActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static server.Store.d;
import static server.Store.r2;
import static server.Store.str;

/** J43 闲筐收益（总收益、托盘数和金额、按月明细、按类型的收益和该类型的托盘），J44 收益转余额和转入记录 */
public class IncomeTest extends MoneyBase {

    @Before
    public void in() {
        login("13800138000");
    }

    /** 该月的收益流水（cash_type 0），新的在前 */
    private static List<Map<String, Object>> month(String month) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> b : server.store.where("benefit", "shipment_code", "S0001", "cash_type", 0)) {
            if (str(b.get("create_time")).startsWith(month)) l.add(0, b);
        }
        return l;
    }

    @Test
    public void j43_idleTrayIncome() throws Exception {
        XianKuangActivity a = start(XianKuangActivity.class, null);
        assertEquals(String.valueOf(server.store.income("S0001")), text(a, R.id.tv_amount));
        tap(a, R.id.rl_cash);
        XianKuangDetailActivity d = next();
        layout(d);
        awaitIdle(10000);
        assertEquals("3|58.5", text(d, R.id.tv_sum) + "|" + text(d, R.id.tv_money));

        View list = fragment(d, XianKuangFragment.class).getView();
        String month = str(server.store.get("benefit", "B0001").get("create_time")).substring(0, 7);
        list.findViewById(R.id.startime).performClick();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(Integer.parseInt(month.substring(0, 4)));
        ((NumberPicker) wheels.getChildAt(2)).setValue(Integer.parseInt(month.substring(5)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitIdle(10000);
        List<Map<String, Object>> rows = month(month);
        double sum = 0;
        for (Map<String, Object> b : rows) sum += d(b.get("amount"));
        assertEquals(month + "|" + r2(sum), text(list, R.id.startime) + "|" + text(list, R.id.tv_search));
        assertEquals(rows.get(0).get("code"), text(row(list, R.id.rv_common, 0), R.id.tv_code));
        assertEquals(rows.size() + 1, rows(list, R.id.rv_common));

        View types = fragment(d, ShouYiFragment.class).getView();
        View t = row(types, R.id.rv_common, 0);
        assertEquals("1210川字塑料托盘|40.5|2|8", text(t, R.id.tv_name) + "|" + text(t, R.id.tv_income) + "|" + text(t, R.id.tv_count) + "|" + text(t, R.id.tv_cycle));
        t.findViewById(R.id.ll_item).performClick();
        XianDetailActivity x = next();
        assertEquals("1210川字塑料托盘|40.5|2", text(x, R.id.tv_name) + "|" + text(x, R.id.tv_money) + "|" + text(x, R.id.tv_sum));
        assertEquals("P1000032", text(row(layout(x), R.id.rv_tray, 1), R.id.tv_code));
    }

    @Test
    public void j44_moveIncomeToBalance() throws Exception {
        double income = server.store.income("S0001"), balance = server.store.balance("S0001");
        XianKuangActivity a = start(XianKuangActivity.class, null);
        tap(a, R.id.tv_save);
        ZhuanYuEDialogFragment f = fragment(a, ZhuanYuEDialogFragment.class);
        View v = f.getDialog().getWindow().getDecorView();
        assertEquals(String.valueOf(income), text(v, R.id.et_money));
        type(v, R.id.et_money, "10.5");
        tap(v, R.id.ll_sure);
        assertEquals(r2(income - 10.5), server.store.income("S0001"), 0);
        assertEquals(r2(balance + 10.5), server.store.balance("S0001"), 0);
        assertEquals(String.valueOf(r2(income - 10.5)), text(a, R.id.tv_amount));
        assertFalse(f.isAdded());
        tap(a, R.id.rl_recharge);
        YueActivity y = next();
        assertEquals("10.50", text(row(layout(y), R.id.rv_common, 0), R.id.tv_amount));
    }

    /** 转出不能超过当前收益（再次打开也按新的收益），收益为 0 时不能转 */
    @Test
    public void j44_transferCappedByCurrentIncome() {
        double income = server.store.income("S0001");
        XianKuangActivity a = start(XianKuangActivity.class, null);
        tap(a, R.id.tv_save);
        ZhuanYuEDialogFragment f = fragment(a, ZhuanYuEDialogFragment.class);
        View v = f.getDialog().getWindow().getDecorView();
        type(v, R.id.et_money, String.valueOf(r2(income + 0.01)));
        tap(v, R.id.ll_sure);
        assertEquals("转出额度不能大于收益", toast());
        assertEquals(income, server.store.income("S0001"), 0);
        type(v, R.id.et_money, "1");
        tap(v, R.id.ll_sure);
        assertEquals(r2(income - 1), server.store.income("S0001"), 0);
        tap(a, R.id.tv_save);
        v = fragment(a, ZhuanYuEDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals(String.valueOf(r2(income - 1)), text(v, R.id.et_money));
        type(v, R.id.et_money, String.valueOf(r2(income - 0.5)));
        tap(v, R.id.ll_sure);
        assertEquals("转出额度不能大于收益", toast());
        assertEquals(r2(income - 1), server.store.income("S0001"), 0);

        login("13900139000");
        XianKuangActivity none = start(XianKuangActivity.class, null);
        tap(none, R.id.tv_save);
        assertEquals("收益为0无法转余额", toast());
        assertEquals(null, fragment(none, ZhuanYuEDialogFragment.class));
    }
}
