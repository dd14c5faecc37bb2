/*
 * Shows full-size local images in a swipeable pager and closes on a tap. The path list comes from
 * the static FileBean.picPaths and the start page from the "ID" intent extra, so the caller must
 * fill FileBean.picPaths before starting this screen. Each page is an ImageView supplied by a
 * recycling adapter, and images load through NativeImageLoader. Each view's tag holds the path it
 * should show, so late results for a reused view are dropped.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.RecyclingPagerAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 显示本地图片的原图
 */
public class LargePhotoActivity extends BaseActivity {

    private final String logTag = LargePhotoActivity.class.getSimpleName();

    private ViewPager viewPager;
    private int currentPosition;
    private String filePathString;
    /**
     * Size bound passed to the loader for every page.
     */
    private Point maxSize = new Point(500, 600);
    private List<String> picPaths = null;                        //图片的路径
    public List<String> imagePaths = new ArrayList<String>();
    public List<String> imagePathList = new ArrayList<String>();

    @Override
    public void initData(Bundle paramBundle) {

    }

    @Override
    public void initView(Bundle paramBundle) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_largephoto);
        initViews();
        setupPager();
        setListener();
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * 设置加载ViewPager
     */
    public void setupPager() {
        JDLog.debug("LargePhotoActivity", "pathList长度为：" + FileBean.picPaths.size());
        // The adapter reads this static list directly; it must be non-null here, since its size is
        // already read on the line above.
        picPaths = FileBean.picPaths;
        viewPager.setAdapter(new ImagePagerAdapter(picPaths));
        // Starting page index; a missing extra gives page 0.
        int position = getIntent().getIntExtra("ID", 0);
        filePathString = FileBean.filePathString;
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setListener() {

    }

    //图片采用PagerAdapter适配器
    class ImagePagerAdapter extends RecyclingPagerAdapter {
        private List<String> paths = new ArrayList<String>();

        public ImagePagerAdapter(List<String> paths) {
            super(LargePhotoActivity.this);
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public View createItemView(int position, View convertView, ViewGroup container) {
            // A recycled view is reused as it is; only a null convertView gets a new ImageView.
            if (convertView == null) {
                convertView = new ImageView(LargePhotoActivity.this);
            }
            final ImageView imageView = (ImageView) convertView;

            // Opaque black fills the page while no bitmap is set.
            imageView.setBackgroundColor(0xff000000);
            final String imagePath = paths.get(position);
            // Tagging the view with its path before loading lets the callback check that the view
            // still belongs to this page.
            imageView.setTag(imagePath);
            // Clears any bitmap left over from the page this view showed before.
            imageView.setImageDrawable(null);
            // The loader can return a bitmap at once or deliver it later through the callback.
            // Both paths set the image while the view still shows this page.
            Bitmap bmp = NativeImageLoader.getInstance().loadNativeImage(paths.get(position), maxSize,
                    new NativeImageLoader.NativeImageCallBack() {
                        @Override
                        public void onImageLoader(Bitmap bitmap, String path) {
                            // The reused view now carries another path, so this late result is
                            // ignored.
                            if (!imagePath.equals(imageView.getTag())) {
                                return;
                            }
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                                JDLog.debug(logTag, "bmp成功加载!");
                            } else {
                                JDLog.debug(logTag, "bmp加载不成功!");
                            }
                        }
                    });

            if (bmp != null) {
                imageView.setImageBitmap(bmp);
            }
            // Makes the image fill the whole pager page.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the image closes the viewer.
                    LargePhotoActivity.this.finish();
                }
            });
            return convertView;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;//获取当前选中的图片位置
        }

    };


}
