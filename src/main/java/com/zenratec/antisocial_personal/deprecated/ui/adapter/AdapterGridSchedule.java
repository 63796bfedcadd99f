/*
 * Backs a schedule grid of 24 hour rows by 8 columns. Column 0 labels the hour, and columns 1 to 7
 * are Sunday to Saturday cells. Each day keeps a list of blocked hours from 0 to 23, and a cell
 * shows as selected when its hour is in its day's list. Cell clicks and the select-all,
 * select-none and select-day actions edit those lists in place. Nothing is written to preferences
 * until saveSchedule runs; until then a pending-change list drives the Save control in the hosting
 * EditSchedulerFragment. In host mode the cells are disabled and get no click listener.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.EditSchedulerFragment;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AdapterGridSchedule extends BaseAdapter {
    //------------------------------Варианты - наборы . Для сохранения в PrefsUtils
    public ArrayList<Integer> mListSunBlocking;
    /**
     * These are the caller's own list objects, so edits made here change them as well; the order
     * of hours depends on the order of edits.
     */
    public ArrayList<Integer> mListMonBlocking;
    public ArrayList<Integer> mListTueBlocking;
    public ArrayList<Integer> mListWedBlocking;
    public ArrayList<Integer> mListThuBlocking;
    public ArrayList<Integer> mListFriBlocking;
    public ArrayList<Integer> mListSatBlocking;
    //------------------------------------------------------------------------------
    //Изменённые позиции. Пока список не пуст, показывается "Сохранить".
    //Очистка при применении.
    private List<Integer> mListSelected = new ArrayList<>();


    private AppCompatActivity mActivity;

    /**
     * listBlocking must hold at least seven lists, with Monday at index 0 through Sunday at index
     * 6; the grid columns instead run Sunday to Saturday.
     */
    public AdapterGridSchedule(AppCompatActivity activity, List<ArrayList<Integer>> listBlocking) {
        mActivity = activity;

        mListMonBlocking = listBlocking.get(0);
        mListTueBlocking = listBlocking.get(1);
        mListWedBlocking = listBlocking.get(2);
        mListThuBlocking = listBlocking.get(3);
        mListFriBlocking = listBlocking.get(4);
        mListSatBlocking = listBlocking.get(5);
        mListSunBlocking = listBlocking.get(6);
    }

    /**
     * 24 hour rows times 8 columns (one label and seven days) gives 192 cells.
     */
    @Override
    public int getCount() {
        return 192;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the holder stored as the view's tag. Both fill paths set the visibility of the text
     * and the image, so a recycled view shows nothing from its old position.
     */
    @Override
    public View getView(final int POSITION, View convertView, ViewGroup parent) {
        final Holder holder;

        View targetView = convertView;

        LayoutInflater inflater = mActivity.getLayoutInflater();

        if (convertView == null) {
            holder = new Holder();

            targetView = inflater.inflate(R.layout.item_new_schedule, parent, false);

            holder.hTvTime = targetView.findViewById(R.id.tv_item_schedule);
            holder.hIvSelected = targetView.findViewById(R.id.iv_item_schedule);

            targetView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Column 0 is the hour label; for example, position 19 is column 3 (Tuesday) in the hour-2
        // row.
        if (POSITION % 8 == 0) {setNeedText(holder, POSITION);} else {setNeedImage(holder, POSITION);}

        return targetView;
    }

    /**
     * Label cells are never clickable, and in host mode no cell is.
     */
    @Override
    public boolean isEnabled(int position) {
        return position % 8 != 0 && !PrefsUtils.getAppMode().equals(mActivity.getString(R.string
                .host_mode));
    }
    //------------------------------- Выше основоное . Ниже дополнительное

    private String parseTime(int count) {
        // The row's hour becomes a 12-hour label: position 0 is hour 0, shown as "12 am"; 96 is
        // hour 12, shown as "12 pm"; 104 is hour 13, shown as "1 pm".
        int hour = count / 8;
        String am = mActivity.getResources().getString(R.string.am);
        if (hour <= 11) {
            if (hour == 0) {hour = 12;}
            return hour + " " + am;
        } else {
            hour -= 12;
            String pm = mActivity.getResources().getString(R.string.pm);
            if (hour == 0) {hour = 12;}
            return hour + " " + pm;
        }
    }

    private class Holder {
        TextView hTvTime;
        ImageView hIvSelected;
    }

    private void clearAllList() {
        mListMonBlocking.clear();
        mListTueBlocking.clear();
        mListWedBlocking.clear();
        mListThuBlocking.clear();
        mListFriBlocking.clear();
        mListSatBlocking.clear();
        mListSunBlocking.clear();
    }

    //----Выбрать все , очиста и выбор всех элементов и сражу добавление в список, показ "Сохранить"
    public void selectAll() {
        // Clearing first means each day ends with hours 0 to 23 exactly once.
        clearAllList();

        for (int i = 0; i < 24; i++) { listsSetValue(i);}

        // 1000 is not a grid position, so cell toggles never remove it; it keeps Save shown until
        // saveSchedule clears the list.
        mListSelected.add(1000);

        selectShowSave();

        notifyDataSetChanged();
    }

    private void listsSetValue(int i) {
        mListMonBlocking.add(i);
        mListTueBlocking.add(i);
        mListWedBlocking.add(i);
        mListThuBlocking.add(i);
        mListFriBlocking.add(i);
        mListSatBlocking.add(i);
        mListSunBlocking.add(i);
    }

    //----Общее сохранение
    private void listsSetPref() {
        // Stores the blocking mode and applies it through Util.selectNeedMode, then writes each
        // day's hours under its own key.
        PrefsUtils.setModeBlocking(10002);
        Util.selectNeedMode(mActivity);

        PrefsUtils.setStringArrayPref("monday_array", mListMonBlocking);
        PrefsUtils.setStringArrayPref("tuesday_array", mListTueBlocking);
        PrefsUtils.setStringArrayPref("wednesday_array", mListWedBlocking);
        PrefsUtils.setStringArrayPref("thursday_array", mListThuBlocking);
        PrefsUtils.setStringArrayPref("friday_array", mListFriBlocking);
        PrefsUtils.setStringArrayPref("saturday_array", mListSatBlocking);
        PrefsUtils.setStringArrayPref("sunday_array", mListSunBlocking);
    }

    //----Не выбирать ничего , очистка всех дней и показ "Сохранить"
    public void selectNone() {
        // Leaves every day empty and, like selectAll, marks a pending change.
        clearAllList();

        mListSelected.add(1000);

        selectShowSave();

        notifyDataSetChanged();
    }

    //----Выбирать  день
    private void listSelectDay(ArrayList<Integer> dayArray) {
        // Clearing first keeps the day's hours 0 to 23 free of duplicates.
        dayArray.clear();
        for (int i = 0; i < 24; i++) { dayArray.add(i);}
    }

    /**
     * nameDay is compared with the localized day names. A name that matches none changes no list,
     * but it still marks a pending change and shows Save.
     */
    public void selectDay(String nameDay) {
        if (nameDay.equals(mActivity.getResources().getString(R.string.sunday))) {
            listSelectDay(mListSunBlocking);
        } else if (nameDay.equals(mActivity.getResources().getString(R.string.monday))) {
            listSelectDay(mListMonBlocking);
        } else if (nameDay.equals(mActivity.getResources().getString(R.string.tuesday))) {
            listSelectDay(mListTueBlocking);
        } else if (nameDay.equals(mActivity.getResources().getString(R.string.wednesday))) {
            listSelectDay(mListWedBlocking);
        } else if (nameDay.equals(mActivity.getResources().getString(R.string.thursday))) {
            listSelectDay(mListThuBlocking);
        } else if (nameDay.equals(mActivity.getResources().getString(R.string.friday))) {
            listSelectDay(mListFriBlocking);
        } else if (nameDay.equals(mActivity.getResources().getString(R.string.saturday))) {
            listSelectDay(mListSatBlocking);
        }

        mListSelected.add(1000);

        selectShowSave();

        notifyDataSetChanged();
    }

    //----Применить
    public void saveSchedule() {
        // Empties the pending-change list, then persists all seven days and the mode.
        mListSelected.clear();

        listsSetPref();
    }


    //----Для заполнения для заполнения позиции и покраски
    private void setNeedText(Holder holder, int position) {
        holder.hIvSelected.setVisibility(View.GONE);
        holder.hTvTime.setVisibility(View.VISIBLE);
        holder.hTvTime.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        holder.hTvTime.setText(parseTime(position));
    }

    /**
     * Marks the cell from its day's list. Outside host mode it also installs a click listener that
     * toggles both the view's selected state and the hour in that day's list.
     */
    private void setNeedImage(final Holder holder, final int position) {
        holder.hTvTime.setVisibility(View.GONE);
        holder.hIvSelected.setVisibility(View.VISIBLE);

        List<Integer> mListNeed;


        mListNeed = chooseNeedList(position);

        fillImageData(holder, position, mListNeed);

        if (!PrefsUtils.getAppMode().equals(mActivity.getString(R.string.host_mode))) {
            holder.hIvSelected.setOnClickListener(view -> {
                holder.hIvSelected.setSelected(!holder.hIvSelected.isSelected());

                //Текущий список , для дня на котором клик
                List<Integer> dayHours = chooseNeedList(position);
                //Позиция в списке
                int hour = position / 8;


                if (dayHours != null) {
                    if (dayHours.contains(hour)) {
                        // The cast to Integer makes remove drop the hour value rather than the
                        // element at that index; for example, hour 2 removes the value 2.
                        dayHours.remove((Integer) hour);
                    } else {
                        dayHours.add(hour);
                    }
                }

                //Для листа со всеми позициями
                addToSelect(position);

                // addToSelect toggles the position, so clicking a cell twice takes it off the
                // pending list and, if nothing else is pending, hides Save.
                selectShowSave();
            });
        }
    }

    //- Заполнение / покраска
    private void fillImageData(Holder holder, int position, List<Integer> list) {
        // The row's hour is position / 8; for example, position 26 checks hour 3 in Monday's list.
        if (list != null && holder != null) {
            holder.hIvSelected.setSelected(list.contains(position / 8));
        }
    }

    //-Конкретный список относительно дня(гридвью-позиции)
    private List<Integer> chooseNeedList(int position) {
        // Column 1 is Sunday through column 7, Saturday; column 0 has no list and gets null.
        switch (position % 8) {
            case 1:
                return mListSunBlocking;
            case 2:
                return mListMonBlocking;
            case 3:
                return mListTueBlocking;
            case 4:
                return mListWedBlocking;
            case 5:
                return mListThuBlocking;
            case 6:
                return mListFriBlocking;
            case 7:
                return mListSatBlocking;
        }
        return null;
    }

    /**
     * Save is visible while any change is pending and invisible once none are.
     */
    private void selectShowSave() {
        if (mListSelected.size() == 0) {removeSave();} else {showSave();}
    }

    private void showSave() {
        // Acts only when the fragment in fl_blocking is an EditSchedulerFragment; otherwise the
        // call does nothing.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fl_blocking);
        if (fragment != null && fragment instanceof EditSchedulerFragment) {
            ((EditSchedulerFragment) fragment).showSave(View.VISIBLE);
        }
    }

    private void removeSave() {
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fl_blocking);
        if (fragment != null && fragment instanceof EditSchedulerFragment) {
            ((EditSchedulerFragment) fragment).showSave(View.INVISIBLE);
        }
    }

    /**
     * Positions are removed by value, so a cell toggled twice cancels out.
     */
    private void addToSelect(int position) {
        if (!mListSelected.contains(position)) {
            mListSelected.add(position);
        } else {
            mListSelected.remove((Integer) position);
        }
    }
}
