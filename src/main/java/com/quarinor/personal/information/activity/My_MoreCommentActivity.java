/*
 * Shows the detail of one comment. The three ids come from the intent and are posted as they are.
 * When the reply's "data" is 1, the view is filled from the first entry of info's res list:
 * avatar, name and mobile number, the mobile passed through JiaMiPhoneNumber.jiaMi. The price and
 * the star rating arrive as strings and are parsed into numbers before display. Any click that
 * reaches onClick closes the screen.
 */
package com.quarinor.personal.information.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.base.CircleImageView;
import com.quarinor.entity.My_MoreComment_Message;
import com.quarinor.url.Url_Info;
import com.quarinor.util.Change_Double_Number;
import com.quarinor.util.GetGsonObject;
import com.quarinor.util.GetRequestQueueObject;
import com.quarinor.util.JiaMiPhoneNumber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：司机评价详情
 */
public class My_MoreCommentActivity extends BaseActivity implements View.OnClickListener {
    //声明控件
    private TextView tv_title_left;
    private TextView tv_title_right;
    private TextView tv_title_txt;
    private ImageView image_title_left;
    private CircleImageView image_user;
    private TextView tx_user_name;
    private TextView tx_user_phoneNumber;
    private TextView tx_money;
    private RatingBar ratingBar;
    private TextView tx_comment;
    //传递参数
    private String user_id;
    private String route_id;
    private String driver_id;

    //声明gson
    private My_MoreComment_Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_more_comment_activity);
        user_id = getIntent().getStringExtra("user_id");
        route_id = getIntent().getStringExtra("route_id");
        driver_id = getIntent().getStringExtra("driver_id");
        // initView runs before the request here, so the views exist whenever the reply is handled.
        initView(); //初始化控件
        getMoreComment();
    }
    //初始化控件

    private void initView() {

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        image_title_left = (ImageView) findViewById(R.id.image_title_left);
        image_user = (CircleImageView) findViewById(R.id.image_user);
        tx_user_name = (TextView) findViewById(R.id.tx_user_name);
        tx_user_phoneNumber = (TextView) findViewById(R.id.tx_user_phoneNumber);
        tx_money = (TextView) findViewById(R.id.tx_money);
        tx_comment = (TextView) findViewById(R.id.tx_comment);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        //标题栏布局开始
        tv_title_left.setVisibility(View.GONE);// 文本-返回
        tv_title_right.setVisibility(View.GONE);// 文本-//保存/注册/新建
        image_title_left.setVisibility(View.VISIBLE);// 图片-返回
        tv_title_txt.setText("评价详情");// 里面的文字
        image_title_left.setOnClickListener(this);
    }
    /**
     * 用户评价信息
     */
    private void getMoreComment() {
        Map<String, String> oMap = new HashMap<String, String>();
        oMap.put("user_id", user_id);
        oMap.put("route_id", route_id);
        oMap.put("driver_id", driver_id);
        postNewRequest(1, Url_Info.MoreComment, oMap);
    }

    @Override
    protected void setSuccessRequest(final int type, String response) {
        switch (type) {

            //获取评价详情成功
            case 1:
                try {
                    JSONObject object = new JSONObject(response);
                    // Any other "data" value leaves every view as the layout defines it.
                    if (1 == object.getInt("data")) {

                        Gson gson = GetGsonObject.getObject();
                        message = gson.fromJson(response, My_MoreComment_Message.class);
                        //用户头像
                        setNetWorkImage(message.getInfo().getRes().get(0).getHead_image());
                        //用户名
                        tx_user_name.setText(message.getInfo().getRes().get(0).getUser_name());
                        //手机号码
                        String mobile = message.getInfo().getRes().get(0).getMobile();
                        tx_user_phoneNumber.setText(JiaMiPhoneNumber.jiaMi(mobile));
                        //价格
                        double total_price = Double.parseDouble(message.getInfo().getPrice().getTotal_price());
                        tx_money.setText(Change_Double_Number.getNumber(total_price)+"");
                        //评价等级
                        ratingBar.setRating((float) Double.parseDouble(message.getInfo().getRes().get(0).getStars()));
                        //评分内容
                        if (!"".equals(message.getInfo().getRes().get(0).getContent())) {
                            tx_comment.setText(message.getInfo().getRes().get(0).getContent());
                        }
                    }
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
    }

    /**
     * Only one image view is ever filled here, so unlike the list rows no tag check is needed.
     */
    private void setNetWorkImage(String imageUrl) {

        RequestQueue queue = GetRequestQueueObject.GetRequestQueue(this);
        // 压缩图片
        ImageRequest request = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // 将获取到的图片放到image中
                image_user.setImageBitmap(bitmap);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // 压缩图片失败将显示的图片
                image_user.setImageResource(R.drawable.iconfont);

            }
        });
        queue.add(request);

    }

    @Override
    public void onClick(View v) {
        //返回
        finish();
    }
}
