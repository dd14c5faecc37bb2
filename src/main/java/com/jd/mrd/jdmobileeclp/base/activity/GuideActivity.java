/*
 * Runs the first-launch guide. It clears the first-launch flag, then builds four full-screen
 * background pages in viewPager and three smaller pages in centerPager, which is placed in the
 * middle of centerLayout. viewPager is handed centerPager through setFlolwViewPager. The radio
 * group and the page listener keep each other in step: checking a button selects a page, and
 * selecting a page checks the button at the same index. Once centerLayout has a size, bubble views
 * are created around its centre and bubbleOne fades in. While any fade runs, all touches are
 * dropped. The start button on the last page hands off to UserLoginAction.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jd.mrd.jdmobileeclp.AppConfig;
import com.jd.mrd.jdmobileeclp.DrawableRes;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.base.view.ViewPager;
import com.jd.mrd.jdmobileeclp.function.mainmenu.view.TestView;
import com.jd.mrd.jdmobileeclp.utils.DeviceUtils;
import com.jd.mrd.jdmobileeclp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GuideActivity extends BaseActivity  implements RadioGroup
        .OnCheckedChangeListener{


    ViewPager viewPager;

    /**
     * Built in code in getFocusedEditText and only attached to centerLayout in initData.
     */
    private ViewPager centerPager;//centerVP

    RelativeLayout centerLayout; //CenterRLayout

    RadioGroup guideGroup;//操作提示radio

    private List<View> pageViews;

    private List<View> centerViews;

    /**
     * Found inside the third background page. onCheckedChanged shows it for pages 2 and 3 and
     * hides it for pages 0 and 1.
     */
    RelativeLayout secondLayout;
  private   LinearLayout centerInnerLayout;


   TestView  bubbleTwo;

    TestView bubbleThree;

    TestView bubbleFour;

   TestView bubbleOne;

    private ViewGroup contentRoot;
    private ViewGroup pageRoot;


    /**
     * The last background page, the one that holds startButton.
     */
    private ViewGroup lastPageRoot;
    /**
     * A plain View used as the start button. It is created in getFocusedEditText and must exist
     * before initData adds it to lastPageRoot.
     */
    View startButton;


    private AppConfig config;

    /**
     * The fades currently playing. Each fade adds itself on start and removes itself on end, and
     * dispatchTouchEvent blocks input while this list is not empty.
     */
    List<Animation> runningAnimations = new ArrayList<Animation>();

    /**
     * Both fades last one second. This must run before showBubbles can be reached, since
     * showBubbles starts fadeIn; initData calls it before registering the layout listener.
     */
    private void initAnimations() {

        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                runningAnimations.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                runningAnimations.add(animation);
            }
        });

        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end of a fade-out, bubbleOne is removed from layout and bubbleTwo is left
                // fully transparent.
                runningAnimations.remove(animation);
                bubbleOne.setVisibility(View.GONE);
                bubbleTwo.setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                runningAnimations.add(animation);
            }
        });

    }

    Animation fadeOut;
    Animation fadeIn;

    /**
     * The bubbleOne null check makes this build the bubbles only once, even though the layout
     * callback keeps firing. The bubble size comes from the eclp_enlarge1 bitmap, and bubbleOne is
     * centred on the given point. For example, a 100x60 bitmap at (500,800) gives L=450, R=550,
     * T=770, B=830.
     */
    final void showBubbles(int xCenter, int yCenter) {

        if (bubbleOne == null) {
            bubbleOne = new TestView(GuideActivity.this);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap top = BitmapFactory.decodeResource(GuideActivity.this.getResources(), DrawableRes.eclp_enlarge1);

            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(top
                    .getWidth(), top
                    .getHeight());



            bubbleOne.setBackgroundResource(DrawableRes.eclp_enlarge1);
            bubbleOne.setLayoutParams(lp);
            bubbleOne.setL(xCenter - top.getWidth() / 2);
            bubbleOne.setR(xCenter + top.getWidth() / 2);
            bubbleOne.setT(yCenter - top.getHeight() / 2);
            bubbleOne.setB(yCenter + top.getHeight() / 2);
            contentRoot.addView(bubbleOne);
            bubbleTwo = new TestView(GuideActivity.this);
            bubbleTwo.setLayoutParams(lp);
            bubbleTwo.setBackgroundResource(DrawableRes.eclp_enlarge2);

            // bubbleTwo sits a fifth of a width right and two fifths of a height up. With the
            // 100x60 example this gives L=470, R=570, T=746, B=806.
            bubbleTwo.setL(bubbleOne.getL() + top.getWidth() / 5);
            bubbleTwo.setR(bubbleOne.getR() + top.getWidth() / 5);
            bubbleTwo.setT(bubbleOne.getT() - top.getHeight() * 2 / 5);
            bubbleTwo.setB(bubbleOne.getB() - top.getHeight() * 2 / 5);
            bubbleTwo.setVisibility(View.GONE);
            contentRoot.addView(bubbleTwo);
            // Only bubbleOne is visible and fading in. The other three are created hidden.
            bubbleOne.startAnimation(fadeIn);
            bubbleThree = new TestView(GuideActivity.this);
            bubbleThree.setLayoutParams(lp);
            bubbleThree.setBackgroundResource(DrawableRes.eclp_enlarge3);

            // bubbleThree and bubbleFour sit one full width to the right at the same height:
            // L=550, R=650 in the example.
            bubbleThree.setL(bubbleOne.getL() + top.getWidth());
            bubbleThree.setR(bubbleOne.getR() + top.getWidth());
            bubbleThree.setT(bubbleOne.getT());
            bubbleThree.setB(bubbleOne.getB());
            bubbleThree.setVisibility(View.GONE);
           // bubbleThree goes into the third background page, so it moves with that page. The
           // other bubbles go into the activity's content root above the pagers.
           pageRoot.addView(bubbleThree);

            bubbleFour = new TestView(GuideActivity.this);
            bubbleFour.setLayoutParams(lp);
             bubbleFour.setBackgroundResource(DrawableRes.eclp_enlarge3);

            bubbleFour.setL(bubbleOne.getL() + top.getWidth());
            bubbleFour.setR(bubbleOne.getR() + top.getWidth());
            bubbleFour.setT(bubbleOne.getT());
            bubbleFour.setB(bubbleOne.getB());
            bubbleFour.setVisibility(View.GONE);
            contentRoot.addView(bubbleFour);

            // The bitmap was needed only for its size, since the views use the drawable resource.
            // It is recycled once the sizes are taken.
            top.recycle();
        }
    }


    /**
     * 初始化viewpage
     */
    public void initData() {
        //将此设备标示为非初次使用
        DeviceUtils.setFirstLaunch(false);
        // Clears both the DeviceUtils flag and the in-memory firstLaunch flag on
        // AppConfig.instance.
        config = AppConfig.instance;

        config.firstLaunch=false;

        // The page order here must match the order of the guide radio buttons, because the two are
        // matched by index.
        pageViews =new ArrayList<>();


        LayoutInflater inflater = LayoutInflater.from(this);
        // 初始化引导图片列表
        View first  = inflater.inflate(LayoutRes.eclp_backgroud_vpg_item,null);
        first.setBackgroundResource(DrawableRes.eclp_bvpg1);

        pageViews.add(first);


        View second  = inflater.inflate(LayoutRes.eclp_backgroud_vpg_item,null);
        second.setBackgroundResource(DrawableRes.eclp_bvpg2);

        pageViews.add(second);


        // Kept as a field because it holds secondLayout and centerInnerLayout and later receives
        // bubbleThree.
        pageRoot  = (ViewGroup) inflater.inflate(LayoutRes.eclp_backgroud_vpg_item,null);
        secondLayout =
                (RelativeLayout) pageRoot.findViewById(IdRes.center_image);

        centerInnerLayout =
                (LinearLayout) pageRoot.findViewById(IdRes.center_image1);


        pageRoot.setBackgroundResource(DrawableRes.eclp_bvpg3);

        pageViews.add(pageRoot);


        lastPageRoot =
                (ViewGroup) inflater.inflate(LayoutRes.eclp_backgroud_vpg_item,null);
        lastPageRoot.setBackgroundResource(DrawableRes.eclp_bvpg4);
        // startButton must already have been created by getFocusedEditText.
        lastPageRoot.addView(startButton);
        pageViews.add(lastPageRoot);


        centerViews =new ArrayList<>();

        View centerOne = inflater.inflate(LayoutRes.eclp_center_vpg_item,null);
        ImageView centerImage=  (ImageView) centerOne.findViewById(IdRes.content_image);
        centerImage.setBackgroundResource(DrawableRes.eclp_cvpg1);
        centerViews.add(centerOne);

        View centertwo = inflater.inflate(LayoutRes.eclp_center_vpg_item,null);
        ImageView centerImage2 =  (ImageView) centertwo.findViewById(IdRes.content_image);
        centerImage2.setBackgroundResource(DrawableRes.eclp_cvpg2);
        centerViews.add(centertwo);

        View centerthree = inflater.inflate(LayoutRes.eclp_center_vpg_item,null);
        ImageView centerImage3 =  (ImageView) centerthree.findViewById(IdRes.content_image);
        centerImage3.setBackgroundResource(DrawableRes.eclp_cvpg3);
        centerViews.add(centerthree);

        viewPager.setAdapter(new GuidePagerAdapter(this,pageViews));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The centre pager is sized to the eclp_cvpg1 bitmap and centred in centerLayout. The same
        // params give centerInnerLayout on page three the same size.
        Bitmap top = BitmapFactory.decodeResource(GuideActivity.this.getResources(), DrawableRes.eclp_cvpg1);

        RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(top
                .getWidth(), top
                .getHeight());

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerLayout.addView(centerPager,params);

        centerInnerLayout.setLayoutParams(params);

        centerPager.setAdapter(new GuidePagerAdapter(this,centerViews));
        centerPager.setPadding(2,2,2,2);
        centerInnerLayout.setPadding(2,2,2,2);

        top.recycle();


        ScreenUtils.initScreenSize(this);


        initAnimations();

         centerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
             @Override
             public void onGlobalLayout() {
                 // The bubbles are centred on the centre pager once it has a size; showBubbles
                 // creates them only once.
                 if (centerLayout.getWidth() > 0) {
                     showBubbles(centerLayout.getLeft() + centerLayout.getWidth() / 2,
                             centerLayout.getTop() + centerLayout.getHeight() / 2);
                 }
             }
         });

        viewPager.setFlolwViewPager(centerPager);
    }

    public void bindListeners() {
        guideGroup.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }




            @Override
            public void onPageSelected(int position) {

                // Hides every bubble on any page change. All four bubbles must exist by then,
                // which depends on showBubbles having run.
                bubbleOne.setVisibility(View.GONE);
                bubbleTwo.setVisibility(View.GONE);
                bubbleThree.setVisibility(View.GONE);
                bubbleFour.setVisibility(View.GONE);
                ((RadioButton) guideGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // Returns false, so the pager still receives and handles every touch.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new UserLoginAction(GuideActivity.this).initUserInfoAndMoveToMain();
            }
        });


    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false while any fade is running drops the whole gesture for the window, so the
        // user cannot swipe or tap mid-fade.
        if (runningAnimations.isEmpty())
            return super.dispatchTouchEvent(ev);
        else
            return false;
    }

    //实例化控件
    public void getFocusedEditText() {

        viewPager = (ViewPager) findViewById(IdRes.backgroud_vp);
        centerLayout = (RelativeLayout) findViewById(IdRes.center_rlayout);

        guideGroup = (RadioGroup) findViewById(IdRes.guide_rgp);

        centerPager  = new ViewPager(this);
        centerPager.setBackgroundResource(DrawableRes.eclp_bg_white_stroke);


        // The activity's content frame, used as the parent for bubbles one, two and four so that
        // they draw over the pagers.
        contentRoot = (ViewGroup) findViewById(android.R.id.content);
        startButton = new View(this);
        startButton.setBackgroundResource(DrawableRes.eclp_start_experience_selector);
    }

    /**
     * Pages 0 and 1 show the centre pager and hide secondLayout; pages 2 and 3 do the reverse.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.rbtn_one) {
            viewPager.setCurrentItem(0);
            centerLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        } else if (checkedId == IdRes.rbtn_two) {
            viewPager.setCurrentItem(1);
            centerLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);


        } else if (checkedId == IdRes.rbtn_three) {

            viewPager.setCurrentItem(2);


            centerLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);

        } else if (checkedId == IdRes.rbtn_four) {
            viewPager.setCurrentItem(3);
            centerLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 初始化方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getFocusedEditText creates centerPager and startButton, which initData needs.
        // bindListeners runs last, once the pages and views exist.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_guide_layout);
        getFocusedEditText();

        initData();

        bindListeners();
    }


}
