/*
 * Compound view that inflates jdpay_circle_activity, which holds a CircleView and a hint TextView,
 * and drives both together. setStart begins the loading arc with the loading text, the setPayOK
 * variants and setPaySuccess switch the circle to its success animation, and setStop clears both.
 * When the tick finishes, the CircleView's listener forwards onCircleFinish(true) to whatever
 * listener was set through setCircleFinishListenner, if any.
 */
package com.talrinor.payment.quanotor.util.payloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleListener;

public class JDPayLoadingView extends LinearLayout {
    private TextView hintView;
    private CircleView circleView;
    private CircleFinishListener finishListener;
    private Context context;
    private final View rootView;

    public JDPayLoadingView(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // lookups through rootView or this find the same views.
        rootView = LayoutInflater.from(context).inflate(R.layout.jdpay_circle_activity, this);
        view();
    }

    public JDPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.jdpay_circle_activity, this);
        view();
    }

    private void view() {
        hintView = (TextView) rootView.findViewById(R.id.tv_show);
        circleView = (CircleView)findViewById(R.id.img_show);

        // The CircleView always gets a listener here, so the outer finishListener can be set later
        // or not at all.
        circleView.setCircleListner(new CircleListener() {

            @Override
            public void onTickFinished() {
                if (finishListener != null) {
                    finishListener.onCircleFinish(true);
                }
            }

        });
    }

     public void setCircleFinishListenner(CircleFinishListener finishListener) {
        this.finishListener = finishListener;
    }

     public void setHintText(String string){
        hintView.setText(string);
    }

    public void setPayOK() {
        circleView.showSuccess();
        hintView.setText(R.string.pay_ok);
    }

    public void setPayOK(String s) {
        circleView.showSuccess();
        hintView.setText(s);
    }

    /**
     * Unlike setPayOK, this leaves the hint text unchanged.
     */
    public void setPaySuccess() {
        circleView.showSuccess();
    }

    public void setStart() {
        circleView.startLoading();
        hintView.setText(R.string.pay_loading);
    }

    public void setStop() {
        circleView.stop();
        // Stopping also clears the hint, so the whole view goes blank.
        hintView.setText("");
   }
}
