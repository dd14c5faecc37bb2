/*
 * Shows KeyValResponse options as check boxes and reports each toggle by the user to the owner's
 * Handler. Every message carries the constructor's type in arg1, so one handler can serve more
 * than one list. Options whose id is in savedIds are shown checked and cannot be changed. Other
 * ticks are remembered by id in checkedIds, so a recycled row redraws with the right state.
 */
package com.jd.mrd.jdhelp.site.myshop.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.KeyValResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 培训内容 / 参与角色的多选格子。
 * 勾选或取消时向 handler 发消息：what 为 100（选中）或 101（取消），arg1 为 type，obj 为下标（Integer）。
 * savedIds 中的编号（已提交过的选择）显示为选中。
 */
public class PersonnelTrainingcontentAdapter extends BaseAdapter {

	public static final int MSG_SELECT = 100;
	public static final int MSG_UNSELECT = 101;

	private LayoutInflater inflater;
	private List<KeyValResponse> items;
	private Handler handler;
	/**
	 * Copied into arg1 of every message this adapter sends.
	 */
	private int type;
	private List<String> savedIds;
	/**
	 * 本次勾选的编号，格子复用时据此恢复勾选状态
	 */
	private Set<String> checkedIds = new HashSet<String>();

	public PersonnelTrainingcontentAdapter(Context context, List<KeyValResponse> items, Handler handler, int type,
			List<String> savedIds) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.handler = handler;
		this.type = type;
		this.savedIds = savedIds;
	}

	@Override
	public int getCount() {
		// items must not be null; unlike the list adapters, there is no null check here.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckBox checkBox;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_personnel_training_content, parent, false);
			checkBox = (CheckBox) convertView.findViewById(R.id.cb_training_item);
			convertView.setTag(checkBox);
		} else {
			checkBox = (CheckBox) convertView.getTag();
		}
		KeyValResponse item = items.get(position);
		// 先去掉监听再设置状态，避免复用的格子误发消息
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setText(item.getName());
		final String id = item.getId();
		// A null savedIds means nothing was saved, so every option can be toggled.
		boolean saved = savedIds != null && savedIds.contains(id);
		// 已提交过的选择总会随提交带上，不能取消
		checkBox.setEnabled(!saved);
		// A saved id is always shown checked; any other id is checked only if it was ticked on
		// this screen.
		checkBox.setChecked(saved || checkedIds.contains(id));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Tracked by id, not position, so the state stays attached to the option when
					// rows are recycled.
					checkedIds.add(id);
				} else {
					checkedIds.remove(id);
				}
				Message msg = handler.obtainMessage();
				msg.what = isChecked ? MSG_SELECT : MSG_UNSELECT;
				msg.arg1 = type;
				// The message carries the position, not the id, so the receiver must index its own
				// copy of the same list.
				msg.obj = Integer.valueOf(position);
				// sendMessage queues the message, so the handler runs it later on its own looper
				// and not inside this callback.
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
