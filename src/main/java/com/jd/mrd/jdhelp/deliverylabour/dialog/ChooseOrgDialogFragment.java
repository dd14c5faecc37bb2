/*
 * A bottom-anchored dialog that picks an organization level by level. A RecyclerView lists
 * candidate names, and a row of up to four tabs records the levels chosen so far. Tapping a row
 * reports the name through Callback.onItemChosen with the current level index. It then fills that
 * level's tab and moves to the next level, or calls onComplete at the last level. Tapping a filled
 * tab hides it and every later tab, rewinds the level to it and calls onTabSelected. New names are
 * loaded through updateOrgList, which replaces the list contents.
 */
package com.jd.mrd.jdhelp.deliverylabour.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.deliverylabour.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseOrgDialogFragment extends DialogFragment implements View.OnClickListener {

    private String title;

    /**
     * Level currently being chosen, from 0 to maxItems - 1; it is also the index of the tab that
     * the next chosen name fills.
     */
    private int selectedIndex = 0;

    /**
     * Number of tabs built and number of levels; choosing at index maxItems - 1 (3) finishes
     * through onComplete instead of filling a tab.
     */
    private int maxItems = 4;

    /**
     * Read in onCreate before the tabs are built, because createItemView sizes each tab from it.
     */
    private int screenWidth;

    private LinearLayout partsLayout;

    private ArrayList<String> orgList;

    /**
     * Tab views keyed by level index, built in onCreate, added to partsLayout in onCreateView and
     * dropped in onDestroyView.
     */
    private SparseArray<TextView> itemViews;

    private ItemAdapter adapter = new ItemAdapter();

    private ChooseOrgDialogFragment.Callback callback;

    /**
     * The title and the first level's names travel in the arguments bundle and are read back in
     * onCreate.
     */
    public static ChooseOrgDialogFragment newInstance(String title, ArrayList<String> firstOrgList) {
        ChooseOrgDialogFragment f = new ChooseOrgDialogFragment();

        Bundle args = new Bundle();
        args.putStringArrayList("FIRST_ORG_LIST", firstOrgList);
        args.putString("TITLE", title);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgList = new ArrayList<>();
        itemViews = new SparseArray<>();

        selectedIndex = 0;
        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

        if (getArguments() != null) {
            title = getArguments().getString("TITLE");
            orgList.addAll(getArguments().getStringArrayList("FIRST_ORG_LIST"));

            // Tabs are built only when arguments exist. Each tab carries its index as a tag, which
            // onClick reads, and starts hidden until addItem fills it.
            for (int i = 0; i < maxItems; i++) {
                TextView textView = createItemView();
                textView.setTag(Integer.valueOf(i));
                textView.setOnClickListener(this);
                textView.setVisibility(View.GONE);
                itemViews.put(i, textView);
            }
        }

        // The adapter is not attached yet, so no change notification is needed here.
        adapter.setItems(orgList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View dialogView = inflater.inflate(R.layout.labour_choose_org_item_layout, container, false);
        // Must run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView titleTv = (TextView) dialogView.findViewById(R.id.choose_dialog_title_tv);
        titleTv.setText(title);

        ImageView delImageView = (ImageView) dialogView.findViewById(R.id.choose_dialog_del_iv);
        delImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });

        RecyclerView itemRecyclerView = (RecyclerView) dialogView.findViewById(R.id.choose_dialog_items_rv);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemRecyclerView.setAdapter(adapter);

        partsLayout = (LinearLayout) dialogView.findViewById(R.id.choose_dialog_parts_ly);
        // Each tab is inserted at its own index, which addItem relies on when it fetches
        // partsLayout.getChildAt(selectedIndex).
        for (int i = 0; i < maxItems; i++) {
            partsLayout.addView(itemViews.get(i), i);
        }

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();

        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, pinned to the bottom, 300 dp tall; at density 2.0 this gives 600 px.
        windowParams.height = dpToPx(300);

        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause of the fragment reports onClose, the same as the close icon.
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        orgList.clear();
        itemViews.clear();

        orgList = null;
        itemViews = null;
    }

    @Override
    public void onClick(View v) {
        // Example: tabs 0 to 2 are filled and tab 1 is tapped. Tabs 1, 2 and 3 are hidden, and
        // selectedIndex becomes 1, so the next chosen name refills tab 1.
        for (int i = (Integer) v.getTag(); i < maxItems; i++) {
            itemViews.get(i).setVisibility(View.GONE);
        }

        selectedIndex = (Integer) v.getTag();
        callback.onTabSelected(selectedIndex);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Runs when a list row is tapped. The callback always hears the name with the current level.
     * Only levels below the last one get a visible tab and advance selectedIndex.
     */
    private void addItem(String text) {
        //execute the callback
        callback.onItemChosen(selectedIndex, text);

        if (selectedIndex == maxItems - 1) {
            //if reach the end
            callback.onComplete();

        } else {
            //set text of the tab , and make tab text visible
            TextView tv = (TextView) partsLayout.getChildAt(selectedIndex);
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextAppearance(getActivity(), R.style.ChooseItemNormalStyle);
            tv.setVisibility(View.VISIBLE);

            //increment selected part index
            selectedIndex = selectedIndex + 1;
        }
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 3 dp at density 1.5
     * gives 4.5 + 0.5, which is 5 px.
     */
    public int dpToPx(float pixelDp) {
        return (int) (pixelDp * getDensity() + 0.5f);
    }

    public float getDensity() {
        return getActivity().getResources().getDisplayMetrics().density;
    }

    private TextView createItemView() {

        TextView textView = new TextView(getActivity());

        // A quarter of the screen width per tab lets the four tabs fill exactly one row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dpToPx(10), 0, dpToPx(10), dpToPx(10));
        textView.setTextColor(0xff404040);
        textView.setTextSize(13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        return textView;
    }

    /**
     * setItems copies the names, so later changes to data are not shown until this is called
     * again.
     */
    public void updateOrgList(ArrayList<String> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds its own copy of the names; each row's click sends its text to addItem.
     */
    class ItemAdapter extends RecyclerView.Adapter {
        List<String> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemVH) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ItemVH createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.labour_item_org, parent, false);
            return new ItemVH(view);
        }

        public void bindItem(ItemVH holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        void setItems(List<String> orgs) {
            // Clearing first makes each call a full replacement; notifying the view is left to the
            // caller.
            items.clear();
            items.addAll(orgs);
        }

        //item view holder class
        class ItemVH extends RecyclerView.ViewHolder {

            TextView textView;

            ItemVH(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.org_item_tv);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is read back from the shown TextView and trimmed, so
                        // surrounding spaces never reach the callback.
                        String name = textView.getText().toString().trim();
                        addItem(name);
                    }
                });
            }

            void bind(String text) {
                textView.setText(text);
            }
        }
    }

    /**
     * onTabSelected fires on a tab tap, onItemChosen on every list choice, onComplete after the
     * last level, and onClose from the close icon and from onPause.
     */
    public interface Callback {

        void onTabSelected(int pos);

        void onItemChosen(int pos, String text);

        void onComplete();

        void onClose();
    }
}
