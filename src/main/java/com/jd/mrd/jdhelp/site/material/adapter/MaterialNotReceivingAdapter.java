/*
 * Lists material records awaiting sign-off and lets the user confirm a signed quantity for one of
 * them. Tapping a row's sign icon opens a dialog, and the dialog's edit text and the record id are
 * kept in shared fields. Confirming with a non-empty quantity sends a sign request with this
 * adapter as the callback. The reply comes back through onSuccessCallBack, which parses the result
 * list and either shows a failure toast or broadcasts the "notifyFinished" action. A text watcher
 * on the quantity field clears any input that begins with zero.
 */
package com.jd.mrd.jdhelp.site.material.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.material.MaterialRecordListResponseInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponseams;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialNotReceivingAdapter extends BaseAdapter implements IHttpCallBack {

    Context context;

    private List<MaterialRecordListResponseInfo> records;

    private LayoutInflater inflater;


    /**
     * Rebound to the newest dialog's field on every icon tap, so the confirm handler and the
     * watcher always read the most recently opened dialog.
     */
    private EditText signNumEdit;

    private View dialogView;
    private TextView alertContent;

    private String logTag = getClass().getSimpleName();

    /**
     * Reused across replies: it is cleared and refilled with the parsed string array each time a
     * sign response arrives.
     */
    private List<String> results = new ArrayList<String>();

    /**
     * Id of the record whose sign icon was last tapped, converted to text and sent along with the
     * quantity.
     */
    String selectedId;


    public MaterialNotReceivingAdapter(Context context, List<MaterialRecordListResponseInfo> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return records != null ? records.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Row views are recycled: the holder is built once per inflated view and stored in its
        // tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_site_material_notreceiving_item, null);
            viewHolder.goodNameView = (TextView) convertView.findViewById(R.id.goodname_notreceiving);
            viewHolder.grantNumView = (TextView) convertView.findViewById(R.id.grantnum_notreceiving);
            viewHolder.grantNameView = (TextView) convertView.findViewById(R.id.grantname_notreceiving);
            viewHolder.grantTimeView = (TextView) convertView.findViewById(R.id.granttime_notreceiving);
            viewHolder.signView = (ImageView) convertView.findViewById(R.id.sign_notreceiving);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.goodNameView.setText("名     称："+records.get(position).getGoodName());

        viewHolder.grantNumView.setText("数     量："+records.get(position).getGrantNum());

        // The department is prefixed only when present. For example, department "A" and name "B"
        // give "A-B", while a null or empty department shows just "B".
        if (records.get(position).getGrantDept() != null && !"".equals(records.get(position).getGrantDept())) {
            viewHolder.grantNameView.setText("发  放  人：" + records.get(position).getGrantDept() + "-" + records.get(position).getGrantName());
        } else {
            viewHolder.grantNameView.setText("发  放  人："+records.get(position).getGrantName());
        }

        viewHolder.grantTimeView.setText("发放时间："+records.get(position).getGrantTime());

        // The listener is replaced on every bind, so a recycled row captures its current position
        // rather than the one it was first created for.
        viewHolder.signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                dialogView = layoutInflater.inflate(R.layout.material_notreceiving_alertdialog_layout, null);
                alertContent = (TextView) dialogView.findViewById(R.id.alert_content);
                signNumEdit = (EditText) dialogView.findViewById(R.id.sign_num);
                signNumEdit.addTextChangedListener(signNumWatcher);
                alertContent.setText(records.get(position).getGoodName() + "  :  ");
                selectedId = records.get(position).getId().toString();


                new AlertDialog.Builder(context)
                        .setTitle("确认签收数量").setView(dialogView).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field sends nothing and the dialog simply closes. The watcher
                        // has already cleared leading-zero input such as "05", so that input also
                        // sends nothing.
                        if (signNumEdit.getText().toString() != null && !"".equals(signNumEdit.getText().toString())) {
                            SiteSendRequestControl.notifyMaterialDetailSign(context, MaterialNotReceivingAdapter.this,
                                    signNumEdit.getText().toString(), selectedId);
                        }
                    }
                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();

            }
        });


        return convertView;
    }

    public class ViewHolder {
        TextView goodNameView;
        TextView grantNumView;
        TextView grantNameView;
        TextView grantTimeView;
        ImageView signView;
    }

    @Override
    public void onStartCallBack(String methodName) {

    }

    @Override
    public void onError(NetworkError error, String networkMessage, String methodName) {
        Toast.makeText(context, "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onCancelCallBack(String methodName) {

    }

    @Override
    public void onFailureCallBack(String methodName, String networkMessage) {
        JDLog.debug(logTag, " onFailureCallBack===" + methodName);
        Toast toast = Toast.makeText(context, "网络异常或当前无网络，请稍后再试", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public <T> void onSuccessCallBack(T info, String tag) {

        // Matched with endsWith, so any tag ending in the sign method name is treated as a sign
        // reply. The data is a JSON array whose first element decides the outcome.
        if (tag.endsWith("notifyMaterialDetailSign")) {
            String data = ((MessageResponseams) info).getData().toString();
            results.clear();
            results.addAll(MyJSONUtil.parseArray(data, String.class));
            // Only the exact string "true" counts as success; any other first element shows the
            // failure toast.
            if (!results.get(0).equals("true")) {
                Toast.makeText(context, "签收失败！", Toast.LENGTH_LONG).show();
            } else {
                Intent broadIntent = new Intent();
                broadIntent.setAction("notifyFinished");//动作
                context.sendBroadcast(broadIntent);
            }

        } else {
            Toast.makeText(context, "请求签收失败", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 签收数量监听
     */
    private TextWatcher signNumWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String edit = signNumEdit.getText().toString();
            // Clearing the text fires this callback again with an empty string, which does not
            // start with "0", so the reset stops after one pass. Inputs such as "0" and "07" are
            // both wiped.
            if (edit.startsWith("0")){    //首位为0判断
                signNumEdit.setText("");
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
