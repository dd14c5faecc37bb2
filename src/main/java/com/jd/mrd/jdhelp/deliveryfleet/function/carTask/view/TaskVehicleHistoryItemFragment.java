/*
 * One page of the full-size photo viewer, showing the image at the URL given through setImageUrl.
 * Once the host activity is created, it looks up the image and the close, left and right buttons,
 * sets mActivity as the buttons' click listener, and loads the image with a placeholder and
 * SD-card caching. The host handles the paging and closing.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseFragment;

/**
 * 类描述：历史任务图片显示
 */
public class TaskVehicleHistoryItemFragment extends BaseFragment {
    private View contentView;//内容布局

    private ImageView ivHistoryItem;

    private ImageView ivLeftPicture;

    private ImageView ivClosePicture;

    private ImageView ivRightPicture;

    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the views inside it are looked up later
        // in initView.
        contentView = inflater.inflate(R.layout.delivery_fragment_history_item_image, container, false);
        return contentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lookups have to come before initData, because loading the image needs ivHistoryItem.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivHistoryItem = (ImageView) contentView.findViewById(R.id.iv_history_item);
        ivClosePicture = (ImageView) contentView.findViewById(R.id.iv_close_picture);
        ivLeftPicture = (ImageView) contentView.findViewById(R.id.iv_left_picture);
        ivRightPicture = (ImageView) contentView.findViewById(R.id.iv_right_picture);

        // The fragment handles none of these clicks itself; the host's onClick tells the buttons
        // apart by view id.
        ivLeftPicture.setOnClickListener(mActivity);
        ivRightPicture.setOnClickListener(mActivity);
        ivClosePicture.setOnClickListener(mActivity);

    }

    /**
     * Must be called before the fragment's views are built, because initData reads url when the
     * host activity is created.
     */
    public void setImageUrl(String url) {
        this.url = url;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ConfigurationLoader(this, ivHistoryItem)
                .setUrl(url)
                .setPlaceholderId(R.drawable.def_pic)
                .setCacheSDCard(true).build();
    }

    @Override
    public void setListener() {

    }
}
