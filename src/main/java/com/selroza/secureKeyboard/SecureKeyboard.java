/*
 * Draws and drives a single shared on-screen keyboard with number, letter and symbol layouts, all
 * inflated once from one layout resource. The constructor must run initFields, then buildViews,
 * then createAnimators: key sizes and the vertical offset are computed inside buildViews, and the
 * animators read that offset and popupTransY. show attaches the keyboard root to a caller-given
 * ViewGroup and animates it in; hide animates it out, and the view is detached when that animation
 * ends. A key cell's touch fires its click at once, and onClick either switches layout, toggles
 * caps, or reports input and deletes through the KeyboardCallback.
 */
package com.selroza.secureKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroza.dns.R;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

/**********************************************
 *
 * 安全键盘:键盘 View
 *
 **********************************************/
class SecureKeyboard extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    // 键盘类型对应常量
    private final int typeNumber = 1;
    /**
     * These must stay final and constant-initialized, because fillKeys and switchLayout use them
     * as switch case labels.
     */
    private final int typeLetter = 2;
    private final int typeSymbol = 3;

    // 数字键盘 布局信息
    private String[][] numberRows = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"ABC", "0", "none"}
    };
    // 固定数字键盘时候 key 值
    private String[] numberKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    // 随机数字键盘时候 key 值
    private String[] shuffledNumberKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    // 字母键盘 布局信息
    private String[][] letterRows = {
            {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
            {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
            {"none", "z", "x", "c", "v", "b", "n", "m", "none"},
            {"123", getResources().getString(R.string.space), "#+="}
    };
    // 符号键盘 布局信息
    private String[][] symbolRows = {
            {"!", "@", "#", "$", "%", "^", "&", "*", "(", ")"},
            {"'", "\"", "=", "_", ":", ";", "?", "~", "|", "·"},
            {"+", "-", "\\", "/", "[", "]", "{", "}", "none"},
            {"123", ",", ".", "<", ">", "€", "£", "¥", "ABC"}
    };

    // 键盘 popup 移动 偏移距离
    private int popupTransY;
    // 真实屏幕高度与可用屏幕高度之差
    private int hiddenOffsetY;
    // 数字键盘块宽高
    private int numberKeyWidth;
    private int numberKeyHeight;
    // 字母键盘块宽高
    private int letterKeyWidth;
    private int letterKeyHeight;
    // a、l、+ 键的额外宽度
    private int keyAOffset;
    // 键盘根布局
    private LinearLayout rootLayout;
    // 各类型键盘容器
    private LinearLayout numberLayout;
    private LinearLayout letterLayout;
    private LinearLayout symbolLayout;
    // 完成文本
    private TextView completeText;
    // 大小切换button
    private Button abcButton;
    private Drawable abcButtonBackground;
    private ImageButton capsButton;
    // 上下文
    private Context context;
    // 键盘 -> 显示隐藏 属性动画
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator fadeInAnimator;
    private AnimatorSet showAnimatorSet;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator fadeOutAnimator;
    private AnimatorSet hideAnimatorSet;
    // 画笔
    private Paint textPaint;
    // 键盘状态
    volatile boolean visible;
    volatile boolean busy;

    // 回调 以及 回调所需状态值
    private boolean letterLocked;
    private boolean capsLock;
    private boolean shuffled;
    KeyboardCallback callback;

    private static SecureKeyboard instance;
    private static Object lock = new Object();

    // 获取单例键盘
    static SecureKeyboard getInstance(Context context) {
        // Double-checked creation under lock means only the first Context passed in is ever used;
        // later calls return the same instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SecureKeyboard(context);
                }
            }
        }
        return instance;
    }

    private SecureKeyboard(Context context) {
        super(context);
        initFields(context);
        buildViews();
        createAnimators();
    }

    // 初始化字段属性
    private void initFields(Context context) {
        this.context = context;

        // Shows start from this offset, and hides slide back to it.
        popupTransY = this.context.getResources().getDimensionPixelSize(R.dimen.keyboard_popup_transY);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.white));
    }

    // 创建键盘 view
    private void buildViews() {
        // 填充布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (LinearLayout) inflater.inflate(R.layout.secure_keyboard, null);

        // 完成文本 点击隐藏键盘
        completeText = (TextView) rootLayout.findViewById(R.id.complete_text);
        completeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // 获取键盘
        numberLayout = (LinearLayout) rootLayout.findViewById(R.id.number_keyboard);
        letterLayout = (LinearLayout) rootLayout.findViewById(R.id.letter_keyboard);
        symbolLayout = (LinearLayout) rootLayout.findViewById(R.id.symbol_keyboard);

        // 默认显示数字键盘
        numberLayout.setVisibility(View.VISIBLE);
        letterLayout.setVisibility(View.GONE);
        symbolLayout.setVisibility(View.GONE);

        // ABC 大小切换
        abcButton = (Button) rootLayout.findViewById(R.id.btn_key_ABC);
        abcButtonBackground = abcButton.getBackground();
        // CapsLock 大小写
        capsButton = (ImageButton) rootLayout.findViewById(R.id.btn_key_capslock);

        // Sizes must be computed before fillKeys, because it reads the width and height fields set
        // here.
        computeSizes();

        fillKeys(numberLayout, typeNumber);
        fillKeys(letterLayout, typeLetter);
        fillKeys(symbolLayout, typeSymbol);

        // Focus lets dispatchKeyEvent receive the back key.
        setFocusable(true);
    }

    // 计算键盘宽高
    private void computeSizes() {
        // 屏幕尺寸
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int realScreenHeight = getRealScreenHeight();

        // 边界
        int keyboardPadding = res.getDimensionPixelSize(R.dimen.keyboard_container_padding_left);
        int numberButtonPadding = res.getDimensionPixelSize(R.dimen.number_button_container_padding);
        int letterButtonPaddingLeft = res.getDimensionPixelSize(R.dimen.letter_button_container_padding_left);
        int keyHeight = res.getDimensionPixelSize(R.dimen.keyboard_row_height);
        int letterButtonPaddingTop = res.getDimensionPixelSize(R.dimen.letter_button_container_padding_top);
        keyAOffset = res.getDimensionPixelSize(R.dimen.key_a_offset);

        // 键盘 number 高度宽度
        int distX = screenWidth - keyboardPadding * 2;
        // The available width is split into 3 number columns or 10 letter columns, minus padding
        // on both sides. For example, with a 1080 px screen and a 10 px side padding, distX is
        // 1060: a number key with 5 px padding is 353 - 10 = 343 px, and a letter key with 3 px
        // padding is 106 - 6 = 100 px.
        numberKeyWidth = (distX / 3) - numberButtonPadding * 2;
        numberKeyHeight = keyHeight - numberButtonPadding * 2;
        letterKeyWidth = (distX / 10) - letterButtonPaddingLeft * 2;
        letterKeyHeight = keyHeight - letterButtonPaddingTop * 2;

        // y 轴偏移
        hiddenOffsetY = realScreenHeight - screenHeight;
    }

    /*
        填充键盘按钮布局
     */
    private void fillKeys(ViewGroup numberLayout, int type) {
        // 初始化
        String[][] rows = null;
        int keyWidth = 0;
        int keyHeight = 0;

        switch (type) {
            case typeNumber: {
                rows = numberRows;
                keyWidth = numberKeyWidth;
                // The text baseline sits at 70% of key height with integer math, e.g. 100 becomes
                // 70.
                keyHeight = numberKeyHeight * 7 / 10;
            }
            break;
            case typeLetter: {
                rows = letterRows;
                keyWidth = letterKeyWidth;
                keyHeight = letterKeyHeight * 7 / 10;
            }
            break;
            case typeSymbol: {
                rows = symbolRows;
                keyWidth = letterKeyWidth;
                keyHeight = letterKeyHeight * 7 / 10;
            }
            break;
        }

        // key 设置
        for (int r = 0; r < rows.length; r++) {
            String[] cols = rows[r];
            View row = numberLayout.getChildAt(r);
            if (row == null || !(row instanceof ViewGroup)) {
                continue;
            }
            for (int c = 0; c < cols.length; c++) {
                String key = cols[c];
                View keyButton = ((ViewGroup) row).getChildAt(c);
                if (keyButton == null || !(keyButton instanceof ViewGroup)) {
                    continue;
                }
                //  keyButton -> keyView ; currently, keyButton has only one child
                View keyView = ((ViewGroup) keyButton).getChildAt(0);
                // 注册监听
                keyButton.setOnTouchListener(this);
                keyView.setOnClickListener(this);
                // long click only for del key
                int viewId = keyView.getId();
                if (viewId == R.id.btn_key_DEL || viewId == R.id.btn_key_DEL2 || viewId == R.id.btn_key_DEL3) {
                    keyView.setOnLongClickListener(this);
                }

                // 空 -> 不设置
                if (key == null || key.equals("none")) {
                    continue;
                }
                if (keyView != null && keyView instanceof KeyView) {
                    KeyView myKey = (KeyView) keyView;
                    myKey.setKeyValue(key);
                    // Keys a, l and + are widened by keyAOffset; every other key uses the plain
                    // column width.
                    if (key.equals("a") || key.equals("l") || key.equals("+")) {
                        myKey.setWidth(keyWidth + keyAOffset);
                    } else {
                        myKey.setWidth(keyWidth);
                    }
                    myKey.setBaseline(keyHeight);
                    myKey.setKeyboardType(type);
                }
            }
        }
        invalidate();
    }

    // 创建动画
    private void createAnimators() {
        // With only an end value given, the slide starts from the current translationY, which show
        // sets to popupTransY just before it starts.
        slideInAnimator = ObjectAnimator.ofFloat(rootLayout, "translationY", -hiddenOffsetY);
        fadeInAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f);
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A hardware layer is used only while the animation runs and is dropped at its
                // end.
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setLayerType(LAYER_TYPE_NONE, null);
            }
        });
        showAnimatorSet.playTogether(slideInAnimator, fadeInAnimator);

        slideOutAnimator = ObjectAnimator.ofFloat(rootLayout, "translationY", popupTransY);
        fadeOutAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", 1f, 0f);
        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setDuration(250);
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setLayerType(LAYER_TYPE_NONE, null);
                // Detachment waits until the fade-out has finished, so the view is not removed
                // while it is still animating.
                onHideFinished();
            }
        });
        hideAnimatorSet.playTogether(slideOutAnimator, fadeOutAnimator);
    }

    /*
        可见 -> 显示键盘
     */
    void show(View keyboardView) {
        // 1.已显示  2. 出现动画执行中 3. 键盘 view 不存在
        if (visible || showAnimatorSet.isStarted() || keyboardView == null || !(keyboardView instanceof ViewGroup)) {
            return;
        }

        // Cancelling a running hide fires its end listener, which detaches the root, before
        // attachTo adds it again. Reversing this order would detach the freshly shown keyboard.
        hideAnimatorSet.cancel();
        attachTo(keyboardView);
        rootLayout.setTranslationY(popupTransY);
        showAnimatorSet.start();

        visible = true;
    }

    // 挂载键盘 view 到布局
    private void attachTo(View keyboardView) {
        if (keyboardView == null || !(keyboardView instanceof ViewGroup)) {
            return;
        }
        // remove to avoid adding twice
        detachFromParent(rootLayout);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        rootLayout.setLayoutParams(params);

        ViewGroup parent = (ViewGroup) keyboardView;
        parent.addView(rootLayout);
    }

    /*
        隐藏键盘
     */
    void hide() {
        // 1.不可见  2. 消失动画执行中
        if (!visible || hideAnimatorSet.isStarted()) {
            return;
        }
        hideAnimatorSet.start();

        // visible turns false at once, so isShowing reports hidden during the fade-out;
        // onHideFinished sets it again at the end.
        visible = false;
    }

    /*
        hideAnimation -> 隐藏键盘
     */
    void onHideFinished() {
        visible = false;
        // remove keyboard as well
        detachFromParent(rootLayout);
    }

    // parent = keyboard.parent
    private void detachFromParent(View keyboard) {
        if (keyboard == null) {
            return;
        }

        try {
            ViewParent parent = keyboard.getParent();
            if (parent == null || !(parent instanceof ViewGroup)) {
                return;
            }

            // parent -> del child
            ((ViewGroup) parent).removeView(keyboard);
            // detach view form parent -> 更新 parent DisplayList
            Method detachViewFromParent = ViewGroup.class.getMethod("detachViewFromParent", ViewGroup.class);
            detachViewFromParent.setAccessible(true);
            detachViewFromParent.invoke(parent, rootLayout);
        } catch (Exception e) {

        }
    }

    // 动画是否执行中
    public boolean isAnimating() {
        // Unlike the guards in show and hide, this uses isRunning, which is false during a start
        // delay.
        return showAnimatorSet.isRunning() || hideAnimatorSet.isRunning();
    }

    // 是否可见
    public boolean isShowing() {
        return visible;
    }

    // 切换键盘类型
    private void switchLayout(int type) {
        switch (type) {
            case typeNumber: {
                symbolLayout.setVisibility(View.GONE);
                letterLayout.setVisibility(View.GONE);
                numberLayout.setVisibility(View.VISIBLE);
            }
            break;
            case typeLetter: {
                symbolLayout.setVisibility(View.GONE);
                numberLayout.setVisibility(View.GONE);
                letterLayout.setVisibility(View.VISIBLE);
            }
            break;
            case typeSymbol: {
                letterLayout.setVisibility(View.GONE);
                numberLayout.setVisibility(View.GONE);
                symbolLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    // 字母键盘 大小写切换 -> realLetter = script ? toUpperCase : toLowerCase
    private void updateLetterKeys(ViewGroup letterLayout, boolean script) {
        // 1.更新大小写按钮状态
        capsButton.setSelected(capsLock);
        // 2.字符矩阵
        String[][] rows = letterRows;
        int keyWidth = letterKeyWidth;
        int keyHeight = letterKeyHeight;

        // key 设置
        for (int r = 0; r < rows.length; r++) {
            String[] cols = rows[r];
            View row = letterLayout.getChildAt(r);
            if (row == null || !(row instanceof ViewGroup)) {
                continue;
            }
            for (int c = 0; c < cols.length; c++) {
                String key = cols[c];
                // 空 -> 跳过
                if (key != null && key.equals("none")) {
                    continue;
                }
                // 大写 -> true capital key ; 小写 -> lowercase key
                key = script ? key.toUpperCase() : key.toLowerCase();

                View keyButton = ((ViewGroup) row).getChildAt(c);
                if (keyButton == null || !(keyButton instanceof ViewGroup)) {
                    continue;
                }
                //  keyButton -> keyView ; currently, keyButton has only one child
                View keyView = ((ViewGroup) keyButton).getChildAt(0);
                if (keyView != null && keyView instanceof KeyView) {
                    KeyView myKey = (KeyView) keyView;
                    myKey.setKeyValue(key);
                    // This check ignores case, so A and L stay widened under caps; + is not
                    // checked because it lives on the symbol layout.
                    if (key.equalsIgnoreCase("a") || key.equalsIgnoreCase("l")) {
                        myKey.setWidth(keyWidth + keyAOffset);
                    } else {
                        myKey.setWidth(keyWidth);
                    }
                    // The baseline matches fillKeys: 70% of the full letter key height.
                    myKey.setBaseline(keyHeight* 7 / 10);
                    myKey.setKeyboardType(typeLetter);
                }
            }
        }
        invalidate();
    }

    /*
        键盘回调 -> 每次回调之前判断是否为空
    */
    interface KeyboardCallback {

        /*
            普通按键输入
         */
        void onKeyInput(String key);

        /*
            删除按键
         */
        void onDelete();

        // 长按 Del删除
        void onLongDelete();
    }

    /*
        返回键 -> 隐藏键盘
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (visible) {
                hide();
                // Back is consumed only while the keyboard is visible; otherwise it passes on as
                // usual.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /*
        键盘透明部分消费了事件 -> 否则事件会传递到键盘下层布局触发点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Always returning true stops touches on empty parts of the keyboard from reaching views
        // underneath.
        return true;
    }

    /*
        监听所有按键触摸事件 -> 按下事件响应设置 pressed 状态
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only key cells are expected here, namely FrameLayouts whose first child is a KeyView.
        if (view == null || !(view instanceof FrameLayout)) {
            return false;
        }

        View keyView = ((FrameLayout) view).getChildAt(0);
        if (keyView == null || !(keyView instanceof KeyView)) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                keyView.setPressed(true);
                // The click fires on ACTION_DOWN, so a key types on press, not on release.
                keyView.callOnClick();
            }
            return true;
            case MotionEvent.ACTION_UP: {
                keyView.setPressed(false);
            }
            return true;
            case MotionEvent.ACTION_CANCEL: {
                // do nothing
            }
            break;
        }

        return false;
    }

    /*
        键盘全部的按键点击事件统一在此处进行分发回调
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_key_ABC || id == R.id.btn_key_ABC_2) {
            // ABC
            if (letterLocked) {
                // While letters are locked, the ABC key is inert and the number layout stays in
                // place.
                return;
            }
            switchLayout(typeLetter);
        } else if (id == R.id.btn_key_123 || id == R.id.btn_key_123_2) {
            // 123
            switchLayout(typeNumber);
        } else if (id == R.id.btn_key_Symbol) {
            // Symbol
            switchLayout(typeSymbol);
        } else if (id == R.id.btn_key_capslock) {
            // CapsLock 大小切换
            capsLock = !capsLock;
            // Caps state flips before the redraw, so updateLetterKeys also sets the caps button's
            // selected state from the new value.
            updateLetterKeys(letterLayout, capsLock);
        } else if (id == R.id.btn_key_DEL || id == R.id.btn_key_DEL2 || id == R.id.btn_key_DEL3) {
            // del
            if (callback != null) {
                callback.onDelete();
            }
        } else if (id == R.id.btn_key_space) {
            if (callback != null) {
                callback.onKeyInput(" ");
            }
        } else {
            // keyNormal
            if (callback != null) {
                // Ordinary keys pass their view tag as the typed text.
                callback.onKeyInput((String) v.getTag());
            }
        }
    }

    /*
        删除键 长按
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_key_DEL || id == R.id.btn_key_DEL2 || id == R.id.btn_key_DEL3) {
            // Unlike onClick, this does not check callback for null, so a callback should be set
            // before the delete key can be long-pressed.
            callback.onLongDelete();
            return true;
        }

        return false;
    }

    // 锁定字母键
    protected void setLetterLocked(boolean locked) {
        letterLocked = locked;
        if (letterLocked) {
            // Locking blanks the ABC key and swaps in a plain background. If another layout is
            // showing, the keyboard falls back to numbers.
            abcButton.setText("");
            abcButton.setBackground(getResources().getDrawable(R.drawable.key_bg_normal, null));
            if(numberLayout.getVisibility() != View.VISIBLE){
                switchLayout(typeNumber);
            }
        } else {
            abcButton.setText("ABC");
            abcButton.setBackground(abcButtonBackground);
        }
        invalidate();
    }

    // 设置随机数字键盘
    protected void setShuffled(boolean shuffled) {
        // The method returns early when the mode is unchanged, so a shuffle only happens on a
        // switch into shuffled mode.
        if (this.shuffled == shuffled) {
            return;
        }
        this.shuffled = shuffled;

        // 1.char[]  2.number_size
        String[] nums = numberKeys;
        int keyWidth = numberKeyWidth;
        int keyHeight = numberKeyHeight;

        if (this.shuffled) {
            // A new shuffle is skipped while the keyboard is visible, so the keys are not
            // reordered under the user's finger.
            if (!visible) {
                Collections.shuffle(Arrays.asList(shuffledNumberKeys));
            }
            nums = shuffledNumberKeys;
        }

        // 数字部分
        for (int r = 0; r < numberLayout.getChildCount() - 1; r++) {
            View childRow = numberLayout.getChildAt(r);
            if (childRow == null || !(childRow instanceof ViewGroup)) {
                continue;
            }
            int c_count = ((ViewGroup) childRow).getChildCount();
            for (int c = 0; c < c_count; c++) {
                View childCell = ((ViewGroup) childRow).getChildAt(c);
                if (childCell == null || !(childCell instanceof ViewGroup)) {
                    continue;
                }
                //  keyButton -> keyView ; currently, keyButton has only one child
                View keyView = ((ViewGroup) childCell).getChildAt(0);

                if (keyView != null && keyView instanceof KeyView) {
                    // The index counts left to right and then down: with 3 cells per row, row 1
                    // cell 2 takes index 5, which is "6" in the fixed order.
                    String key = nums[r * c_count + c];
                    KeyView myKey = (KeyView) keyView;
                    myKey.setKeyValue(key);
                    myKey.setWidth(keyWidth);
                    myKey.setBaseline(keyHeight * 7 / 10);
                    myKey.setKeyboardType(typeNumber);
                }
            }
        }

        // 0,ABC,DEL
        // row
        View childRow = numberLayout.getChildAt(numberLayout.getChildCount() - 1);
        if (childRow != null && childRow instanceof ViewGroup) {
            // cell_zero
            View childCell = ((ViewGroup) childRow).getChildAt(1);
            if (childCell != null && childCell instanceof ViewGroup) {
                //  keyButton -> keyView ; currently, keyButton has only one child
                View keyView = ((ViewGroup) childCell).getChildAt(0);

                if (keyView != null && keyView instanceof KeyView) {
                    // The middle cell of the last row always takes the last array entry: "0" in
                    // fixed order, or whatever digit the shuffle put there.
                    String key = nums[nums.length - 1];
                    KeyView myKey = (KeyView) keyView;
                    myKey.setKeyValue(key);
                    myKey.setWidth(keyWidth);
                    myKey.setBaseline(keyHeight * 7 / 10);
                    myKey.setKeyboardType(typeNumber);
                }
            }
        }

        invalidate();
    }

    // 设置键盘回调
    void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    // 真实屏幕高度
    private int getRealScreenHeight() {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Class<?> c = Class.forName("android.view.Display");

            DisplayMetrics metrics = new DisplayMetrics();
            Method method;
            // getRealMetrics is used only for the one device model that isNexus6 matches; other
            // models use getMetrics.
            if (isNexus6()) {
                method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            } else {
                method = c.getMethod("getMetrics", DisplayMetrics.class);
            }
            method.invoke(display, metrics);

            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            // On any reflection failure, the resource metrics height is returned.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    private boolean isNexus6() {
        if (Build.MODEL.equals("Nexus 6")) {
            return true;
        }
        return false;
    }
}
