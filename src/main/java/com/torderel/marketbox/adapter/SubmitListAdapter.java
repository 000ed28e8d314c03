/*
 * Lists submitted merchant audit materials, sorted when set and grouped under 今天, 昨天 or 更早 day
 * headers. getItemViewType puts each row into one of four kinds based on status, valid and
 * creditAmount. bindView uses that kind to show either a colored status label or a tappable credit
 * amount. A tap on the amount goes through SubmitClickListener and ListLoadCallback.
 * showCreditDialog and parseCreditModels build the credit-detail dialog and its list, and
 * describeDay turns submit times into the day labels behind the header rule.
 */
package com.torderel.marketbox.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.model.SingleMerchantCreditModel;
import com.torderel.marketbox.util.JsonUtils;
import com.torderel.marketbox.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已提交列表适配器
 */
public class SubmitListAdapter extends BaseAdapter {

    Context context;
    List<AuditMaterialModel> models;
    MaterialDialog materialDialog;
    private LayoutInflater inflater;

    public SubmitListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<AuditMaterialModel> models) {
        // The list passed in is sorted in place, with SubmitTimeComparator deciding the order,
        // before the reference is stored.
        models = sortSubmits(models);
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * 1: 审核通过
     * 2: 其他审核状态
     * 3: 审核通过且有入账金额
     * 4: 审核通过且 valid 为 "1"
     **/
    @Override
    public int getItemViewType(int position) {

        AuditMaterialModel auditMaterialModel = models.get(position);

        // Status "2" with valid "0" and creditAmount "12.5" gives kind 3. The same row with
        // creditAmount "0" or empty gives kind 1. Status "1" gives kind 2 whatever the other
        // fields hold.
        if ("2".equals(auditMaterialModel.getStatus())) {

            if ("1".equals(auditMaterialModel.getValid())) {
                return 4;
            } else if (StringUtils.isNotEmpty(auditMaterialModel.getCreditAmount()) && 0 < Float.valueOf(auditMaterialModel.getCreditAmount())) {
                return 3;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {

        // Android needs every view type to be below this count; kinds run from 1 to 4, so 5 covers
        // them.
        return 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createItemView();
        }

        bindView(position, convertView);

        return convertView;
    }

    private void bindView(final int position, View convertView) {

        // The holder is present because createItemView tags every new row.
        final ViewHolder mHolder = (ViewHolder) convertView.getTag();

        final int type = getItemViewType(position);

        mHolder.mTvMerchantName.setText(models.get(position).getMerchantName());
        mHolder.mTime.setText(models.get(position).getSubmitTime());
        // Both labels are reset first because a recycled row may still show the amount, or hide
        // the status, from a kind 3 or kind 4 row.
        mHolder.mTvSingleAmount.setVisibility(View.GONE);
        mHolder.mAuditingOrSubmit.setVisibility(View.VISIBLE);

        if (type == 1) {
            mHolder.mAuditingOrSubmit.setText(statusText(models.get(position).getStatus()));
            mHolder.mAuditingOrSubmit.setTextColor(context.getResources().getColor(com.torderel.marketbox.R.color.marketbox_blue_nor));
        } else if (type == 3) {
            try {
                // Kind 3 shows the normalized credit amount. A ParseException from normalizeAmount
                // is only logged, and then no amount is bound.
                bindCreditAmount(mHolder, position, type, StringUtils.normalizeAmount(models.get(position).getCreditAmount()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (type == 4) {
            // Kind 4 shows an amount of "0" regardless of creditAmount.
            bindCreditAmount(mHolder, position, type, "0");
        } else {
            mHolder.mAuditingOrSubmit.setText(statusText(models.get(position).getStatus()));
            mHolder.mAuditingOrSubmit.setTextColor(context.getResources().getColor(com.torderel.marketbox.R.color.marketbox_orange));
        }

        // The day header shows on row 0 and on any row whose day label differs from the row above.
        // Labels 今天, 今天, 昨天 give headers on rows 0 and 2. This relies on rows from the same day
        // sitting next to each other.
        if (position == 0 || !describeDay(models.get(position).getSubmitTime()).equals(describeDay(models.get(position - 1).getSubmitTime()))) {
            mHolder.mTodayTomorrow.setVisibility(View.VISIBLE);
            mHolder.mTodayTomorrow.setText(describeDay(models.get(position).getSubmitTime()));
        } else {
            mHolder.mTodayTomorrow.setVisibility(View.GONE);
            // The text is cleared as well so a recycled header carries nothing over.
            mHolder.mTodayTomorrow.setText("");
        }

    }

    static class ViewHolder {

        @Bind(R.id.today_tomorrow)
        TextView mTodayTomorrow;
        @Bind(R.id.auditing_or_submit)
        TextView mAuditingOrSubmit;
        @Bind(R.id.tv_merchant_name)
        TextView mTvMerchantName;
        @Bind(R.id.tv_single_amount)
        TextView mTvSingleAmount;
        @Bind(R.id.time)
        TextView mTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each bind creates a new ListLoadCallback carrying the row kind and a new SubmitClickListener
     * carrying the position. This replaces any listener left on a recycled row.
     */
    private void bindCreditAmount(final ViewHolder mHolder, final int position, final int type, String amount) {
        mHolder.mAuditingOrSubmit.setVisibility(View.GONE);
        mHolder.mTvSingleAmount.setVisibility(View.VISIBLE);
        mHolder.mTvSingleAmount.setText(context.getString(R.string.credit_amount, amount));
        ListLoadCallback loadCallback = new ListLoadCallback(this, type);
        mHolder.mTvSingleAmount.setOnClickListener(new SubmitClickListener(this, position, loadCallback));
    }

    /**
     * Shows a cancelable dialog sized to 80% of the screen width and 60% of its height. It holds
     * the merchant name, the total credit and the given adapter inside a vertically laid out
     * RecyclerView.
     */
    void showCreditDialog(String merchantName, String credit_amount, RecyclerView.Adapter creditListAdapter) {
        Dialog dialog = new Dialog(context, R.style.cusdom_dialog);
        View dialogView = inflater.inflate(R.layout.dialog_single_merchant_credit, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setDialogSize(dialog, 0.8, 0.6);
        TextView tx_single_merchant_credit_total_amount = (TextView) dialogView.findViewById(R.id.tx_single_merchant_credit_total_amount);    //总入账
        TextView tx_single_merchant_name = (TextView) dialogView.findViewById(R.id.tx_single_merchant_name);
        RecyclerView rv_single_merchant_credit = (RecyclerView) dialogView.findViewById(R.id.rv_single_merchant_credit);
        rv_single_merchant_credit.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_single_merchant_credit.setLayoutManager(new LinearLayoutManager(context));
        rv_single_merchant_credit.setHasFixedSize(true);
        // A zero or negative total is shown as "0" before it is normalized.
        if (0 >= Float.valueOf(credit_amount)) {
            credit_amount = "0";
        }
        try {
            tx_single_merchant_credit_total_amount.setText(StringUtils.normalizeAmount(credit_amount));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tx_single_merchant_name.setText(merchantName);
        rv_single_merchant_credit.setAdapter(creditListAdapter);
        // The dialog is shown through VdsAgent.showDialog rather than dialog.show().
        VdsAgent.showDialog(dialog);
    }

    /**
     * A null or empty array gives an empty list. Each element is converted with Gson and kept only
     * when its normalized amount parses as an integer above 0. An entry whose amount fails to
     * normalize is logged and dropped.
     */
    static ArrayList<SingleMerchantCreditModel> parseCreditModels(JSONArray creditArray) {
        ArrayList<SingleMerchantCreditModel> creditModels = new ArrayList<SingleMerchantCreditModel>();
        if (null != creditArray) {
            if (0 != creditArray.length()) {
                for (int i = 0; i < creditArray.length(); i++) {
                    JSONObject creditModel = JsonUtils.getJsonObject(creditArray, i);
                    Gson converter = new Gson();
                    SingleMerchantCreditModel singleMerchantCreditModel = converter.fromJson(creditModel.toString(), SingleMerchantCreditModel.class);
                    //单笔入账不大于 0 不在列表展示
                    try {
                        if (0 < Integer.parseInt(StringUtils.normalizeAmount(singleMerchantCreditModel.getAmount()))) {
                            creditModels.add(singleMerchantCreditModel);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return creditModels;
    }

    /**
     * The size comes from the default display. On a 1080 by 1920 screen, ratios 0.8 and 0.6 give
     * 864 by 1152, and the int casts drop any fraction.
     */
    private void setDialogSize(Dialog dialog, double widthRatio, double heightRatio) {
        Window dialogWindow = dialog.getWindow();
        WindowManager manager = dialogWindow.getWindowManager();
        Display display = manager.getDefaultDisplay(); //获取屏幕尺寸
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (screenWidth * widthRatio);
        lp.height = (int) (screenHeight * heightRatio);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    private View createItemView() {
        View view = inflater.inflate(R.layout.item_submit, null);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Maps status codes "1", "2", "4", "5", "6" and "7" to their text resources; any other code,
     * "3" included, gives an empty string.
     */
    public String statusText(String status) {
        return status.equals("1") ? context.getString(R.string.waitfor_audit) : status.equals("2") ?
                context.getString(R.string.audit_pass) : status.equals("4") ? context.getString(R.string.auditstatus_forbidden) :
                status.equals("5") ? context.getString(R.string.auditstatus_first_regist) : status.equals("6")
                        ? context.getString(R.string.auditstatus_reaudit) : status.equals("7") ? context.getString(R.string.auditstatus_exception) : "";
    }

    @Override
    public int getCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * 将条目记录排序
     *
     * @param result 条目集合
     * @return 排序后的集合
     */
    private List<AuditMaterialModel> sortSubmits(List<AuditMaterialModel> result) {

        Collections.sort(result, new SubmitTimeComparator(this));

        return result;
    }

    /**
     * Returns "" for null, empty or unparseable input; otherwise the label depends on the device's
     * current day.
     */
    public static String describeDay(String time) {

        // The input has to match the pattern yyyy-MM-dd HH:mm.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;

        if (time == null || "".equals(time)) {
            return "";
        }
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // "today" starts from the current instant, and its hour, minute, second and millisecond are
        // set to 0 to mark the start of the current day.
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        today.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        // On the first day of a month the day becomes 0, which a lenient Calendar rolls back to
        // the last day of the previous month.
        yesterday.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);

        // calendar is reused for the parsed time only after today and yesterday have been built
        // from its current-instant value.
        calendar.setTime(date);

        // A time at or after today's start gives "今天", a time from yesterday's start up to
        // today's start gives "昨天", and anything else gives "更早".
        if (!calendar.before(today)) {
            // Times later than now also land here, because only the lower bound is checked.
            return "今天";
        } else if (!calendar.before(yesterday)) {
            return "昨天";
        } else {
            return "更早";
        }
    }
}
