/*
 * Grid adapter over the shared static BitmapTemp.imageItems list. It shows each chosen image with
 * a delete button, followed by an add-photo cell. Rendering an image also stores its upload path,
 * built from the cache directory and the file name. A delete click sends the cell's position to
 * the handler as the message what, and the handler's owner performs the removal.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.imageloader.load.GlideImageLoader;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.BitmapTemp;

/****
 *前台反馈单显示添加图片的GridView的适配器
 */

public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Handler handler;
    private Context context;

    public ImageGridAdapter(Context context, Handler handler) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
    }


    @Override
    public int getCount() {
        // One extra cell is added for the add-photo tile, capped at four: two images give 3 cells,
        // and three or four images give 4.
        if (BitmapTemp.imageItems.size() == 4)//最多选择三张图片
        {

            return 4;
        } else {

            return (BitmapTemp.imageItems.size() + 1);
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated for every position, so no state carries over between cells.
        View v = inflater.inflate(R.layout.popfurnitureinstall_feedback_grid_image_item, viewGroup, false);
        ImageView img = (ImageView) v.findViewById(R.id.tc_feedback_item_grid_image);
        ImageView delete = (ImageView) v.findViewById(R.id.tc_feedback_item_grid_del);


        // The position equal to the list size is the add-photo tile.
        if (i == BitmapTemp.imageItems.size()) { //i == imageItems.size() 的时候为动态加号，其他的情况为item的图片
            img.setBackgroundResource(R.drawable.popfurnitureinstall_feedback_takephoto);
            delete.setVisibility(View.GONE);
            // With three images the tile sits at position 3 and is hidden, so no add cell is
            // visible.
            if (i == 3) {
                img.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);//图片文件最多上传3张
            }
        } else {

            // The file name is taken after the last "/", so "/a/b/c.jpg" gives "c.jpg", and a path
            // without "/" is kept whole.
            String logo=BitmapTemp.imageItems.get(i).getImagePath();
            //取页面加载网络图片名
            String logounit=logo.substring(logo.lastIndexOf("/")+1);

            ConfigurationLoader configurationLoader = new ConfigurationLoader(context,img);
            configurationLoader.setUrl(BitmapTemp.imageItems.get(i).getImagePath()).setPlaceholderId(R.drawable.popfurnitureinstall_def_pic).setCacheSDCard(false)
                    .setFileName(logounit).build();

            //设置上传服务器所需要的图片名
            String loouri=GlideImageLoader.SDCACHEPATH+"/"+logounit;
            // The upload path is written as a side effect of displaying the cell, so it is set
            // only for items that have been rendered.
            BitmapTemp.imageItems.get(i).setUploadImagePath(loouri);

            delete.setVisibility(View.VISIBLE);
        }
        //删除按钮
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add tile's delete button is gone, so clicks come only from image cells, with
                // what equal to the image index.
                handler.sendEmptyMessage(i);
            }
        });

        return v;
    }


}
