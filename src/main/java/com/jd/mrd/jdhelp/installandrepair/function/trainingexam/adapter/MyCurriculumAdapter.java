/*
 * Shows the user's training plans as list rows with section headers and an evaluation action on
 * each row. Each row picks its header by comparing its trainStatus with the previous row's, so the
 * labels assume the list is grouped by status with current plans first. Status "30" marks an ended
 * plan. Its row shows a grey "已评价" hint and opens the evaluation result screen; other rows show a
 * red "待评价" hint and open the evaluation form.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.EvaluateActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.EvaluateResultActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanDto;

import java.util.List;

public class MyCurriculumAdapter extends BaseAdapter<TrainPlanDto>{

    public MyCurriculumAdapter(List<TrainPlanDto> beans, BaseActivity activity) {
        super(beans, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Views are inflated once and cached in a ViewHolder stored as the tag. Recycled rows
        // reuse that holder, so every visibility and text below is set on each call to overwrite
        // what the previous row left.
        ViewHolder vh = null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.install_course_item,null);
            vh = new ViewHolder();
            vh.headLayout = convertView.findViewById(R.id.head_layout);
            vh.evaluationLayout = convertView.findViewById(R.id.evaluation_layout);
            vh.headTitleTv = convertView.findViewById(R.id.head_title_tv);
            vh.courseNameTv = convertView.findViewById(R.id.course_name_tv);
            vh.courseDataTv = convertView.findViewById(R.id.course_data_tv);
            vh.evaluationHintTv = convertView.findViewById(R.id.evaluation_hint_tv);
            vh.head2Layout = convertView.findViewById(R.id.head2_layout);
            vh.head2TitleTv = convertView.findViewById(R.id.head2_title_tv);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        final TrainPlanDto plan = list.get(position);
        // Row 0 always shows "正在进行的课程". A row whose status differs from the row above shows
        // "历史课程", and any other row hides the header. For example, statuses [10,10,30] give
        // headers at rows 0 and 2 only.
        if(position == 0){
            vh.headLayout.setVisibility(View.VISIBLE);
            vh.headTitleTv.setText("正在进行的课程");
        }else if(!list.get(position-1).getTrainStatus().equals(plan.getTrainStatus())){
            vh.headLayout.setVisibility(View.VISIBLE);
            vh.headTitleTv.setText("历史课程");
        }else {
            vh.headLayout.setVisibility(View.GONE);
        }
        // An ended plan in row 0 gets both headers: the first reads "正在进行的课程" and head2 also shows
        // "历史课程". Head2 is hidden everywhere else.
        if("30".equals(plan.getTrainStatus())){
            if(position==0){
                vh.head2Layout.setVisibility(View.VISIBLE);
                vh.head2TitleTv.setVisibility(View.VISIBLE);
                vh.head2TitleTv.setText("历史课程");
            }else {
                vh.head2Layout.setVisibility(View.GONE);
                vh.head2TitleTv.setVisibility(View.GONE);
            }

            vh.evaluationHintTv.setText("已评价");
            vh.evaluationHintTv.setTextColor(Color.parseColor("#cccccc"));

        }else {
            vh.head2Layout.setVisibility(View.GONE);
            vh.head2TitleTv.setVisibility(View.GONE);
            vh.evaluationHintTv.setText("待评价");
            vh.evaluationHintTv.setTextColor(Color.parseColor("#e2231a"));

        }
        // A new listener is set on every bind so the click acts on this row's plan, not the plan
        // the recycled view showed last.
        vh.evaluationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time on the captured plan to choose the
                // result screen or the evaluation form.
                if("30".equals(plan.getTrainStatus())){
                    Intent intent = EvaluateResultActivity.createIntent(activity,plan.getTrainPlanNo());
                    activity.startActivity(intent);
                }else{
                    Intent intent = EvaluateActivity.createIntent(activity,plan.getTrainPlanNo(),plan.getTrainSubject());
                    activity.startActivity(intent);
                }

            }
        });
        vh.courseNameTv.setText(plan.getTrainSubject());
        vh.courseDataTv.setText(plan.getStartTime());
        return convertView;
    }

    /**
     * Only passes the call on to the base class.
     */
    @Override
    public <T> void onSuccessCallBack(T result, String msg) {
        super.onSuccessCallBack(result,msg);
    }


    /**
     * Holds the row's views. head2Layout and head2TitleTv form the second header, shown only for
     * an ended plan in row 0.
     */
    class ViewHolder{
        LinearLayout headLayout ;
        LinearLayout evaluationLayout ;
        TextView headTitleTv ;
        TextView courseNameTv ;
        TextView courseDataTv ;
        TextView evaluationHintTv ;

        LinearLayout head2Layout ;
        TextView head2TitleTv ;
    }
}
