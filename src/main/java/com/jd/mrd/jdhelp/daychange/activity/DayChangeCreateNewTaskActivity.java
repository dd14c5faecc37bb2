/*
 * Collects a headcount and a deadline for a new day-change task and submits it. Typing in the
 * count field and picking a deadline from a dialog both run the same check that recolors the
 * next-step button. Tapping the deadline view also stores the current time in the startDate field,
 * which the submit step reads. Submitting validates the input, builds a UserTaskMainDto and sends
 * it through DayChangeRequest with this activity as the callback. Success opens the task detail
 * screen with the returned task and closes this one, while a failure or network error offers to
 * stay or leave.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskListDto;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskMainDto;
import com.jd.mrd.jdhelp.daychange.request.DayChangeRequest;
import com.jd.mrd.jdhelp.daychange.utils.DateUtils;
import com.jd.mrd.jdhelp.daychange.utils.DayChangeDialogUtil;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.Date;
import java.util.List;

/**
 * 日内调任务 新建任务
 */
public class DayChangeCreateNewTaskActivity extends BaseActivity{
    /**
     * Expected headcount; submit accepts only a trimmed, non-empty value that parses to at least
     * 1.
     */
    private EditText numberEdit; // 预输送人数
    private TextView deadlineView; // 截止时间
    private Button nextStepButton; // 下一步按钮
    /**
     * Task start time, set only when the deadline view is tapped and null until then; a deadline
     * can only be filled in through that tap, so a non-empty deadline means this is set by submit
     * time.
     */
    private Date startDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daychange_activity_create_new_task);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("新建任务");
        numberEdit = (EditText) findViewById(R.id.et_number);
        deadlineView = (TextView) findViewById(R.id.tv_task_deadline);
        nextStepButton = (Button) findViewById(R.id.btn_nextstep);
        nextStepButton.setClickable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields must be non-empty for the red state; any other combination falls
                // back to grey.
                if (!(TextUtils.isEmpty(numberEdit.getText().toString())) && !(TextUtils.isEmpty(deadlineView.getText().toString()))){
                    nextStepButton.setBackgroundColor(Color.parseColor("#D5261F"));
                    nextStepButton.setClickable(true);
                }else {
                    nextStepButton.setBackgroundColor(Color.parseColor("#cccccc"));
                    nextStepButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The activity handles both clicks itself, and onClick tells them apart by view id.
        deadlineView.setOnClickListener(DayChangeCreateNewTaskActivity.this);
        nextStepButton.setOnClickListener(DayChangeCreateNewTaskActivity.this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_task_deadline){
            // Each tap resets the start time to the current moment and rebuilds the choice list,
            // so the offered deadlines follow the latest tap.
            Date nowDate = new Date(); // 当前日期默认设为任务开始时间
            Date startDate = nowDate;
            this.startDate = startDate; // 定义成全局变量给下一步用
            Date nextDate = DateUtils.addHours(startDate, 24); // 截止范围为开始时间后24小时
            // Choices span from the range start of now to the range end of the time 24 hours
            // later; the strings are shown as they are and later parsed back, so they must read as
            // yyyy-MM-dd HH:mm.
            List<String> finalList = DateUtils.getTimeSlots(DateUtils.getRangeStart(startDate), DateUtils.getRangeEnd(nextDate), 30);
            showDeadlineDialog(finalList.toArray(new String[finalList.size()]));
        }else if (v.getId() == R.id.btn_nextstep){
            // checkInput runs before any parsing, so the parseInt below only sees a trimmed,
            // non-empty count that already parsed to at least 1.
            if (checkInput()){
                UserTaskMainDto userTaskMainDto = new UserTaskMainDto();
                userTaskMainDto.setPin(CommonBase.getPin());
                userTaskMainDto.setNum(Integer.parseInt(numberEdit.getText().toString().trim()));
                userTaskMainDto.setStartTime(startDate.getTime());
                // Appending ":00" turns a picked slot in yyyy-MM-dd HH:mm form into the seconds
                // format the parser expects; start and end are both sent as epoch milliseconds.
                userTaskMainDto.setEndTime(DateUtils.parseDate(deadlineView.getText().toString() +":00","yyyy-MM-dd HH:mm:ss").getTime());
                // The activity is passed both as context and as callback, so the reply arrives in
                // onSuccessCallBack, onFailureCallBack or onError.
                DayChangeRequest.addUserTaskMain(DayChangeCreateNewTaskActivity.this, userTaskMainDto, DayChangeCreateNewTaskActivity.this);
            }
        }
    }

    /**
     * Returns false with a toast at the first rule that fails: the count must be non-empty and at
     * least 1, then a deadline must be picked. For example "0" fails the first rule, and "3" with
     * no deadline fails the second.
     */
    private boolean checkInput(){
        if (TextUtils.isEmpty(numberEdit.getText().toString().trim()) ||
                Integer.parseInt(numberEdit.getText().toString().trim()) < 1){
            toast("预计输送人数不能为空且需大于0！", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(deadlineView.getText().toString())){
            toast("请选择任务截止时间！", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Shows the items with none preselected (-1). Picking one writes it into the deadline view and
     * repeats the enable check, because setting this view's text does not reach the watcher on
     * numberEdit; then the dialog closes.
     */
    private void showDeadlineDialog(final String[] items) {
        new AlertDialog.Builder(this).setTitle("请选择截止时间")
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deadlineView.setText(items[which]);
                        if (!(TextUtils.isEmpty(numberEdit.getText().toString())) &&
                                !(TextUtils.isEmpty(deadlineView.getText().toString()))){
                            nextStepButton.setBackgroundColor(Color.parseColor("#D5261F"));
                            nextStepButton.setClickable(true);
                        }else {
                            nextStepButton.setBackgroundColor(Color.parseColor("#cccccc"));
                            nextStepButton.setClickable(false);
                        }
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public <T> void onSuccessCallBack(T t, String reqNo) {
        super.onSuccessCallBack(t, reqNo);
        // Only the reply whose request number ends with addUserTaskMain is handled, and its data
        // is cast to UserTaskListDto, so the payload must be of that type.
        if (reqNo.endsWith("addUserTaskMain")){
            JDBusinessCodeBean jdBusinessCodeBean = (JDBusinessCodeBean) t;
            UserTaskListDto userTaskListDto = (UserTaskListDto) jdBusinessCodeBean.getData();
            Intent intent = new Intent();
            intent.setClass(DayChangeCreateNewTaskActivity.this, DayChangeTaskDetailActivity.class);
            intent.putExtra("taskInfo", userTaskListDto);
            DayChangeCreateNewTaskActivity.this.startActivity(intent);
            // Finishing removes the form, so leaving the detail screen does not return to a form
            // that was already submitted.
            DayChangeCreateNewTaskActivity.this.finish();
        }

    }

    @Override
    public void onFailureCallBack(String reqNo, String result) {
        super.onFailureCallBack(reqNo, result);
        // "继续" only closes the dialog and keeps the entered values for another try; "返回" also
        // finishes the activity.
        DayChangeDialogUtil.showTwoButtonDialog(DayChangeCreateNewTaskActivity.this, "提示", "\n对不起，您的任务创建失败，\n\n请稍后重试！", "继续", "返回"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        DayChangeCreateNewTaskActivity.this.finish();
                    }
                });
    }

    @Override
    public void onError(NetworkError error, String reqNo, String msg) {
        super.onError(error, reqNo, msg);
        // Uses the same dialog as a rejected request, so a transport error and a business failure
        // look alike to the user.
        DayChangeDialogUtil.showTwoButtonDialog(DayChangeCreateNewTaskActivity.this, "提示", "\n对不起，您的任务创建失败，\n\n请稍后重试！", "继续", "返回"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        DayChangeCreateNewTaskActivity.this.finish();
                    }
                });
    }
}
