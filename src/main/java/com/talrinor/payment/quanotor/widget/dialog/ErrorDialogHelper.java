/*
 * Turns a ControlInfo into user feedback: a toast when it has no entries, otherwise a
 * ConfirmDialog or MultiButtonDialog with one button per entry. Each button opens the entry's link
 * in the CounterActivity when isUrl is set. Otherwise the entry goes to the registered listener,
 * or, without one, to handleLink. The listener also hears when a dialog is built and when it is
 * dismissed. setListener belongs before showControlInfo, since onShown is checked while building.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.util.List;

public class ErrorDialogHelper {
    private Activity activity = null;
    private ErrorDialogListener listener = null;

    /**
     * A null activity leaves the field null; openUrl then does nothing.
     */
    public ErrorDialogHelper(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
    }

    /**
     * Every callback reads the listener field when it fires. onShown is the exception: it is read
     * at build time.
     */
    public interface ErrorDialogListener {
        void onShown();

        void onButtonClicked(CheckErrorInfo info);

        void onDismissed();
    }

    /**
     * One entry gives a single positive button; two give the first as positive and the second as
     * negative. Any other count adds no buttons, so the ConfirmDialog hides its button row and
     * closes itself after two seconds. showControlInfo sends lists longer than three here.
     */
    private ConfirmDialog buildConfirmDialog(List<CheckErrorInfo> controlList) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        // onShown fires here, before the caller has called show().
        if (listener != null) {
            listener.onShown();
        }

        if (controlList.size() == 1) {
            final CheckErrorInfo first = controlList.get(0);
            // A null entry gets no button, so the ConfirmDialog treats that side as absent.
            if (first != null) {
                dialog.setPositiveButton(first.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // isUrl picks between opening btnLink as a page and handing the entry on;
                        // the ConfirmDialog closes after either.
                        if(first.isUrl){
                            openUrl(first.btnLink);
                        }else {
                            handleErrorInfo(first);
                        }
                    }
                });
            }
        }
        else if(controlList.size() == 2){
            final CheckErrorInfo first = controlList.get(0);
            final CheckErrorInfo second = controlList.get(1);

            if (first != null) {
                dialog.setPositiveButton(first.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(first.isUrl){
                            openUrl(first.btnLink);
                        }else  {
                            handleErrorInfo(first);
                        }

                    }
                });
            }
            if (second != null) {
                dialog.setNegativeButton(second.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(second.isUrl){
                            openUrl(second.btnLink);
                        }else  {
                            handleErrorInfo(second);
                        }
                    }
                });
            }
        }

        return dialog;
    }

    /**
     * Maps entries by position: one fills the first slot, two fill first and last, and three fill
     * first, middle and last. Other counts set no buttons.
     */
    private MultiButtonDialog buildMultiDialog(List<CheckErrorInfo> controlList){
        MultiButtonDialog dialog = new MultiButtonDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        if (listener != null) {
            listener.onShown();
        }

        if (controlList.size() == 1) {
            final CheckErrorInfo first = controlList.get(0);
            if (first != null) {
                dialog.setFirstButton(first.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(first.isUrl){
                            openUrl(first.btnLink);
                        }else {
                            handleErrorInfo(first);
                        }
                    }
                });
            }
        }
        else if(controlList.size() == 2){
            final CheckErrorInfo first = controlList.get(0);
            final CheckErrorInfo second = controlList.get(1);

            if (first != null) {
                dialog.setFirstButton(first.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(first.isUrl){
                            openUrl(first.btnLink);
                        }else  {
                            handleErrorInfo(first);
                        }

                    }
                });
            }
            if (second != null) {
                dialog.setLastButton(second.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(second.isUrl){
                            openUrl(second.btnLink);
                        }else  {
                            handleErrorInfo(second);
                        }
                    }
                });
            }
        }
        else if(controlList.size() == 3){
            final CheckErrorInfo second = controlList.get(1);
            final CheckErrorInfo third = controlList.get(2);
            final CheckErrorInfo first = controlList.get(0);

            if (first != null) {
                dialog.setFirstButton(first.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(first.isUrl){
                            openUrl(first.btnLink);
                        }else {
                            handleErrorInfo(first);
                        }
                    }
                });
            }
            if (second != null) {
                dialog.setMiddleButton(second.btnText, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(second.isUrl){
                            openUrl(second.btnLink);
                        }else {
                            handleErrorInfo(second);
                        }
                    }
                });
            }
            if (third != null){
                dialog.setLastButton(third.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(third.isUrl){
                            openUrl(third.btnLink);
                        }else {
                            handleErrorInfo(third);
                        }
                    }
                });
            }
        }

        return dialog;
    }

    /**
     * The activity is cast to CounterActivity, so this helper expects to be built with one. A null
     * url or activity skips the call.
     */
    private void openUrl(String url) {
        if(activity != null && url != null){
            ((CounterActivity) activity).openUrlPage(url);
        }
    }


    /**
     * 处理错误信息
     */
    public void showControlInfo(ControlInfo controlInfo) {
        if (controlInfo == null) {
            return;
        }
        // With no entries, a toast shows msgTitle, or msgContent when the title is empty.
        if (ListUtils.isEmpty(controlInfo.controlList)) {
            CustomToast.makeText(TextUtils.isEmpty(controlInfo.msgTitle)?controlInfo.msgContent:controlInfo.msgTitle).show();
        }
        else{
            // Three entries, or two with controlStyle "VERCITAL", use the multi-button dialog;
            // everything else uses ConfirmDialog. For example, two entries with no style give
            // side-by-side positive and negative buttons.
            if(controlInfo.controlList.size() == 3 || (controlInfo.controlList.size() == 2 && "VERCITAL".equals(controlInfo.controlStyle))) {
                final MultiButtonDialog dialog = buildMultiDialog(controlInfo.controlList);
                dialog.setTitleText(controlInfo.msgTitle).setMessage(controlInfo.msgContent)
                        .show();
            }else {
                final ConfirmDialog dialog = buildConfirmDialog(controlInfo.controlList);
                dialog.setTitleText(controlInfo.msgTitle).setMessage(controlInfo.msgContent)
                        .show();
            }
        }
    }

    public void setListener(ErrorDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Empty or null links and "NONE" do nothing. "FINISH" ends payment through the CounterActivity
     * with null arguments. Any other value is shown as toast text.
     */
    public void handleLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            if ("NONE".equals(link)) {
                return;
            }

            if ("FINISH".equals(link)) {
                ((CounterActivity) activity).finishPay(null, null);
                return;
            }

            CustomToast.makeText(link).show();
        }
    }


    private void handleErrorInfo(CheckErrorInfo f) {
        if (f == null) {
            return;
        }
        // A registered listener takes over completely; handleLink runs only when none is
        // registered.
        if (listener != null) {
            listener.onButtonClicked(f);
        } else {
            handleLink(f.btnLink);
        }
    }
}
