/*
 * Collects user feedback on one screen. A three-button radio group picks a category code ("1", "2"
 * or "3") and slides an underline indicator under the chosen button. Like and unlike buttons set a
 * "1" or "0" rating, and the commit button sends rating, category and text through
 * HttpExecutor.sendFeedback. onCreate binds the views before it attaches listeners. The indicator
 * is built only after the first layout pass, because it needs the measured width of the first
 * radio button. onError and onSuccess, overridden here, toast the outcome and close the screen on
 * success.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.ColorRes;
import com.jd.mrd.jdmobileeclp.DrawableRes;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.function.mainmenu.view.TestView;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.utils.ScreenUtils;
import com.jd.mrd.jdmobileeclp.utils.StringUtil;

public class FeedBackActivity extends BaseActivity {



    private TextView titleView;



    private LinearLayout switchLayout;



    private RadioGroup cutoverGroup;//check

    private RadioButton newNeedRadio;//newNeed


    private RadioButton saySomethingRadio;//saySometing


    private Button likeButton;//likeBtn

    private Button unlikeButton;//unlikeBtn


    private Button commitButton;//commitBtn

    RadioButton suggestRadio;//suggest


    EditText contentEdit;//contentET

    private Animation slideAnimation;//slide

    private TestView indicator; //滑动条

    /**
     * An empty string means no rating has been picked yet. Commit refuses to send only when this
     * and the text are both empty.
     */
    private String likeState = "";//等于1：喜欢 等于0：不喜欢

    /**
     * Defaults to "1", the code set when rbtn_suggest is checked, so a submit without touching the
     * group sends category "1".
     */
    String feedbackType = "1";


    /**
     * Index (0 to 2) of the button the indicator currently sits under. Each slide starts from this
     * index.
     */
    private int currentIndex;

    /**
     * Pixel width of one radio button, taken from suggestRadio in initIndicator and used as the
     * step between indicator positions.
     */
    private int itemWidth;

    ImageView inputWordImage; //inputWord

    /**
     * Maps the checked button id to its category code and then moves the indicator. An id matching
     * none of the three keeps the previous code, so the indicator animates to where it already is.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == IdRes.rbtn_suggest) {
                feedbackType = "1";
            } else if (checkedId == IdRes.rbtn_newneed) {
                feedbackType = "2";
            } else if (checkedId == IdRes.rbtn_saysomething) {
                feedbackType = "3";
            }

            moveIndicator(feedbackType);
        }
    };

    /**
     * Requires initIndicator to have run, since indicator and itemWidth are only set there. An
     * unknown code leaves i at currentIndex.
     */
    private void moveIndicator(final String feedbackType) {
        int i = currentIndex;

            if ("1".equals(feedbackType)) {
                i = 0;
            } else if ("2".equals(feedbackType)) {
                i = 1;
            } else if ("3".equals(feedbackType)) {
                i = 2;
            }



        // Slides from the old to the new column. For example, with itemWidth 200, going from index
        // 0 to code "3" animates x from 0 to 400 px.
        slideAnimation = new TranslateAnimation(currentIndex * itemWidth, i* itemWidth ,
                0, 0);

        // A view animation does not move the view itself, so fill-after keeps the drawn position
        // at the end. The next slide starts from the stored currentIndex, which matches that
        // retained position.
        slideAnimation.setFillAfter(true);
        slideAnimation.setDuration(150);
        indicator.startAnimation(slideAnimation);
        currentIndex = i;

    }

    public void initData() {

    }

    /**
     * 监听事件
     */


    public void bindListeners() {
       initBackButton();
        //提交action
        commitButton.setOnClickListener(FeedBackActivity.this);
        //喜欢条目
        likeButton.setOnClickListener(FeedBackActivity.this);
        //不喜欢条目
        unlikeButton.setOnClickListener(FeedBackActivity.this);
        cutoverGroup.setOnCheckedChangeListener(checkedChangeListener);


        // Hides the input hint image while the text box has focus. On losing focus it shows the
        // hint again only if the box is empty, so typed text stays unobscured.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    inputWordImage.setVisibility(View.GONE);
                }else {
                    if (contentEdit.length()<=0){
                        inputWordImage.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * 实例化控件
     */


    public void getFocusedEditText() {
        // Binds every view field. It must run right after setContentView, because bindListeners
        // and initIndicator dereference these fields.
        titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        //标题
        titleView.setText(StringRes.eclp_feedback_title);

        switchLayout = (LinearLayout) findViewById(IdRes.switch_rlayout);

        cutoverGroup = (RadioGroup) findViewById(IdRes.cutover_rgroup);//单选框

        suggestRadio = (RadioButton) findViewById(IdRes.rbtn_suggest);//建议
        newNeedRadio = (RadioButton) findViewById(IdRes.rbtn_newneed);//新需求
        saySomethingRadio = (RadioButton) findViewById(IdRes.rbtn_saysomething);//想说点啥


        commitButton = (Button) findViewById(IdRes.btn_feedback_commit);//提交按钮


        likeButton = (Button) findViewById(IdRes.btn_feedback_like);//喜欢条目按钮

        unlikeButton = (Button) findViewById(IdRes.btn_feedback_unlike);//不喜欢按钮

        contentEdit = (EditText) findViewById(IdRes.et_feedback_content);

        inputWordImage = (ImageView) findViewById(IdRes.iv_feedback_inputword);

        // suggestRadio has no width until it is laid out, so the indicator is built in the first
        // global layout callback. The listener is then removed, so later layout passes don't add
        // another indicator.
        suggestRadio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                initIndicator();
                suggestRadio.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
    }

    /**
     * The indicator is as wide as the label text, 2 px high, and aligned to the bottom. It is
     * centred in the button by trimming half the spare width from each side. For example, with
     * left 0, width 200 and text 80, l = 60 and r = 140.
     */
    final void initIndicator() {
        indicator = new TestView(this);

        indicator.setBackgroundColor(this.getResources().getColor(ColorRes.eclp_select_rbtn));
        int itemWidth = suggestRadio.getWidth();//单个Item宽度
        int itemRealyWidth = (int)suggestRadio.getPaint().measureText(suggestRadio.getText().toString());//单个Item实际宽度
        RelativeLayout.LayoutParams mRlp = new   RelativeLayout.LayoutParams(itemRealyWidth, 2);
        mRlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(mRlp);
         int l = suggestRadio.getLeft()+(itemWidth-itemRealyWidth)/2;
       int r=  suggestRadio.getRight()-(itemWidth-itemRealyWidth)/2;

        indicator.setL(l);//实际条目左坐标
        indicator.setR(r);//实际条目右坐标
        indicator.setT(-1);
        indicator.setB(-1);
        switchLayout.addView(indicator);

        // The local itemWidth shadows the field, so this. is needed to store the value that
        // moveIndicator uses.
        this.itemWidth = itemWidth;
        // Starts at column 0, matching the default feedbackType "1".
        this.currentIndex = 0;
    }


    /**
     * @param view
     * @function 实现OnClickListener里面的方法
     */


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.btn_feedback_like) {
            // Like and unlike are exclusive: each press sets the rating and swaps both
            // backgrounds, so only the chosen button shows its pressed drawable.
            likeState = "1";
            likeButton.setBackgroundResource(DrawableRes.eclp_like_down_button);
            unlikeButton.setBackgroundResource(DrawableRes.eclp_feedback_unlike);
        } else if (id == IdRes.btn_feedback_unlike) {
            likeState = "0";
            likeButton.setBackgroundResource(DrawableRes.eclp_feedback_like);
            unlikeButton.setBackgroundResource(DrawableRes.eclp_unlike_down_button);
        } else if (id == IdRes.btn_feedback_commit) {
            // The text is not trimmed, so spaces alone count as content.
            String content = StringUtil.nullToEmpty(contentEdit.getText().toString());

            // Feedback can be sent with a rating and no text, or with text and no rating. It is
            // blocked only when both are missing.
            if ("".equals(content) && "".equals(likeState)) {
                ScreenUtils.showToast(FeedBackActivity.this, "请做出评价！");

            } else {
                HttpExecutor.sendFeedback(FeedBackActivity.this, FeedBackActivity.this, likeState, feedbackType, content);
            }
        } else {
            // Ids not handled here fall through to BaseActivity's click handling.
            super.onClick(view);
        }


    }

    /**
     * 初始化方法
     *
     * @param savedInstanceState
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before views are looked up, and views must be
        // bound before bindListeners attaches to them.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_feedback);
        getFocusedEditText();
        initData();

        bindListeners();
    }


    /**
     * 错误、成功回调方法
     */


    @Override
    public void onError(String msg) {
        // Shows a fixed message whatever msg holds, and keeps the screen open so the user can
        // retry.
        ScreenUtils.showToast(FeedBackActivity.this, "反馈失败，请稍后重试");

    }


    @Override
    public void onSuccess(Object result, String tag) {
        ScreenUtils.showToast(FeedBackActivity.this, "反馈成功");
        // Closes the screen only on success.
        finish();
    }
}
