/*
 * An EditText whose right-hand compound drawable comes from an IconLoader: by default a delete
 * icon while focused with text, or a tip icon while focused and empty if tipable is set. Focus
 * changes and text edits both refresh that drawable, and onTouchEvent hit-tests ACTION_UP against
 * it to call onIconClick. The internal focus listener is registered once on the superclass, and
 * setOnFocusChangeListener only appends to the list it forwards to. An Observer hears of every
 * edit, and a ScrollProcessor runs on focus gain and on taps outside the icon.
 */
package com.quanotor.payment.generalflow.widget.edit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.widget.FormInput;
import com.quanotor.payment.generalflow.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class CPEdit extends EditText implements FormInput {
	public interface DetachListener {
		void onDetach();
	}

	/**
	 * 自定义小图标
	 */
	public interface IconLoader {
		/**
		 * 获取小图标
		 */
		Drawable getIcon();

		/**
		 * 点击小图标时调用
		 */
		void onIconClick();
	}

	/**
	 * 获得焦点或点击输入框时触发
	 */
	public interface ScrollProcessor {
		/**
		 * 执行滚动
		 */
		void process();
	}

	public interface EditFocusListener {
		public void onFocusChanged(View view,boolean hasFocus);
	}
	/**
	 * Single listener called last in focusChangeListener, after the list listeners, the scroll
	 * processor and the icon refresh.
	 */
	private EditFocusListener editFocusListener;

	protected String buryName = "";
	/**
	 * Only ever given (null, null) from afterTextChanged, so it learns that the text changed but
	 * not what it became.
	 */
	private Observer observer = null;

	private DetachListener detachListener = null;

	private Drawable delIcon = null;

	private Drawable tipIcon = null;
	/**
	 * Shown in a TipDialog when the tip icon is tapped; while null, tapping the tip icon only
	 * refreshes the drawable.
	 */
	private TipContent tipContent = null;

	private boolean tipable = false;
	/**
	 * Filled by addFocusChangeListener and setOnFocusChangeListener, and called in insertion
	 * order, duplicates included, on every focus change.
	 */
	private List<OnFocusChangeListener> focusListeners = new ArrayList<OnFocusChangeListener>();
	private ScrollProcessor scrollProcessor = null;
	private IconLoader rightIconLoader = null;

	/**
	 * Order per change: list listeners, then the scroll processor on gain only, then the right
	 * icon refresh, then editFocusListener. On focus loss the default loader returns null, so the
	 * icon disappears.
	 */
	private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View paramView, boolean hasFocus) {
			if (CPEdit.this.focusListeners != null) {
				for (OnFocusChangeListener listener : CPEdit.this.focusListeners) {
					listener.onFocusChange(paramView, hasFocus);
				}
			}
			if (hasFocus) {
				if (CPEdit.this.scrollProcessor != null) {
					CPEdit.this.scrollProcessor.process();
				}
			}
			setCompoundDrawablesWithIntrinsicBounds(null, null, rightIconLoader.getIcon(), null);
			if (editFocusListener != null) {
				editFocusListener.onFocusChanged(paramView, hasFocus);
			}
		}
	};
	/**
	 * After each edit the Observer is told and the icon is re-evaluated, so the delete icon
	 * appears with the first typed character and disappears when the text is emptied.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable paramEditable) {
			if (CPEdit.this.observer != null) {
				CPEdit.this.observer.update(null, null);
			}
			CPEdit.this.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIconLoader.getIcon(), null);
		}

		@Override
		public void beforeTextChanged(CharSequence paramCharSequence,
				int paramInt1, int paramInt2, int paramInt3) {
		}

		@Override
		public void onTextChanged(CharSequence paramCharSequence,
				int paramInt1, int paramInt2, int paramInt3) {
		}
	};

	public CPEdit(Context context) {
		super(context);
		initListeners();
	}

	public CPEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public CPEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}

	/**
	 * Field initializers run right after super and before the rest of any constructor body, so
	 * this loader already exists when initListeners installs it, even though it is declared after
	 * the constructors.
	 */
	private IconLoader defaultIconLoader = new IconLoader() {
		@Override
		public Drawable getIcon() {
			// Rules in order: disabled or unfocused gives no icon; focused with text gives the
			// delete icon; focused and empty gives the tip icon only when tipable is set.
			if(!isEnabled()){
                return null;
            }
            if (!isFocused()) {
                return null;

            } else {
                if (!TextUtils.isEmpty(getText().toString())) {
                    // Both drawables are loaded on first need and then kept, so later calls return
                    // the same instance; onIconClick relies on this when it compares icons by
                    // identity.
                    if(delIcon == null){
                        Resources res = getResources();
                        delIcon = res.getDrawable(R.drawable.jdpay_common_ic_del_normal);
                    }
                    return delIcon;
                } else {
                	if(tipable) {
                		if (tipIcon == null) {
                			Resources res = getResources();
                			tipIcon = res.getDrawable(R.drawable.jdpay_tip_info_icon);
                		}
                		return tipIcon;
                	} else {
                		return null;
                	}
                }

            }
		}

		@Override
		public void onIconClick() {
			 // getIcon reflects the state before the tap, so a tap on the delete icon empties the
			 // text; the final refresh then shows the tip icon or nothing for the now-empty field.
			 if (getIcon() == delIcon ) {
                 CPEdit.this.setText("");
             } else if (tipContent != null) {
            	 if (getIcon() == tipIcon) {
            		 TipDialog tip = new TipDialog(getContext(), tipContent);
            		 TextUtils.isEmpty(buryName);
            		 tip.show();
            	 }
             }
			setCompoundDrawablesWithIntrinsicBounds(null, null, getIcon(), null);
		}
	};

	private void initListeners() {
		// super is used because this class's own setOnFocusChangeListener only appends to
		// focusListeners.
		super.setOnFocusChangeListener(focusChangeListener);
		addTextChangedListener(textWatcher);
		// Also paints the initial icon, which with the default loader is none while the view is
		// unfocused.
		setRightIconLoader(defaultIconLoader);
	}

	private void notifyScrollProcessor() {
		if (this.scrollProcessor != null) {
			this.scrollProcessor.process();
		}
	}

    public void addFocusChangeListener(android.view.View.OnFocusChangeListener paramOnFocusChangeListener)
    {
        if(this.focusListeners != null){
            this.focusListeners.add(paramOnFocusChangeListener);
        }
    }

    @Override
    public void setObserver(Observer paramObserver)
    {
        this.observer = paramObserver;
    }

    @Override
    public boolean hasText() {
        return !TextUtils.isEmpty(getText());
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(getText());
    }

	public IconLoader getRightIconLoader() {
		return rightIconLoader;
	}

	@Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if(this.detachListener != null){
            this.detachListener.onDetach();
        }

		// Runs after the detach listener and hides the soft keyboard for this window token, so it
		// does not stay open once the field leaves the window.
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            boolean touchable = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:

        			// On release, the icon the loader currently returns is hit-tested; when there
        			// is no icon, every tap counts as a tap on the field.
        			Drawable drawable=this.rightIconLoader.getIcon()	;
        			if (drawable != null) {
        				int x = (int) event.getX();
						int y = (int) event.getY();
						// Example: a 300 px wide view with a 40 px icon and 20 px right padding
						// accepts x from 300 - 40 - 20 - 10 = 230 up to 300. Vertically it accepts
						// paddingBottom - 10 up to height - paddingTop + 10.
						int bounds = getPaddingRight();
						// -10 widens the touch area around the icon
						if (x >= (getRight() - getLeft() - drawable.getBounds().width() - bounds - 10)
								&& x <= (getRight() - getLeft())
								&& y >= (getPaddingBottom() - 10)
								&& y <= ( getHeight() - getPaddingTop() + 10)) {
							
							touchable = true;
							this.rightIconLoader.onIconClick();
							// The event is turned into ACTION_CANCEL before super.onTouchEvent
							// sees it, so the icon tap is not also handled as a normal press on
							// the text.
							event.setAction(MotionEvent.ACTION_CANCEL);
						}
                    }

                    // Only taps outside the icon ask the scroll processor to bring this field into
                    // view.
                    if (!touchable) {
                        this.notifyScrollProcessor();
                    }
                    break;

                default:
                    break;
            }

            return super.onTouchEvent(event);

        } else {
            return super.onTouchEvent(event);
        }

    }

    public void setBuryName(String paramString)
    {
        this.buryName = paramString;
    }

	/**
	 * 设置从窗口移除时的监听
	 * 
	 * @param listener
	 */
	public void setDetacheListener(DetachListener listener) {
		this.detachListener = listener;
	}

	public void setEditFocusChangeListener(EditFocusListener listener){
		this.editFocusListener = listener;
	}

	/**
	 * 设置是否可以用，用得话，如果有小图标，会显示，否则图标不会出现
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// On enable the icon is restored only when there is text and the loader supplies one; with
		// empty text the existing drawable is left as it is. On disable all compound drawables are
		// cleared.
		super.setEnabled(enabled);
		if (enabled) {
			Drawable rightIcon = rightIconLoader.getIcon();
			if (!TextUtils.isEmpty(getText()) && rightIcon != null) {
				setCompoundDrawablesWithIntrinsicBounds(null, null,
						rightIcon, null);
			}
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

    /**
     * 设置编辑框焦点改变监听
     */
    @Override
    public void setOnFocusChangeListener(android.view.View.OnFocusChangeListener paramOnFocusChangeListener)
    {
        // Appends instead of replacing, which keeps the internal focusChangeListener registered.
        addFocusChangeListener(paramOnFocusChangeListener);
    }

	/**
	 * 设置滚动处理器
	 * 
	 * @param processor
	 */
	public void setParentScrollProcessor(ScrollProcessor processor) {
		this.scrollProcessor = processor;
	}

	/**
	 * 设置右方图标
	 */
	public void setRightDelIcon() {
		// Set directly, bypassing the loader, so the next focus change or text edit replaces it
		// with whatever the loader returns; the same holds for the other two setters below.
		setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
				.getDrawable(R.drawable.jdpay_common_ic_del_normal), null);
	}

	/**
	 * 设置右侧图标加载器
	 * 
	 * @param loader
	 */
	public void setRightIconLoader(IconLoader loader) {
		// A null loader falls back to the default one, and the drawable is refreshed at once with
		// the new loader's icon.
		rightIconLoader = loader == null ? defaultIconLoader : loader;
		setCompoundDrawablesWithIntrinsicBounds(null, null,
				rightIconLoader.getIcon(), null);
	}

	/**
	 * 设置右侧无图标
	 */
	public void setRightNullIcon() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	/**
	 * 设置右侧提示图标
	 */
	public void setRightTipIcon() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
				.getDrawable(R.drawable.jdpay_tip_info_icon), null);
	}

	/**
	 * 设置光标在文字最后
	 */
	public void setSelectionEnd() {
		// The selection moves 40 ms later through the view's message queue, using the text length
		// at that moment rather than at the time of the call.
		this.postDelayed(new Runnable() {

			@Override
			public void run() {
				CPEdit.this.setSelection(CPEdit.this.getText().length());
			}
		}, 40);
	}

	public void setTipContent(TipContent content) {
		tipContent = content;
	}

	/**
	 * 设置右侧小图标可提示
	 * 
	 * @param tip
	 */
	public void setTipable(boolean tip) {
		// Read only by the default loader, and only when the field is focused and empty.
		tipable = tip;
	}
}
