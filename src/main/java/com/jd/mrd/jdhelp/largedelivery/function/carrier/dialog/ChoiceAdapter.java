/*
 * Renders choice entities as tappable text rows, colouring picked rows red and the others dark
 * grey. Each bind sets the text and colour from the entity and installs a click handler that
 * reports the row position to the listener. The owner changes the selected flags and calls notify,
 * so the rows rebind with their new colours.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;

import java.util.List;

public class ChoiceAdapter<T extends ChoiceEntity> extends RecyclerView.Adapter {

    /**
     * The caller's list, held by reference; null shows no rows.
     */
    private List<T> items;
    private IRootViewListener listener;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChoiceViewHolder((ChoiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChoiceViewHolder(parent, viewType);
    }

    public ChoiceAdapter(Context context, List<T> items, IRootViewListener listener) {
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder<T>(inflater.inflate(R.layout.largedelivery_dialog_item_choice, parent, false), listener);
    }

    public void bindChoiceViewHolder(ChoiceViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An inner, non-static holder; its T is its own type parameter.
     */
    class ChoiceViewHolder<T extends ChoiceEntity> extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView descriptionView;
        private IRootViewListener listener;

        public ChoiceViewHolder(View rootView, IRootViewListener listener) {
            super(rootView);
            this.rootView = rootView;
            this.listener = listener;

            bindViews();
        }

        private void bindViews() {
            descriptionView = (TextView) rootView.findViewById(R.id.txt_description);
        }

        public void bind(T entity, final int position) {
            descriptionView.setText(entity.text);
            // Colour is set in both branches because holders are reused and would otherwise keep a
            // previous row's colour.
            if (entity.selected) {
                descriptionView.setTextColor(Color.parseColor("#E11A1A"));
            } else {
                descriptionView.setTextColor(Color.parseColor("#2E2D2D"));
            }

            // The handler captures the position at bind time, so a full notify after items change
            // keeps positions current; with a null listener, taps do nothing.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

    }

}
