/*
 * Lists the comments left for a driver. One request keyed on "driver_id" fetches them. When its
 * "data" field is 1, the reply is parsed into My_Comment_Message and bound to the list; otherwise
 * the text view tx_comment is shown instead. Tapping a row opens My_MoreCommentActivity with that
 * comment's user, route and driver ids. The inner adapter reuses row views through a holder and
 * loads each avatar with Volley, tagging the image view with its URL so that replies for rows
 * already reused are dropped.
 */
package com.quarinor.personal.information.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.base.CircleImageView;
import com.quarinor.entity.My_Comment_Message;
import com.quarinor.url.Url_Info;
import com.quarinor.util.GetRequestQueueObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：司机个人评论列表
 */
public class My_CommentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    //声明控件
    private TextView tv_title_left;
    private TextView tv_title_right;
    private TextView tv_title_txt;
    private ImageView image_title_left;
    private ImageView image_title_right;
    private ListView listView;
    private TextView tx_comment;
    //用户id
    private String user_id;
    //声明gson
    private My_Comment_Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_activity);
        //接收用户id
        user_id = getIntent().getStringExtra("user_id");

        // The reply handler uses listView and tx_comment, which initView looks up.
        getCommentMessage();
        initView(); //初始化控件
    }

    private void initView() {
        image_title_left = (ImageView) findViewById(R.id.image_title_left);
        image_title_right = (ImageView) findViewById(R.id.image_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tx_comment = (TextView) findViewById(R.id.tx_comment);
        listView = (ListView) findViewById(R.id.listView);
        //标题栏布局开始
        tv_title_left.setVisibility(View.GONE);// 文本-返回
        tv_title_right.setVisibility(View.GONE);// 文本-//保存/注册/新建
        tv_title_txt.setText("评价列表");// 里面的文字
        image_title_left.setVisibility(View.VISIBLE);// 图片-返回
        image_title_right.setVisibility(View.GONE);//清除消息
        image_title_left.setOnClickListener(this);
    }

    /**
     * 获取评价信息
     */
    private void getCommentMessage() {
        Map<String, String> oMap = new HashMap<String, String>();
        oMap.put("driver_id", user_id);
        // Type 1 is the value that setSuccessRequest and setErrorRequest switch on.
        postNewRequest(1, Url_Info.MyComment, oMap);
    }

    @Override
    protected void setSuccessRequest(final int type, String response) {

        switch (type) {

            // 获取评价信息成功
            case 1:
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a "data" value of 1 binds the list; any other value shows tx_comment,
                    // and the list gets no adapter.
                    if (1 == object.getInt("data")) {

                        Gson gson = new Gson();
                        message = gson.fromJson(response, My_Comment_Message.class);
                        List<My_Comment_Message.Info> info = message.getInfo();
                        My_CommentListView adapter = new My_CommentListView(My_CommentActivity.this, info);
                        listView.setAdapter(adapter);
                        // The row click listener is set only once a list is bound, so taps can't
                        // reach message while it is still null.
                        listView.setOnItemClickListener(this);

                        // 没有评价列表信息
                    } else {
                        tx_comment.setVisibility(View.VISIBLE);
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
        switch (type) {

            //评价信息失败
            case 1:

                // A failed request changes nothing on screen: no list and no notice.
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, My_MoreCommentActivity.class);
        // Sends the ids under the same three keys that My_MoreCommentActivity reads and posts
        // again.
        intent.putExtra("user_id", message.getInfo().get(position).getUser_id());
        intent.putExtra("route_id", message.getInfo().get(position).getRoute_id());
        intent.putExtra("driver_id", message.getInfo().get(position).getDriver_id());
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.image_title_left://返回
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * 我的评价列表
     */
    private class My_CommentListView extends BaseAdapter {
        private Context context;
        private List<My_Comment_Message.Info> oList;
        private LayoutInflater inflater;

        public My_CommentListView(Context context, List<My_Comment_Message.Info> info) {
            this.context = context;
            this.oList = info;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count comes straight from the server list held by reference.
            return oList.size();
        }

        @Override
        public Object getItem(int position) {
            return oList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position.
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated and its holder built only when there is none to reuse; a
            // reused view brings its holder back through the tag, so findViewById runs once per
            // row view.
            if (v == null) {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.my_comment_list_item, null);
                holder.image_user = (CircleImageView) v.findViewById(R.id.image_user);
                holder.tx_comment_time = (TextView) v.findViewById(R.id.tx_comment_time);
                holder.tx_comment = (TextView) v.findViewById(R.id.tx_comment);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            //用户头像
            setNetworkImage(oList.get(position).getHead_image(), holder.image_user);
            //评论时间
            holder.tx_comment_time.setText(oList.get(position).getAdd_time());
            //评论内容
            if ("".equals(oList.get(position).getContent())) {
                holder.tx_comment.setText(null);
            } else {
                holder.tx_comment.setText(oList.get(position).getContent());
            }
            return v;
        }

        /**
         * 列表项控件缓存
         */
        private class ViewHolder {
            CircleImageView image_user;
            TextView tx_comment_time;
            TextView tx_comment;
        }

        /**
         * Loads one avatar into one row's image view; it works with getView, which may bind the
         * same view to a different row before the reply arrives.
         */
        private void setNetworkImage(final String imageUrl, final CircleImageView image) {
            // A recycled row shows only the avatar of the comment it now holds.
            image.setTag(imageUrl);

            RequestQueue queue = GetRequestQueueObject.GetRequestQueue(context);
            // 压缩图片
            ImageRequest request = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    // 将获取到的图片放到image中
                    if (imageUrl.equals(image.getTag())) {
                        image.setImageBitmap(bitmap);
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure shows the placeholder only if the view still belongs to the URL
                    // that failed.
                    if (imageUrl.equals(image.getTag())) {
                        image.setImageResource(R.drawable.iconfont);
                    }

                }
            });
            queue.add(request);

        }
    }

}
