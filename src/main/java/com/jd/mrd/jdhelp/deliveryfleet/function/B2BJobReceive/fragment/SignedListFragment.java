/*
 * Supplies the signed tab: each row shows the job, its sign-in state and a button that starts a
 * sign-in for that job. The sign-in runs as a confirm dialog, then a location lookup, then a sign
 * request, and pendingJobCode carries the job code across these asynchronous steps. Every terminal
 * result of the request stops the list's refresh indicator. A response whose action URL ends with
 * doSignReceiveJob also reloads the list, so the row can show its new state.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.B2BSignedTransBillListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;

public class SignedListFragment extends JobReceiveListFragment {

    /**
     * Holds the code of the most recently tapped row; submitSign reads it only when the location
     * callback arrives, so the code stored at that moment is the one sent.
     */
    private String pendingJobCode;

    /**
     * Builds the fragment with an empty arguments bundle; the list type comes from getStatuType,
     * which makes the base class request with the value 100.
     */
    public static SignedListFragment initViews() {
        SignedListFragment fragment = new SignedListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StatuType getStatuType() {
        return StatuType.SIGNED_LIST;
    }

    @Override
    public View getItemView(View convertView, final ReceiveJobDto receiveJobDto) {

        ViewHolder holder;
        // Without a recycled row, the signed layout is inflated and its views are cached in a
        // holder kept as the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fleet_item_b2b_list_signed, null);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_receive_job_code);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_receive_job_status);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_and_num);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.signButton = (TextView) convertView.findViewById(R.id.tv_sign);
            holder.signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.codeText.setText(receiveJobDto.getReceiveJobCode());
        holder.timeText.setText("预约提货时间:" + dateFormat.format(receiveJobDto.getReceiveBeginTime()) + " - " + dateFormat
                .format(receiveJobDto.getReceiveEndTime()));
        holder.addressText.setText(receiveJobDto.getBeginAddress());
        holder.nameText.setText(receiveJobDto.getSenderName() + " " + receiveJobDto.getSenderPhone());
        holder.amountText
                .setText("运单数:" + (receiveJobDto.getTransbillAmount() == null ? "--" : receiveJobDto.getTransbillAmount()));

        // Each null is checked before the comparison because the Integer status is unboxed by ==
        // 1; only status 1 counts as signed, and every other case, null included, shows the
        // unsigned label in red.
        if (receiveJobDto.getReceiveJobExtend() != null
                && receiveJobDto.getReceiveJobExtend().getEndSignStatus() != null
                && receiveJobDto.getReceiveJobExtend().getEndSignStatus() == 1) {
            holder.stateText.setText("- 已签到 -");
            holder.stateText.setTextColor(Color.parseColor("#88D51F"));
        } else {
            holder.stateText.setText("- 未签到 -");
            holder.stateText.setTextColor(Color.parseColor("#E12219"));
        }

        //tc标识
        holder.statusText.setText("");
        // Text is cleared first because recycled rows keep the old label; flags 1, 2 and 3 each
        // set their own label and color, and other values leave the label blank.
        if (receiveJobDto.getTcFlag() != null) {
            if (receiveJobDto.getTcFlag().intValue() == 1) {
                holder.statusText.setText("-TC上门-");
                holder.statusText.setTextColor(Color.parseColor("#E12219"));
            } else if (receiveJobDto.getTcFlag().intValue() == 2) {
                holder.statusText.setText("-B网-");
                holder.statusText.setTextColor(Color.parseColor("#FF983B"));
            } else if (receiveJobDto.getTcFlag().intValue() == 3) {
                holder.statusText.setText("-融合-");
                holder.statusText.setTextColor(Color.parseColor("#88D51F"));
            }
        }

        // Set on every bind, not only when the row is created, so a recycled row's button signs
        // the job that row now shows; the tap stores that job's code and asks for confirmation.
        holder.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingJobCode = receiveJobDto.getReceiveJobCode();
                showConfirmDialog("是否确认揽收签到？");
            }
        });

        return convertView;
    }

    @Override
    public void onItemClick(ReceiveJobDto receiveJobDto) {
        Intent intent = new Intent(getActivity(), B2BSignedTransBillListActivity.class);
        Bundle bundle = new Bundle();
        // The job goes to the transbill list screen under the key receiveJobDto, so that screen
        // must read the same key.
        bundle.putSerializable("receiveJobDto", receiveJobDto);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showConfirmDialog(String message) {
        // isDestroyed exists only from API 17, hence the version split; no dialog is shown when
        // there is no activity or the activity is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
        }
        CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(getActivity()).setMessage(message);
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // 获取位置
                MyLocationUtils myLocation = new MyLocationUtils(getActivity(), new LocalListener());
                // Confirming starts a location lookup whose listener submits the sign-in; the
                // dialog is dismissed as soon as the lookup starts, not when it ends.
                myLocation.getLocation(0);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // 位置监听
    private class LocalListener implements MyLocationUtils.MyLocationInter {

        /**
         * Both outcomes submit the sign-in, so a failed lookup still signs in, only without
         * coordinates.
         */
        @Override
        public void locationSuccess(TencentLocation tencentLocation) {
            // 提交签到信息
            submitSign(tencentLocation);
        }

        @Override
        public void locationError() {
            // 提交签到信息
            submitSign(null);
        }

    }

    private void submitSign(TencentLocation locationBean) {
        ReceiveJobSignDto receiveJobSignDto = new ReceiveJobSignDto();
        receiveJobSignDto.setReceiveJobCode(pendingJobCode);
        // The operate type is fixed at 2; lat and lng are filled only when a location was obtained
        // and are left unset otherwise.
        receiveJobSignDto.setOperateType(2);
        if (locationBean != null) {
            receiveJobSignDto.setLat(locationBean.getLatitude());
            receiveJobSignDto.setLng(locationBean.getLongitude());
        }
        B2BJobReceiveSendRequestControl.signReceiveJob(getActivity(), new IHttpCallBack() {
            @Override
            public void onStartCallBack(String actionUrl) {
            }

            @Override
            public void onCancelCallBack(String actionUrl) {
                // Every terminal callback, cancel included, stops the refresh indicator so the
                // list is not left spinning.
                finishRefresh();
            }

            @Override
            public <T> void onSuccessCallBack(T response, String actionUrl) {
                finishRefresh();
                // The response is cast to CommonDto only when the action URL ends with
                // doSignReceiveJob; for any other URL the callback only stops the indicator.
                if (!TextUtils.isEmpty(actionUrl) && actionUrl.endsWith("doSignReceiveJob")) {
                    CommonDto dto = (CommonDto) response;
                    showToast(dto.getMessage());
                    refresh();// 签到之后都要刷新
                }
            }

            @Override
            public void onFailureCallBack(String msg, String actionUrl) {
                finishRefresh();
                // Failures and errors show the message passed to the callback and do not reload
                // the list.
                showToast(msg);
            }

            @Override
            public void onError(NetworkError error, String msg, String actionUrl) {
                finishRefresh();
                showToast(msg);
            }
        }, receiveJobSignDto);
    }

    private void showToast(String msg) {
        // Network callbacks can arrive after the fragment is detached, when getActivity returns
        // null, so the toast is skipped in that case.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    static class ViewHolder {
        TextView statusText;
        TextView timeText;
        TextView addressText;
        TextView nameText;
        TextView amountText;
        TextView stateText;
        /**
         * Declared as a TextView even though it serves as the sign button in each row.
         */
        TextView signButton;
        TextView codeText;
    }
}
