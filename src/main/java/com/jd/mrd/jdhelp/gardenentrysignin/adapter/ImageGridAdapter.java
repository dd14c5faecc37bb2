/*
 * Feeds a photo grid from the shared BitmapTemp.selectedImages. Each picked image gets a tile with
 * a delete button, and one trailing tile offers taking a photo. Tapping a delete button posts the
 * tile position as an empty message to the Handler given in the constructor, which leaves removal
 * to that handler's owner. Rendering an image tile also records on the item the path where its
 * upload copy is expected in the image loader cache.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.imageloader.load.GlideImageLoader;
import com.jd.mrd.jdhelp.gardenentrysignin.R;

public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;
    public ImageGridAdapter(Context context,Handler handler) {
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.handler=handler;
    }

    @Override
    public int getCount() {
        // Adds one slot for the add-photo tile while fewer than four images are picked. Two images
        // give 3 tiles; four images give 4 tiles and no add tile.
        if (BitmapTemp.selectedImages.size() == 4)
            return 4;
        return (BitmapTemp.selectedImages.size() + 1);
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new view and ignores convertView, so no state carries over between
        // tiles.
        View v = inflater.inflate(R.layout.sign_feedback_grid_image_item, viewGroup, false);
        ImageView iv_img=(ImageView)v.findViewById(R.id.tc_feedback_item_grid_image);
        ImageView del_img=(ImageView)v.findViewById(R.id.tc_feedback_item_grid_del);
        // The tile right after the last image is the add-photo tile, and its delete icon is
        // hidden.
        if(position==BitmapTemp.selectedImages.size()){
            iv_img.setBackgroundResource(R.drawable.sign_feedback_takephoto);
            del_img.setVisibility(View.GONE);
            if(position==4){
                iv_img.setVisibility(View.GONE);
                del_img.setVisibility(View.VISIBLE);
            }
        }else{
            String uri=BitmapTemp.selectedImages.get(position).getImagePath();
            // The file name is the last path segment; for example, "/sdcard/DCIM/a.jpg" gives
            // "a.jpg". It serves as the cache name and also as part of the upload path.
            String name=uri.substring(uri.lastIndexOf("/")+1);
            new ConfigurationLoader(context,iv_img).setUrl(uri)
                    .setPlaceholderId(R.drawable.def_pic)// 设置占位图片id
                    .setCacheSDCard(false)// 是否保存在SD卡中
                    .setFileName(name)// 文件名字
                    .build();
            String uploadimage= GlideImageLoader.SDCACHEPATH+"/"+name;
            // Overwrites the item's upload path on every render, building it from the loader's
            // cache directory plus the same file name.
            BitmapTemp.selectedImages.get(position).setUploadImagePath(uploadimage);
            del_img.setVisibility(View.VISIBLE);
        }
        del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For image tiles, position equals the item's index in selectedImages.
                handler.sendEmptyMessage(position);
            }
        });

        return v;
    }

}
