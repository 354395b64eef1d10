/*
 * Backs the category side list. Position 0 is a fixed "应用推荐" row, and positions 1 to n map to
 * fragment.categories[position - 1]. The selected row gets a highlighted background, and
 * setSelected redraws the list.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

/**
 * 列表实现
 */
final class CategoryAdapter extends BaseAdapter {
    LayoutInflater inflater;
    final AppCategoryFragment fragment;
    private int selectedPosition = 0;

    public CategoryAdapter(AppCategoryFragment fragment, Context appContext) {
        this.fragment = fragment;
        try {
            inflater = LayoutInflater.from(appContext);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Preselects the category whose cat_code equals pendingCode, shifted by one for the fixed
        // first row. A match at categories[2] selects position 3; with no match the selection
        // stays at 0.
        if (fragment.pendingCode != null){
            for (int i = 0; fragment.categories != null && i < fragment.categories.size(); i++) {
                JsonMap category = fragment.categories.get(i);
                if (fragment.pendingCode.equals(category.getString("cat_code"))) {
                    setSelected(i+1);
                    return;
                }
            }
        } else {
            selectedPosition = 0;
        }
    }

    private JsonMap getCategory(int position) {
        // Position 0 yields null; other positions shift down by one into categories.
        return position == 0 ? null : fragment.categories.get(position - 1);
    }

    public void setSelected(int pos) {
        this.selectedPosition = pos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int number = fragment.categories == null ? 0 : fragment.categories.size();
        // Always at least 1, for the fixed first row, even when categories is null or empty.
        return number + 1;
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        CategoryViewHolder holder;

        if (view == null) {
            holder = new CategoryViewHolder(this);

            view = inflater.inflate(R.layout.hd_left_common_item_view, null);
            holder.titleView = (TextView) view.findViewById(R.id.hd_left_title);
            view.setTag(holder);

        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        if(selectedPosition == position){
            view.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
        }else{
            view.setBackgroundResource(R.drawable.hd_listitem_selector);
        }

        if(position == 0){
            holder.titleView.setText("应用推荐");
        }else{
            JsonMap category = getCategory(position);
            try {
                holder.titleView.setText(category.getString("cat_name"));
            }catch (NullPointerException e){
                holder.titleView.setText("");
                e.printStackTrace();
            }
        }

        return view;
    }
}
