/*
 * Fills a grid with one cell per album (StoreItemBean), showing its cover image, folder name and
 * image count. Cover bitmaps come from NativeImageLoader, and each image view is tagged with its
 * path so a bitmap that arrives late can find the right cell in gridView.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.MyImageView;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.util.List;

public class LocalAlbumAdapter extends BaseAdapter {

    private List<StoreItemBean> albumList;
    /**
     * Shared by all cells and updated by each cover view's measure listener; it stays at 0,0 until
     * the first cover is measured, and that size is passed to the loader as the target size.
     */
    private Point imageSize = new Point(0, 0);
    protected LayoutInflater inflater;
    private GridView gridView;

    public LocalAlbumAdapter(Context context, List<StoreItemBean> albumList, GridView gridView) {
        this.albumList = albumList;
        this.gridView = gridView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        StoreItemBean itemBean = albumList.get(position);
        final String path = itemBean.getTopImagePath();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_localalbum_grid_item, null);
            holder.topImage = (MyImageView) convertView.findViewById(R.id.iv_topimage);
            holder.albumName = (TextView)convertView.findViewById(R.id.tv_albumname);
            holder.picsCount = (TextView)convertView.findViewById(R.id.tv_picscount);
            holder.topImage.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					imageSize.set(width, height);
				}
            });
            convertView.setTag(holder);
        }
        else {
        	holder = (ViewHolder) convertView.getTag();
        	// A recycled cell first gets the placeholder back, so the previous album's cover does
        	// not show while the new one loads.
        	holder.topImage.setImageResource(R.drawable.friends_sends_pictures_no);
        }
        holder.albumName.setText(itemBean.getFolderName());
        holder.picsCount.setText(Integer.toString(itemBean.getImageCounts()));
        // The path tag lets the load callback find the view with findViewWithTag; if the cell has
        // since been reused for another album, the lookup fails and the late bitmap is dropped.
        holder.topImage.setTag(path);
        // A non-null return is shown at once; otherwise the placeholder stays, and the callback
        // may set the bitmap later on whichever view in gridView still carries that path.
        Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, this.imageSize, new NativeImageLoader.NativeImageCallBack() {
            @Override
            public void onImageLoader(Bitmap bitmap, String path) {
                ImageView mImageView = (ImageView) gridView.findViewWithTag(path);
                if (bitmap != null && mImageView != null) {
                    mImageView.setImageBitmap(bitmap);
                }
            }
        });
        if (bitmap != null) {
            holder.topImage.setImageBitmap(bitmap);
        }else {
            holder.topImage.setImageResource(R.drawable.friends_sends_pictures_no);
        }
        return convertView;
    }

    public static class ViewHolder {
        public MyImageView topImage;
        public TextView albumName, picsCount;
    }
}
