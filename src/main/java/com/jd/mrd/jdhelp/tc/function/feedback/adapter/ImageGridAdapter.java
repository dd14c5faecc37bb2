/*
 * Drives a grid of the images in BitmapTemp.selectedImages plus a trailing cell for taking a
 * photo, with at most four images. getView loads each image through ConfigurationLoader and
 * records on its ImageItem the cache path it will be stored under. Delete taps are handled
 * elsewhere: the Handler passed in receives a message whose what is the tapped position.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.imageloader.load.GlideImageLoader;
import com.jd.mrd.jdhelp.tc.R;

public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;

    public ImageGridAdapter(Context context, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // With 2 images there are 3 cells: positions 0 and 1 are images and 2 is the photo cell.
        // At 4 images the photo cell is dropped.
        if (BitmapTemp.selectedImages.size() == 4) {
            return 4;
        }
        return BitmapTemp.selectedImages.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than an item; the images are read from
        // BitmapTemp.selectedImages directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so nothing from a recycled view carries over.
        convertView = inflater.inflate(R.layout.feedback_grid_image_item, parent, false);
        ImageView imageView = convertView.findViewById(R.id.tc_feedback_item_grid_image);
        ImageView imgDel = convertView.findViewById(R.id.tc_feedback_item_grid_del);
        // The cell right after the last image is the photo cell, and its delete icon is hidden.
        if (position == BitmapTemp.selectedImages.size()) {
            imageView.setBackgroundResource(R.drawable.tc_feedback_takephoto);
            imgDel.setVisibility(View.GONE);
            if (position == 4) {
                imageView.setVisibility(View.GONE);
                imgDel.setVisibility(View.VISIBLE);
            }
        } else {
            String path = BitmapTemp.selectedImages.get(position).getImagePath();
            // The name is the text after the last slash, or the whole path when there is none; it
            // names the cache file and builds uploadImagePath.
            int index = path.lastIndexOf("/");
            String name = path.substring(index + 1);
            new ConfigurationLoader(context, imageView).setUrl(path).setPlaceholderId(R.drawable.def_pic).setCacheSDCard(false).setFileName(name).build();
            path = GlideImageLoader.SDCACHEPATH + "/" + name;
            BitmapTemp.selectedImages.get(position).setUploadImagePath(path);
            imgDel.setVisibility(View.VISIBLE);
        }

        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final, so each listener keeps its own cell's index.
                handler.sendEmptyMessage(position);
            }
        });
        return convertView;
    }
}
