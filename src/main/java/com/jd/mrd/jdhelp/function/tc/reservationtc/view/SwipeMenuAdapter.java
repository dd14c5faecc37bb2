/*
 * Wraps a list adapter so that each row comes back inside a SwipeMenuView, and passes every other
 * adapter call straight to the wrapped adapter. getView either reuses an existing SwipeMenuView or
 * builds a new one. On reuse it resets the menu and gives the wrapped adapter the old content view
 * as its convertView. On a new row it makes the content view and a SwipeMenu tagged with the row's
 * view type, then fills the menu through the list's menuCreator. Both paths store the row position
 * on the view, so menu clicks can report it.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;

/**
 * 把原适配器的每一行包进 SwipeMenuView，菜单由列表的 MenuCreator 按行的 viewType 生成。
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    /**
     * The owning list supplies menuCreator and is handed to every SwipeMenuView built here.
     */
    private final SwipeMenuListView listView;
    private final Context context;
    private final ListAdapter adapter;

    public SwipeMenuAdapter(SwipeMenuListView listView, Context context, ListAdapter adapter) {
        this.listView = listView;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuView menuView;
        if (convertView instanceof SwipeMenuView) {
            menuView = (SwipeMenuView) convertView;
            // A reused row may have been left open or mid-animation, so it is closed at once
            // before new content goes in.
            menuView.resetMenu();
            // Only the content is rebuilt and the earlier menu is kept. ListView hands back only a
            // convertView of the same item view type, so the menu's view type still matches.
            menuView.setContentView(adapter.getView(position, menuView.getContentView(), parent));
        } else {
            View content = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(context);
            // Storing the view type lets menuCreator build different buttons for each row type.
            menu.setViewType(adapter.getItemViewType(position));
            // With no creator, the menu stays as constructed and no buttons are added.
            if (listView.menuCreator != null) {
                listView.menuCreator.create(menu);
            }
            menuView = new SwipeMenuView(listView, content, menu);
        }
        menuView.setPosition(position);
        return menuView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    /**
     * Forwarding the type and the type count keeps ListView reusing rows per type, which the menu
     * reuse in getView depends on.
     */
    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
