/*
 * Lists share targets given as plain strings, recycling rows through a Holder stored in each row's
 * tag. A title that equals the facebook or twitter string resource also gets that network's icon
 * as background.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;

public class ChooseShareAdapter extends BaseAdapter {


    private String[] mItemArrayList;
    private Fragment mFragment;

    public ChooseShareAdapter(Fragment fragment, String[] list) {
        mFragment = fragment;
        mItemArrayList = list;
    }

    @Override
    public int getCount() {
        return mItemArrayList.length;
    }

    @Override
    public String getItem(int i) {
        return mItemArrayList[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        String item = getItem(position);
        View rowView = convertView;
        if (rowView == null) {
            holder = new Holder();
            // Rows are inflated through the fragment's activity, so the fragment must be attached
            // when new rows are made.
            rowView = mFragment.getActivity().getLayoutInflater().inflate(R.layout
                    .item_choose_share, parent, false);

            holder.hTvTitle = rowView.findViewById(R.id.tv_title_share);
            holder.hIvApp = rowView.findViewById(R.id.iv_app);

            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }

        if (item != null) {
            holder.hTvTitle.setText(item);
            // Titles are compared with the localized resource strings; a title matching neither
            // keeps whatever icon background the recycled row already had.
            if (item.equals(mFragment.getString(R.string.facebook))) {
                holder.hIvApp.setBackgroundResource(R.drawable.ic_facebook);
            } else if (item.equals(mFragment.getString(R.string.twitter))) {
                holder.hIvApp.setBackgroundResource(R.drawable.ic_twitter);
            }
        } else {
            // A null entry blanks the title and sets the icon background to transparent.
            holder.hTvTitle.setText("");
            holder.hIvApp.setBackgroundColor(mFragment.getResources().getColor(android.R.color
                    .transparent));
        }
        return rowView;
    }

    class Holder {
        TextView hTvTitle;
        ImageView hIvApp;
    }
}
