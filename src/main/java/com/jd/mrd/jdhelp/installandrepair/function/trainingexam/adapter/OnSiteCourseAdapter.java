/*
 * Shows training plans as rows with subject, start time and a mode label, reusing inflated rows
 * through a holder stored as the view tag. Each bind overwrites all three text views, so a
 * recycled row keeps nothing from its previous plan.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanDto;

import java.util.List;

public class OnSiteCourseAdapter extends BaseAdapter<TrainPlanDto>{

    public OnSiteCourseAdapter(List<TrainPlanDto> beans, BaseActivity activity) {
        super(beans, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CousrHodler mHodler = null ;
        // findViewById runs only when a row is first inflated; recycled rows get their views back
        // from the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.install_on_site_course_item,null);
            mHodler = new CousrHodler();
            mHodler.courseNameTv = (TextView) convertView.findViewById(R.id.course_name_tv);
            mHodler.courseDataTv = (TextView) convertView.findViewById(R.id.course_data_tv);
            mHodler.courseSiteTv = (TextView) convertView.findViewById(R.id.course_site_tv);
            convertView.setTag(mHodler);
        }else {
            mHodler = (CousrHodler) convertView.getTag();
        }
        TrainPlanDto dto = list.get(position);
        mHodler.courseNameTv.setText(dto.getTrainSubject());
        mHodler.courseDataTv.setText(dto.getStartTime());
        // trainType 10 shows "在线". Any other value shows "线下", including 0, the default of an
        // unset int.
        if(10 == dto.getTrainType()){
            mHodler.courseSiteTv.setText("在线");
        }else {
            mHodler.courseSiteTv.setText("线下");
        }
        return convertView;
    }

    /**
     * Caches the three text views of one row so rebinding skips the view lookup.
     */
    class CousrHodler{
        TextView courseNameTv ;
        TextView courseDataTv ;
        TextView courseSiteTv ;
    }
}
