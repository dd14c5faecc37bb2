/*
 * Shows one editable row per CgPkgSkuListBean and keeps each bean's entered actual quantity in
 * step with its input field. Each recycled row keeps one text watcher, and getView rebinds it to
 * the current bean. On each edit the watcher stores the parsed value, caps it at the expected
 * quantity and reports the signed change to an optional NumChangeListener.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CgPkgSkuListBean;

import java.util.List;

/**
 * @ClassName: PickUpInfoListAdapter
 */
public class PickUpInfoListAdapter extends LDBaseAdapter<CgPkgSkuListBean> {

	/**
	 * May be null; every callback site checks it first.
	 */
	private NumChangeListener numChangeListener;

	public PickUpInfoListAdapter(List<CgPkgSkuListBean> items,
			BaseActivity activity, NumChangeListener numChangeListener) {
		super(items, activity);
		this.numChangeListener = numChangeListener;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHold hold;

		if (arg1 == null) {
			hold = new ViewHold();
			arg1 = inflater
					.inflate(R.layout.largedelivery_pick_order_item, null);
			hold.orderNoView = ((TextView) arg1.findViewById(R.id.tv_pick_order_no));
			hold.nameView = ((TextView) arg1.findViewById(R.id.tv_pick_name));
			hold.numView = ((TextView) arg1.findViewById(R.id.tv_pick_num));
			hold.realNumView = ((EditText) arg1.findViewById(R.id.et_pick_real_num));
			EditeWatcher edictWatcher = new EditeWatcher();
			// The watcher is kept as the field's tag so a recycled row rebinds it instead of
			// adding a second listener.
			hold.realNumView.setTag(edictWatcher);
			hold.realNumView.addTextChangedListener(edictWatcher);
			arg1.setTag(hold);
		} else {
			hold = (ViewHold) arg1.getTag();
		}

		CgPkgSkuListBean itemBean = (CgPkgSkuListBean) items.get(arg0);

		// This must run before the setText calls below, because setText fires onTextChanged and
		// would otherwise write this row's text into the previous bean. Showing the bean's own
		// value reports nothing: a stored 3 shown as "3" gives old 3 and new 3.
		EditeWatcher edictWatcher = (EditeWatcher) hold.realNumView.getTag();
		if (edictWatcher != null) {
			edictWatcher.bind(itemBean, hold.realNumView);
		}

		hold.orderNoView.setText(itemBean.getCgPkgSku());
		hold.nameView.setText(itemBean.getCgPkgSkuName());
		// Concatenating an empty string passes text, because an int given to setText is read as a
		// resource id.
		hold.numView.setText(itemBean.getCgPkgSkuQuantity() + "");
		if (itemBean.getCgpkRealQuantity() != null) {
			hold.realNumView.setText(itemBean.getCgpkRealQuantity() + "");
		} else {
			hold.realNumView.setText("");
		}

		return arg1;
	}

	class ViewHold {
		TextView orderNoView;
		TextView nameView;
		TextView numView;
		EditText realNumView;
	}

	class EditeWatcher implements TextWatcher {

		private CgPkgSkuListBean bean;
		private EditText editText;
		private int quantity;

		public void bind(CgPkgSkuListBean item, EditText editText) {
			this.quantity = item.getCgPkgSkuQuantity();
			this.bean = item;
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			int oldNum = 0;
			if (null != bean.getCgpkRealQuantity()) {
				oldNum = bean.getCgpkRealQuantity();
			}

			int newNum = 0;
			if (!TextUtils.isEmpty(s)) {
				newNum = Integer.parseInt(s.toString());
				bean.setCgpkRealQuantity(newNum);
			} else {
				// An emptied field clears the stored value and counts as 0 for the change computed
				// below.
				bean.setCgpkRealQuantity(null);
			}

			// An unchanged value reports nothing, which also ends the re-entry caused by the
			// setText after clamping.
			if (newNum == oldNum) {
				return;
			}

			// clamp the entered value to the expected quantity
			if (newNum > quantity) {
				// Example: with expected 5 and stored 2, typing "8" stores 5 and calls
				// onMaxReached(5) and onNumChanged(3). The field then shows "5", which re-enters
				// with old 5 and new 5 and stops.
				bean.setCgpkRealQuantity(quantity);
				if (null != PickUpInfoListAdapter.this.numChangeListener) {
					PickUpInfoListAdapter.this.numChangeListener.onMaxReached(quantity);
					PickUpInfoListAdapter.this.numChangeListener
							.onNumChanged(quantity - oldNum);
				}
				editText.setText(quantity + "");
				return;
			}

			// This can be negative: clearing a stored 4 reports -4.
			int changed = newNum - oldNum;
			if (null != PickUpInfoListAdapter.this.numChangeListener) {
				PickUpInfoListAdapter.this.numChangeListener.onNumChanged(changed);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}
	}

	public interface NumChangeListener {
		/**
		 * Callback when num changed.
		 */
		void onNumChanged(int changed);

		/**
		 * Callback when num reaches the maximum.
		 */
		void onMaxReached(int value);
	}

}
