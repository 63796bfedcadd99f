/*
 * Shows installed apps as rows with icon, name, and either time spent or the date the app was
 * blocked, plus a button that toggles blocking. A click flips the item's selection at once, shows
 * a preloader and posts that one item to the server as request type 21. The shared subscriber then
 * reads the reply. On success it stores the new block flag through the content resolver and
 * redraws; on failure it flips the selection back and shows a dialog. The clicked item is kept in
 * mUpdateItem between the request and the reply.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.app.Activity;
import android.content.ContentValues;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItem;
import com.zenratec.antisocial_personal.deprecated.logic.provider.BlockerAppContract;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.helper_interfaces.Producer;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;
import com.bumptech.glide.Glide;

import retrofit2.Call;

import rx.Subscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {

    private Activity mActivity;
    private List<AppItem> mItemArrayList;
    /**
     * Asked on each reply; the preloader dialog is dismissed only when it returns true.
     */
    private Producer<Boolean> canWorkWithFragmentManager;

    /**
     * Asked on each button click; a false answer makes the click do nothing, before any dialog or
     * request.
     */
    private Producer<Boolean> canPerformClick;

    public BlackListAdapter(Activity activity, List<AppItem> messagesList, Producer<Boolean> canPerformClick, Producer<Boolean> canWorkWithFragmentManager) {
        mActivity = activity;
        mItemArrayList = messagesList;
        this.canWorkWithFragmentManager = canWorkWithFragmentManager;
        // Field initializers run before the constructor body wherever they appear in the class, so
        // mapHeader already exists here and receives headers built from the activity. Every later
        // request reuses this same map.
        ComposeRequest.fillHeader(mapHeader, activity);
        this.canPerformClick = canPerformClick;
    }

    /**
     * One Date shared by every blocked row in onBindViewHolder, reset with setTime before each
     * format.
     */
    Date date = new Date();
    HashMap<String, String> mapHeader = new HashMap<>();
    /**
     * Reused request body list: each click clears it and adds only the clicked item, so a request
     * carries one app.
     */
    List<AppItem> mListSend = new ArrayList<>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    /**
     * Item of the most recent click; the subscriber reads it when a reply arrives, so the reply is
     * applied to whichever item was clicked last.
     */
    private AppItem mUpdateItem;

    private Call<ResponseBody> mCall;

    /**
     * Shared by every request this adapter sends; onCompleted and onError do nothing, so only
     * onNext changes any state.
     */
    Subscriber<RetrofitAnswer> subscriber = new Subscriber<RetrofitAnswer>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(RetrofitAnswer retrofitAnswer) {
            if (canWorkWithFragmentManager.produce()) {
                hidePreloaderDialogIfShowing();
            }
            // Replies of any other request type are ignored after the preloader step.
            if (retrofitAnswer.getRequestType() == 21) {
                switch (retrofitAnswer.getResponceCode()) {
                    // Success keeps the flip the click already made; only when the item is now
                    // blocked is its block time set to now, which is the date the row later shows.
                    case 1000:
                        if (mUpdateItem.getmCbSelected()) {
                            mUpdateItem.setBlockUpdate(System.currentTimeMillis());
                        }
                        ContentValues values = new ContentValues();
                        // The update targets the provider row whose app_package_name equals the
                        // item's package name; notifyDataSetChanged then rebinds every row.
                        values.put("is_block_app", mUpdateItem.getmCbSelected());

                        mActivity.getContentResolver().update(BlockerAppContract.SocialAppsContract.CONTENT_URI, values, "app_package_name=?",
                                new String[] {mUpdateItem.getPackageName()});
                        notifyDataSetChanged();
                        break;
                    // Each failure code undoes the click's flip so the item holds its old state
                    // again, then shows the dialog chosen for that code.
                    case 1001:
                        mUpdateItem.setmCbSelected(!mUpdateItem.getmCbSelected());
                        CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                        // The activity must be a AppCompatActivity instance, or this cast throws
                        // ClassCastException.
                        checkInternetDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), CheckInternetDialog.class.getName());
                        break;
                    case 1003:
                        mUpdateItem.setmCbSelected(!mUpdateItem.getmCbSelected());
                        Util.showBadRequestDialog((AppCompatActivity) mActivity, retrofitAnswer.getErrorMessage());
                        break;
                    case 1004:
                        Util.showAuthorizationAndLogoutDialog((AppCompatActivity) mActivity);
                        mUpdateItem.setmCbSelected(!mUpdateItem.getmCbSelected());
                        break;
                    default:
                        mUpdateItem.setmCbSelected(!mUpdateItem.getmCbSelected());
                        Util.showDefaultDialog((AppCompatActivity) mActivity);
                }
            }

        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blacklist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AppItem item = mItemArrayList.get(position);
        if (item.getAppIcon() != null) {
            Glide
                    .with(mActivity)
                    .load(item.getAppIcon())
                    .apply(RequestOptions.errorOf(R.drawable.defaul_app))
                    .into(holder.ivApp);
        } else {
            Glide
                    .with(mActivity)
                    .load(R.drawable.defaul_app)
                    .into(holder.ivApp);
        }
        if (item.getmAppName() != null) {
            holder.tvAppName.setText(item.getmAppName());
        }
        // Selected means blocked: the button takes the unblock label and selected state, and the
        // second line shows the blocked_by text, a space and the block time as day.month.year;
        // otherwise it shows the block label and the spent time.
        holder.tvBlock.setSelected(item.getmCbSelected());
        if (item.getmCbSelected()) {
            holder.tvBlock.setText(mActivity.getString(R.string.unblock_first_big));
            date.setTime(item.getBlockUpdate());
            holder.tvSpendTime.setText(mActivity.getString(R.string.blocked_by)
                    .concat(" ")
                    .concat(simpleDateFormat.format(date)));
        } else {
            holder.tvBlock.setText(mActivity.getString(R.string.block_first_big));
            holder.tvSpendTime.setText(mActivity.getString(R.string.spend_time)
                    .concat(" ")
                    .concat(Util.convertMillisecondsInString(mActivity, (long) item.getSpendTime())));
        }
        holder.tvBlock.setOnClickListener(view -> {
            // A click is ignored when canPerformClick answers false or the saved blocking mode
            // equals 10006, so in that mode rows cannot be toggled.
            if(!canPerformClick.produce() || PrefsUtils.getModeBlocking() == 10006){
                return;
            }
            showPreloaderDialogIfShowing();
            // The item is remembered and flipped before the request because the subscriber treats
            // the flipped value as the requested state and reverts it on failure.
            mUpdateItem = item;
            item.setmCbSelected(!item.getmCbSelected());
            HashMap<String, Object> map = new HashMap<>();
            mListSend.clear();
            mListSend.add(item);
            // The body is a map with the single key applications holding the one-item list;
            // mapHeader supplies the headers.
            map.put("applications", mListSend);

            mCall = RetrofitWrapper.getInstance().postRequest(subscriber, 21, ResponseBody.class, "https://api.blocker-service.example/api/apps/update_block/", mapHeader, map);
        });
    }
    /**
     * Asks for a preloader only when none is showing, so a second click while one is up does not
     * request another.
     */
    protected void showPreloaderDialogIfShowing(){
        if (!DialogManager.getInstance().isPreloaderDialogShowing()) {
            DialogManager.getInstance().showPreloaderDialog(mActivity);
        }
    }
    /**
     * Called from onNext; dismisses the preloader only if one is showing.
     */
    protected void hidePreloaderDialogIfShowing(){
        if (DialogManager.getInstance().isPreloaderDialogShowing()) {
            DialogManager.getInstance().dismissPreloaderDialog();
        }
    }
    @Override
    public int getItemCount() {
        return mItemArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row; the block button is a TextView found under
     * the id iv_block.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivApp;
        TextView tvAppName, tvSpendTime, tvBlock;

        protected ViewHolder(View itemView) {
            super(itemView);

            ivApp = itemView.findViewById(R.id.iv_app);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            tvSpendTime = itemView.findViewById(R.id.tv_spend_time);
            tvBlock = itemView.findViewById(R.id.iv_block);
        }
    }

}
