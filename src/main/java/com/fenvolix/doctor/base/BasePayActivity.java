/*
 * Base screen for paying an order: it reads the amount and order id from the launching intent and
 * shows the amount rounded to two decimals. It keeps three checkboxes acting as a single choice.
 * The confirm button calls one of three abstract payment methods, chosen by the checked box.
 * Subclasses supply those payment calls and can use the protected money and orderNum fields.
 */
package com.fenvolix.doctor.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.doctor.R;

import java.math.BigDecimal;

public abstract class BasePayActivity extends BackActivity {

    @BindView(R.id.et_money)
    EditText etMoney;

    protected String money;
    protected String orderNum;
    @BindView(R.id.cb_1)
    CheckBox checkBox1;
    @BindView(R.id.cb_2)
    CheckBox checkBox2;
    @BindView(R.id.cb_3)
    CheckBox checkBox3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void init() {
        super.init();
        money = getIntent().getStringExtra("money");
        orderNum = getIntent().getStringExtra("id");
        // 保留两位小数
        money = String.valueOf(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        etMoney.setText(money);
    }

    @OnClick({R.id.tv_confirm, R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void confirm(View view) {
        // Each row and its checkbox select the same option, and unchecking the other two keeps
        // exactly one box checked after any of them is tapped.
        switch (view.getId()) {
            case R.id.cb_1:
            case R.id.ll_1:
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case R.id.cb_2:
            case R.id.ll_2:
                checkBox2.setChecked(true);
                checkBox1.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case R.id.cb_3:
            case R.id.ll_3:
                checkBox3.setChecked(true);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                break;
            case R.id.tv_confirm:
                // If no box is checked, confirm does nothing. The third option passes an empty
                // password, so any password entry is left to the subclass.
                if (checkBox1.isChecked())
                    aLPay();
                else if (checkBox2.isChecked())
                    wXPay();
                else if (checkBox3.isChecked())
                    yuEPay("");
                break;
        }
    }

    public abstract void yuEPay(String pwd);

    public abstract void aLPay();

    public abstract void wXPay();
}
