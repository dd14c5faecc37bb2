/*
 * Dialog that lists airport pairs and reports the one tapped. The pairs live in one final list
 * that the ArrayAdapter wraps directly, so setAirPortList refills that same list and refreshes the
 * adapter when it exists. A list set before the dialog is first shown is kept and displayed once
 * onCreate builds the adapter.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirPortDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班有多个始发-到达机场时的选择框：每行显示 "始发机场-到达机场"，点选后通知监听并关闭
 */
public class AirplaneDialog extends Dialog {

    private final List<AirPortDto> airPortList = new ArrayList<>();

    private OnReturnItemBeanListener listener;

    private ArrayAdapter<AirPortDto> adapter;

    public AirplaneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.airlineexpress_dialog_airplane);
        ListView listView = (ListView) findViewById(R.id.lv_airport);
        // ArrayAdapter would show each item's toString, so getView replaces the text with the two
        // names: begin A and end B give "A-B".
        adapter = new ArrayAdapter<AirPortDto>(getContext(), R.layout.airlineexpress_choose_item, R.id.tv_choose_item, airPortList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                AirPortDto airPort = getItem(position);
                ((TextView) view.findViewById(R.id.tv_choose_item)).setText(
                        airPort.getBeginNodeName() + "-" + airPort.getEndNodeName());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called before dismiss, and the dialog closes even when no
                // listener is set.
                if (listener != null) {
                    listener.onAirPortSelected(airPortList.get(position));
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_airport_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 当前可选的机场对，未设置时为空列表
     */
    public List<AirPortDto> getAirPortList() {
        // Returns the live list, and changing it directly skips notifyDataSetChanged, so use
        // setAirPortList to refresh the rows.
        return airPortList;
    }

    /**
     * 替换可选的机场对，null 视为空
     */
    public void setAirPortList(List<AirPortDto> list) {
        airPortList.clear();
        if (list != null) {
            airPortList.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnReturnItemBeanListener(OnReturnItemBeanListener listener) {
        this.listener = listener;
    }

    /**
     * An implementation must override at least one of the two methods, since each default forwards
     * to the other and overriding neither recurses until the stack overflows.
     */
    public interface OnReturnItemBeanListener {
        default void onAirPortSelected(AirPortDto airPort) {
            onReturnAirPort(airPort);
        }

        default void onReturnAirPort(AirPortDto airPort) {
            onAirPortSelected(airPort);
        }
    }
}
