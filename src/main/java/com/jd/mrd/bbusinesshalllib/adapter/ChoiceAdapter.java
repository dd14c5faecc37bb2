/*
 * RecyclerView adapter for a list of ChoiceEntity rows: each row shows its description and a check
 * image, red with the image visible when isChecked is set, grey with the image hidden otherwise.
 * onCreateViewHolder and onBindViewHolder delegate to the public create and bind methods, and a
 * row tap sends its position to the IRootViewListener. The adapter itself never changes isChecked.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.IRootViewListener;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.ChoiceEntity;

import java.util.List;

public class ChoiceAdapter<T extends ChoiceEntity> extends RecyclerView.Adapter {

    private List<T> items;
    private IRootViewListener rootViewListener;
    private LayoutInflater inflater;
    public ChoiceAdapter(Context context,List<T> items,IRootViewListener listener){
        this.items = items;
        rootViewListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ChoiceViewHolder instances.
        bindChoiceViewHolder((ChoiceViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return createChoiceViewHolder(parent,viewType);
    }

    public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder<T>(inflater.inflate(R.layout.bbusinesshalllib_dialog_item_choice,parent,false),rootViewListener);
    }
    public void bindChoiceViewHolder(ChoiceViewHolder holder,int position){
        // Runs only when getItemCount is above 0, which it never is for a null list, so items is
        // non-null here.
        holder.bindEntity(items.get(position), position);
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    class ChoiceViewHolder <T extends ChoiceEntity>extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView descriptionText;
        private ImageView checkedImage;
        private IRootViewListener listener;
        public ChoiceViewHolder(View rootView,IRootViewListener listener) {
            super(rootView);
            this.rootView = rootView;
            this.listener = listener;
            bindViews();
        }
        private void bindViews(){
            descriptionText = (TextView) rootView.findViewById(R.id.txt_description);
            checkedImage = (ImageView)rootView.findViewById(R.id.img_checked);

        }
        public void bindEntity(T entity,final int position){
            descriptionText.setText(entity.description);
            if(entity.isChecked){
                descriptionText.setTextColor(Color.parseColor("#E11A1A"));
            }else{
                descriptionText.setTextColor(Color.parseColor("#888888"));
            }
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
            // checked.
            checkedImage.setVisibility(entity.isChecked ? View.VISIBLE : View.INVISIBLE);
            // Rebinding replaces the listener, so the position reported is the one from the latest
            // bind; after inserts or removals without a rebind it can be stale.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.ItemOnClickListener(position);
                    }
                }
            });
        }
    }

}
