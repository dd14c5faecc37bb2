/*
 * Shows a paged list of orders for one status type and passes each row's actions to dialogs, other
 * screens, phone calls or a status update. The view is inflated once and reused, so setup runs
 * only the first time. refreshData resets to page 1 and clears the rows. Scrolling to the end
 * while more pages remain adds a loading footer and requests the next page. onSuccessCallBack
 * replaces or appends rows and decides whether more pages remain, while failures turn the footer
 * into a retry button. Any activity result and any status-update response reload from page 1.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.activity.JDDeliveryCannotActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.activity.PreWarehouseScanActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.adapter.PreWarehouseTaskListAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseFragment;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainDto;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainPageDto;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainParam;
import com.jd.mrd.jdhelp.prewarehousedelivery.request.PreWarehouseRequest;
import com.jd.mrd.jdhelp.prewarehousedelivery.ui.PreWarehouseCannotDialog;
import com.jd.mrd.jdhelp.prewarehousedelivery.ui.PreWarehouseReceiveDialog;
import com.jd.mrd.jdhelp.prewarehousedelivery.utils.PreWarehousePermissionManagement;
import com.jd.mrd.network_common.error.NetworkError;

public class PreWarehouseCommonFragment extends PreWarehouseBaseFragment implements PreWarehouseTaskListAdapter.ItemButtonClickListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    public TextView tipView;
    private ImageView emptyImage;
    private PreWarehouseTaskListAdapter adapter;
    private View footerView,contentView;
    /**
     * 1-based page number. The scroll listener advances it before loading, refreshData resets it,
     * and the success callback reads it to choose between replacing and appending rows.
     */
    private int pageNum = 1;
    /**
     * Gates next-page loading. It becomes false once the last page or an empty page arrives.
     */
    private boolean hasMore = true;
    /**
     * Status filter sent with each query and given to the adapter; type 2 also enables the
     * interception tip. It stays 0 when the no-argument constructor is used.
     */
    private byte type;
    private AlertDialog alertDialog;
    /**
     * Keeps the row's waybill code while the camera permission is requested, so the permission
     * result can start the scan for it.
     */
    private String waybillCode = "";
    /**
     * Keeps the row's phone number while the call permission is requested, so the permission
     * result can dial it.
     */
    private String consigneeMobile = "";
    public PreWarehouseCommonFragment() {
    }

    /**
     * @param type 类型
     */
    @SuppressLint("ValidFragment")
    public PreWarehouseCommonFragment(byte type) {
        // The type is kept only in this field, not in the fragment arguments.
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Setup runs only on the first creation. Later calls return the cached view after removing
        // it from its old parent, because a view that still has a parent cannot be added to a new
        // one.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.prewarehouse_fragment_common, container, false);
            initViews(contentView);
            initData(savedInstanceState);
            setListeners();
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    public void initViews(View view) {
        // Views are looked up in contentView, which is the same view passed in from onCreateView.
        tipView = (TextView) contentView.findViewById(R.id.jddelivery_activity_jdlist_tip_tv);
        emptyImage = (ImageView) contentView.findViewById(R.id.jddelivery_fragment_common_nodata_iv);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.jddelivery_fragment_common_srl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.jddelivery_color_FE5344));
        listView = (ListView) contentView.findViewById(R.id.jddelivery_fragment_common_lv);
        // Uses the host stored in onAttach, which runs before onCreateView, so activity is set
        // here.
        adapter = new PreWarehouseTaskListAdapter(activity,type);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        // Inflated without a parent and kept for reuse; it is added while a page loads or after a
        // failure, and removed on each list response.
        footerView = LayoutInflater.from(activity).inflate(R.layout.prewarehouse_loadmore,null);
        // Shown when the camera permission is denied and the system will not ask again; its only
        // button opens the app's permission settings.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.jddelivery_permission_request)
                .setMessage(R.string.jddelivery_camera_permission_dialog_content)
                .setPositiveButton(R.string.jddelivery_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PreWarehousePermissionManagement.openPermissionSettings(getActivity());
                    }
                }).create();
    }

    public void initData(Bundle savedInstanceState) {
        refreshData();
    }

    /**
     * Hides the tip, resets paging and empties the list before requesting page 1, so stale rows
     * never mix with fresh ones.
     */
    public void refreshData() {
        Log.e("TAG", "refreshData:" + type);
        tipView.setVisibility(View.GONE);
        pageNum = 1;
        hasMore = true;
        adapter.clear();
        loadData();
    }


    public void setListeners() {
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter == null) {
                    return;
                }
                // Example: with 20 rows idle at position 19, 19+1 equals 20 and page 2 loads.
                // While the footer is visible it takes the last position, so a second request does
                // not start. With no rows, -1+1 equals a count of 0, which is why an empty page
                // must clear hasMore.
                int lastItem = listView.getLastVisiblePosition();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItem+1 == adapter.getCount()
                        && hasMore) {
                    listView.addFooterView(footerView);
                    // Advanced before the request, so the response is handled as an appended page.
                    pageNum++;
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onCannotClick(final int position) {
        new PreWarehouseCannotDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), JDDeliveryCannotActivity.class);
                intent.putExtra("waybillCode", ((SoMainDto) adapter.getItem(position)).waybillCode);
                // -1, -2 and -3 are the dialog's positive, negative and neutral button ids.
                // Positive opens the screen with type 4, negative with type 5, and neutral just
                // closes the dialog.
                if (which == -1) {
                    intent.putExtra("type", (byte) 4);
                    // Request code 100 comes back to onActivityResult, which reloads the list.
                    startActivityForResult(intent, 100);
                } else if (which == -2) {
                    intent.putExtra("type", (byte) 5);
                    startActivityForResult(intent, 100);
                } else if (which == -3) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void onPickupClick(final int position) {
        new PreWarehouseReceiveDialog(getActivity(), "运单号" + ((SoMainDto) adapter.getItem(position)).waybillCode + "是否确认送达？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == -1) {
                    // Only the positive button sends status 80 for this waybill. The handleOrder
                    // response then shows a toast and reloads, or just reloads on failure.
                    handleOrder(((SoMainDto) adapter.getItem(position)).waybillCode, (byte) 80);
                }
            }
        }).show();
    }

    @Override
    public void onRejectClick(final int position) {
        Intent intent = new Intent(getActivity(), JDDeliveryCannotActivity.class);
        intent.putExtra("waybillCode", ((SoMainDto) adapter.getItem(position)).waybillCode);
        intent.putExtra("type", (byte) 5);
        // Started from the host activity, so the result goes to the activity's onActivityResult,
        // unlike the other screens here, which this fragment starts itself.
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    public void onCallClick(final int position) {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission granted. Without it the
        // permission is asked for, and the permission result dials the same number.
        consigneeMobile = ((SoMainDto) adapter.getItem(position)).consigneeMobile;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 3 is matched in onRequestPermissionsResult, which dials the number
            // stored above.
            PreWarehousePermissionManagement.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, 3);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + consigneeMobile));
        getActivity().startActivity(intent);
    }

    @Override
    public void onDeliverClick(int position) {

        waybillCode =  ((SoMainDto) adapter.getItem(position)).waybillCode;
        // Before Android M (API 23) permissions are granted at install time, so the scan starts
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PreWarehousePermissionManagement.checkCameraPermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
                startScan(waybillCode);
            } else {
                // Request code 2 is matched in onRequestPermissionsResult, which starts the scan
                // for the stored waybillCode.
                PreWarehousePermissionManagement.requestPermission(getActivity(), Manifest.permission.CAMERA, 2);
            }
        } else {
            startScan(waybillCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty result, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan(waybillCode);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    // True means the user denied once but can still be asked, so a toast explains
                    // and the permission is asked again. False after a permanent denial, so the
                    // settings dialog is shown instead.
                    if (showRationale) {
                        showToast(R.string.jddelivery_please_agree_camera_permission);
                        PreWarehousePermissionManagement.requestPermission(getActivity(), Manifest.permission.CAMERA, 2);
                    } else {
                        alertDialog.show();
                    }
                }
            }
        } else if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 3 matches the request code used in onCallClick.
            getActivity().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + consigneeMobile)));
        }
        // Called after the local handling, for whatever request code arrived.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reloads from page 1, whatever the request or result code, including a
        // cancelled screen.
        refreshData();
    }

    private void startScan(String waybillCode) {
        Intent intent = new Intent(getActivity(), PreWarehouseScanActivity.class);
        intent.putExtra("waybillCode", waybillCode);
        startActivityForResult(intent, 100);
    }

    /**
     * 请求数据.
     */
    private void loadData() {
        // A fresh param is built on each call, so the station and account come from CommonBase at
        // request time.
        SoMainParam param = new SoMainParam();
        param.setSoMainStatus(type);
        PreWarehouseRequest.querySoMainList(activity, pageNum, param, this);
    }
    private void handleOrder(String waybillCode,byte sataus) {
        PreWarehouseRequest.handleOrderStatus(activity,waybillCode,sataus, this);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String requestName) {
        super.onSuccessCallBack(result, requestName);
        // Requests are told apart by the suffix of the request name.
        if (requestName.endsWith("findSoMainList")) {
            refreshLayout.setRefreshing(false);
            // The loading footer is removed on every list response, so a later scroll can add it
            // again.
            listView.removeFooterView(footerView);
            SoMainPageDto pageDate = (SoMainPageDto) ((JDBusinessCodeBean) result).getData();
            if (pageDate == null) {
                // With no page data, the refresh indicator and footer are already cleared, and
                // paging state and rows stay as they were.
                return;
            }
            int interceptionTotal = pageDate.interceptionTotal;
            // The tip appears only on the type 2 list, and only when at least one order is
            // intercepted.
            if (interceptionTotal>0&&type==2){
                tipView.setVisibility(View.VISIBLE);
                tipView.setText("列表中有" + interceptionTotal + "单已被拦截，请留意拦截标签，操作拒收！");
            }else{
                tipView.setVisibility(View.GONE);
            }
            // Example: with pages 3, receiving page 3 stops paging, while page 2 keeps it going.
            // With pages 0, page 1 does not match, so the empty-rows check below must stop paging.
            if (pageNum == pageDate.pages) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // On an empty or missing page the empty image shows and any rows already in the
            // adapter are left as they are.
            if (pageDate.rows == null || pageDate.rows.isEmpty()) {
                hasMore = false;
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
                // Page 1 replaces the rows, as after a refresh, and later pages are appended.
                if (pageNum == 1) {
                    adapter.setList(pageDate.rows);
                } else {
                    adapter.addList(pageDate.rows);
                }
            }
        }else if (requestName.endsWith("handleOrder")) {
            showToast("妥投成功");
            // Reloads from page 1 so the list reflects the new status.
            refreshData();
        }
    }

    @Override
    public void onFailureCallBack(String erroMessage, String requestName) {
        super.onFailureCallBack(erroMessage, requestName);
        tipView.setVisibility(View.GONE);
        if (requestName.endsWith("findSoMainList")) {
            refreshLayout.setRefreshing(false);
            // The empty image is shown only when the first page fails; rows from earlier pages
            // stay visible.
            if (pageNum == 1) {
                emptyImage.setVisibility(View.VISIBLE);
            }
            // Removing before adding keeps exactly one footer, whether or not it was attached.
            listView.removeFooterView(footerView);
            listView.addFooterView(footerView);
            final LinearLayout loadLinearLayout = (LinearLayout) footerView.findViewById(R.id.loading_ll);
            final TextView loadTextView = (TextView) footerView.findViewById(R.id.loading_textView);
            final ProgressBar loadProgressBar = (ProgressBar) footerView.findViewById(R.id.loading_progressBar);
            loadTextView.setText(getResources().getString(R.string.jddelivery_loadmore_error));
            loadProgressBar.setVisibility(View.GONE);
            // Retry reloads the current pageNum, which the scroll listener has already advanced,
            // so the failed page is requested again rather than the next one.
            loadLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }else if (requestName.endsWith("handleOrder")) {
            // A failed status update still reloads the list, after super has shown the message.
            refreshData();
        }
    }

    @Override
    public void onError(NetworkError networkError, String message, String requestName) {
        // Handled like onFailureCallBack, with the message from the error shown by super.
        super.onError(networkError, message, requestName);
        tipView.setVisibility(View.GONE);
        if (requestName.endsWith("findSoMainList")) {
            refreshLayout.setRefreshing(false);
            if (pageNum == 1) {
                emptyImage.setVisibility(View.VISIBLE);
            }
            listView.removeFooterView(footerView);
            // The footer becomes a retry button, as in the failure path.
            listView.addFooterView(footerView);
            final LinearLayout loadLinearLayout = (LinearLayout) footerView.findViewById(R.id.loading_ll);
            final TextView loadTextView = (TextView) footerView.findViewById(R.id.loading_textView);
            final ProgressBar loadProgressBar = (ProgressBar) footerView.findViewById(R.id.loading_progressBar);
            loadTextView.setText(getResources().getString(R.string.jddelivery_loadmore_error));
            loadProgressBar.setVisibility(View.GONE);
            loadLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }else if (requestName.endsWith("handleOrder")) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Created in initViews, so it exists by the time the fragment pauses. Dismissing it keeps
        // the permission dialog from staying on screen after the fragment pauses, and it has no
        // effect if the dialog is not showing.
        alertDialog.dismiss();
    }
}
