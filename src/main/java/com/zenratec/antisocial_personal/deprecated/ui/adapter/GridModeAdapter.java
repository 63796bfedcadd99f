/*
 * Fills a grid with blocking-mode tabs from a list of TabMode, each cell showing the tab's
 * drawable, its title parsed as HTML and an indicator image. Which cell shows the indicator is
 * kept in selectedPosition, set from outside through setIndPosition and read on every getView.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.model.TabMode;

import java.util.List;

/**
 * Grid of blocking-mode tabs. An indicator is shown under the cell at selectedPosition.
 */
public class GridModeAdapter extends BaseAdapter {

    private Context mContext;
    private List<TabMode> mItemArrayList;

    public GridModeAdapter(Context mContext, List<TabMode> list) {
        this.mContext = mContext;
        mItemArrayList = list;
    }

    @Override
    public int getCount() {
        return mItemArrayList.size();
    }

    @Override
    public TabMode getItem(int i) {
        return mItemArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    /**
     * Starts at -1, which matches no position, so no indicator shows until setIndPosition is
     * called.
     */
    private int selectedPosition = -1;

    /**
     * Only stores the index; cells already drawn change when the grid next calls getView for them,
     * such as after notifyDataSetChanged.
     */
    public void setIndPosition(int i){
        selectedPosition = i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup gridView) {
        View rowView = convertView;
        ViewHolder holder;

        if (rowView == null) {
            holder = new ViewHolder();
            // The context must be a AppCompatActivity instance, or this cast throws ClassCastException.
            rowView = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout
                    .item_tab_blocking_made, gridView, false);
            holder.ivTab = rowView.findViewById(R.id.iv_tab);
            holder.tvItemTitle = rowView.findViewById(R.id.tv_title_tab);
            holder.ivInd = rowView.findViewById(R.id.iv_ind);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.ivTab.setImageResource(getItem(position).getDrawable());
        // fromHtml turns markup in the title into styled text.
        holder.tvItemTitle.setText(Html.fromHtml(getItem(position).getTitle()));
        if(position == selectedPosition){
            holder.ivInd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space, so a cell's height is the same whether it is
            // selected or not.
            holder.ivInd.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }

    class ViewHolder {
        ImageView ivTab, ivInd;
        TextView tvItemTitle;
    }
}
