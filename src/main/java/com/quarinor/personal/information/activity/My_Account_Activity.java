/*
 * Shows a driver's account screen with two swipeable pages, balance and vouchers, fed by two
 * server requests made one after the other. onCreate asks for the account first. The success reply
 * stores the parsed account and only then asks for vouchers. The voucher reply, or its failure,
 * calls initFragment, which hands each parsed object and the user id to its fragment through an
 * arguments bundle and installs the ViewPager adapter. Header clicks and page swipes both end in
 * setColor, so the highlighted header follows the visible page, and field tab remembers the chosen
 * index.
 */
package com.quarinor.personal.information.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.adapter.FragmentViewPagerAdapter;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.GetAccountMessage;
import com.quarinor.entity.Get_Voucher;
import com.quarinor.fragment.My_BalanceFragment;
import com.quarinor.fragment.My_VoucherFragment;
import com.quarinor.url.Url_Info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：司机个人账户中心
 */
public class My_Account_Activity extends BaseActivity implements View.OnClickListener {

    private String user_id;
    /**
     * Index of the chosen page, 0 for balance and 1 for vouchers; initViewPager reads it, so a
     * header click made while the requests are still running still decides the starting page.
     */
    private int tab = 0;
    private TextView tv_title_left;
    private TextView tv_title_right;
    private TextView tv_title_txt;
    private ImageView image_title_left;
    private TextView tx_myBalance;
    private TextView tx_myVoucher;
    //声明ViewPager
    private ViewPager viewPager;
    //适配器
    private FragmentViewPagerAdapter adapter;
    //标签集合
    private List<String> titles;
    //用于解析
    private Gson gson;
    /**
     * Parsed account reply; stays null when the reply's status is not 1, and the balance fragment
     * then receives null under "message".
     */
    private GetAccountMessage message;
    /**
     * Parsed voucher reply; stays null when the reply's "data" is not 1 or the voucher request
     * fails, and the voucher fragment then receives null.
     */
    private Get_Voucher voucher_Message;
    //碎片集合
    private List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_activity);
        user_id = getIntent().getStringExtra("user_id");
        // initFragment is reached only from the reply handlers, and it needs the viewPager and
        // titles that initView sets up.
        getCarerMessage();
        initView();//初始化控件
        // Highlights the balance header before any page exists, so a tab already looks selected
        // while the data loads.
        setColor(0);
    }

    private void initView() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        image_title_left = (ImageView) findViewById(R.id.image_title_left);
        tx_myBalance = (TextView) findViewById(R.id.tx_myBalance);
        tx_myVoucher = (TextView) findViewById(R.id.tx_myVoucher);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        //标题栏布局开始
        tv_title_left.setVisibility(View.GONE);// 文本-返回
        tv_title_right.setVisibility(View.GONE);// 文本-//保存/注册/新建
        image_title_left.setVisibility(View.VISIBLE);// 图片-返回
        tv_title_txt.setText("我的账户");// 里面的文字
        // 绑定点击事件
        tx_myBalance.setOnClickListener(this);
        tx_myVoucher.setOnClickListener(this);
        image_title_left.setOnClickListener(this);

        // titles must exist before initViewPager hands them to the adapter.
        initTitles();//初始化标签

        //页面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                //选中时改变背景颜色
                setColor(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    //初始化标题
    private void initTitles() {
        //初始化标题
        titles = new ArrayList<String>();
        titles.add("我的余额");
        titles.add("我的代金卷");
    }

    //初始化Fragment
    private void initFragment() {

        // Balance goes at index 0 and vouchers at index 1, the same order as titles and the
        // indices setColor and onClick use.
        list = new ArrayList<Fragment>();
        My_BalanceFragment balanceFragment = new My_BalanceFragment();
        My_VoucherFragment voucherFragment = new My_VoucherFragment();
        // Both parsed types are accepted as Serializable, so each fragment finds its data under
        // "message" and the id under "user_id".
        list.add(sendMessage(balanceFragment, user_id, message));
        list.add(sendMessage(voucherFragment, user_id, voucher_Message));
        initViewPager(list);

    }

    //初始化ViewPager
    private void initViewPager(List<Fragment> list) {
        // 设置viewPager的适配器
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // Restores the page chosen while loading, for example tab 1 if the voucher header was
        // tapped before the replies came back.
        viewPager.setCurrentItem(tab);
        setColor(tab);
    }

    //发送捆绑包
    private Fragment sendMessage(Fragment frag, String user_id, Serializable ser) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", ser);
        bundle.putString("user_id", user_id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void setSuccessRequest(final int type, String response) {
        // The case numbers match the type passed in getCarerMessage (1) and getCarerVoucher (2).
        switch (type) {
            //获取私教账户信息成功
            case 1:
                try {
                    JSONObject object = new JSONObject(response);
                    if (1 == object.getInt("status")) {
                        gson = new Gson();
                        // 码上通用户信息
                        message = gson.fromJson(response, GetAccountMessage.class);
                    }
                    // Runs after any account reply that parses and has an int "status", even when
                    // status is not 1; a JSONException skips it, and then no pages are built.
                    getCarerVoucher();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            //获取私教代金券成功
            case 2:
                try {
                    JSONObject data_object = new JSONObject(response);
                    // The voucher reply is parsed only when its "data" field is 1.
                    if (1 == data_object.getInt("data")) {
                        gson = new Gson();
                        // 私教代金卷信息
                        voucher_Message = gson.fromJson(response, Get_Voucher.class);
                    }
                    // Pages are built whether or not either object was parsed, so the fragments
                    // must cope with null data.
                    initFragment();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void setErrorRequest(final int type, VolleyError response) {
        switch (type) {
            //获取私教账户信息失败
            case 1:
                // The balance page cannot be built without the account, so the chain stops here
                // and says so; reopening the screen asks again.
                showToast(this, "账户信息加载失败");
                break;
            //获取私教代金券信息失败
            case 2:
                // Built as after a failed voucher lookup: the voucher page shows none.
                initFragment();
                break;
            default:
                break;
        }

    }


    /***
     * 获取私教账户信息
     */
    private void getCarerMessage() {
        Map<String, String> oMap = new HashMap<String, String>();
        // The account request sends the id as "driver_id", while the voucher request sends the
        // same value as "user_id".
        oMap.put("driver_id", user_id);
        postNewRequest2(1, Url_Info.CarerAccount, oMap);
    }

    /**
     * 私教代金券
     */
    private void getCarerVoucher() {
        Map<String, String> oMap = new HashMap<String, String>();
        oMap.put("user_id", user_id);
        postNewRequest(2, Url_Info.GetCarerVoucher, oMap);
    }

    @Override
    public void onClick(View v) {
        // Each header click stores its index in tab and updates the colors and the page together.
        switch (v.getId()) {
            case R.id.tx_myBalance://我的余额
                tab = 0;
                //设置背景色
                setColor(tab);
                viewPager.setCurrentItem(tab);
                break;

            case R.id.tx_myVoucher://我的代金券
                tab = 1;
                //设置背景色
                setColor(tab);
                viewPager.setCurrentItem(tab);
                break;
            case R.id.image_title_left:
                finish();
                break;
            default:
                break;

        }
    }

    //选中时改变背景颜色
    private void setColor(int tab) {
        // Any index other than 0 or 1 leaves the header colors as they are.
        switch (tab) {
            case 0:
                //修改标签的背景和字体颜色
                tx_myBalance.setTextColor(Color.parseColor("#62BEFF"));
                tx_myVoucher.setTextColor(Color.parseColor("#000000"));
                tx_myBalance.setBackgroundColor(Color.parseColor("#ffffff"));
                tx_myVoucher.setBackgroundColor(Color.parseColor("#E5E5E5"));
                break;
            case 1:
                //修改标签的背景和字体颜色
                tx_myBalance.setTextColor(Color.parseColor("#000000"));
                tx_myVoucher.setTextColor(Color.parseColor("#62BEFF"));
                tx_myBalance.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tx_myVoucher.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }
    }
}
