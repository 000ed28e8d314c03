/*
 * A month picker bar: a label shows a month as yyyy.MM, and taps on the left or right container
 * step it one month back or forward. Each click re-parses the label text, shifts the time and
 * accepts the result only if it is not later than the moment the view was built (maxTime). It then
 * notifies the DateChangeListener with the month as yyyyMM. Styling comes from SimpleDataView XML
 * attributes read once in the constructor, and initDates must run before initViews because the
 * label is filled from currentTimeString.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 上一个月 下一个月
 */
public class SimpleDataView extends LinearLayout implements View.OnClickListener {

    /**
     * 左右两个图片
     */
    private Drawable leftImage;
    private Drawable rightImage;

    /**
     * 文字部分颜色
     */
    private int textDataColor;

    /**
     * 文字部分大小
     */
    private int textDataSize;

    /**
     * 最底下背景颜色
     */
    private int layoutBackgroundColor;

    /**
     * 控件高度
     */
    private int layoutHeight;
    /**
     * 左边控件容器
     */
    private RelativeLayout leftContainer;

    /**
     * 右边控件容器
     */
    private RelativeLayout rightContainer;

    private ImageView leftView;
    private ImageView rightView;
    private TextView textView;

    /**
     * 默认日期显示日志，以及最大的日期限度。
     */
    private String currentTimeString;
    /**
     * Same month without the dot (yyyy.MM becomes yyyyMM); refreshed after each accepted click and
     * on every getCurentTimeStringNoPoint call.
     */
    private String timeStringNoPoint;
    /**
     * Upper bound for navigation, set to the creation time of the view; onClick never accepts a
     * month whose first moment is later than this.
     */
    private long maxTime;

    /**
     * Optional; when null, clicks still update the label but nobody is notified.
     */
    private DateChangeListener dateChangeListener;
    private Context context;
    private Date date;
    private long timeMillis;
    private SimpleDateFormat dateFormat;

    public SimpleDataView(Context context) {
        this(context, null);
    }

    public SimpleDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initAttributes(attrs, defStyleAttr);//初始化属性
    }

    /**
     * 初始化属性
     *
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {

        // Defaults are black text, a transparent background and 10 px for both text size and
        // height. Every value is copied into fields before the array is recycled below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleDataView, defStyleAttr, 0);

        leftImage = typedArray.getDrawable(R.styleable.SimpleDataView_dataLeftImage);
        rightImage = typedArray.getDrawable(R.styleable.SimpleDataView_dataRightImage);

        textDataColor = typedArray.getColor(R.styleable.SimpleDataView_dataTextColor, Color.BLACK);
        textDataSize = (int) typedArray.getDimension(R.styleable.SimpleDataView_dataTextSize, 10);

        layoutBackgroundColor = typedArray.getColor(R.styleable.SimpleDataView_dataBackgroundColor, Color.TRANSPARENT);
        layoutHeight = (int) typedArray.getDimension(R.styleable.SimpleDataView_dataHeight, 10);


        typedArray.recycle();

        // Order matters: the date strings are needed by initViews, and the containers found there
        // are needed by initListeners.
        initDates();
        initViews();
        initListeners();
    }

    /**
     * 初始化数据
     */
    private void initDates() {
        date = new Date();
        timeMillis = date.getTime();
        maxTime = timeMillis;

        // Month-only pattern; onClick parses the label with the same pattern, so the label must
        // keep this shape for navigation to work.
        dateFormat = new SimpleDateFormat("yyyy.MM");
        currentTimeString = dateFormat.format(date);
        timeStringNoPoint = currentTimeString.replace(".", "");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // background and layout params below apply to SimpleDataView.
        View view = LayoutInflater.from(context).inflate(R.layout.simple_date_view, this);

        textView = (TextView) view.findViewById(R.id.iv_simple_date_data);
        leftView = (ImageView) view.findViewById(R.id.iv_simple_date_left);
        rightView = (ImageView) view.findViewById(R.id.iv_simple_date_right);

        leftContainer = (RelativeLayout) view.findViewById(R.id.iv_simple_date_left_container);
        rightContainer = (RelativeLayout) view.findViewById(R.id.iv_simple_date_right_container);

        view.setBackgroundColor(layoutBackgroundColor);//设置背景颜色

        // Height is the dataHeight attribute in pixels; width fills the parent.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight);
        view.setLayoutParams(params);//设置控件高度,宽度默认填充满


        textView.setText(currentTimeString);//初始化时间
        textView.setTextColor(textDataColor);//初始化时间颜色
        textView.setTextSize(textDataSize);//初始化时间大小

        // A missing image attribute gives a null drawable, which leaves the image empty.
        leftView.setImageDrawable(leftImage);
        rightView.setImageDrawable(rightImage);

    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        // onClick tells the two containers apart by id, so the ImageViews inside them need no
        // listener of their own.
        leftContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
    }


    public Drawable getLeftImageView() {
        return leftImage;
    }

    /**
     * Stores the drawable only; the ImageView keeps what initViews set during construction. The
     * other style setters below work the same way.
     */
    public void setLeftImageView(Drawable leftImage) {
        this.leftImage = leftImage;
    }

    public Drawable getRightImageView() {
        return rightImage;
    }

    public void setRightImageView(Drawable rightImage) {
        this.rightImage = rightImage;
    }


    public int getTextDataColor() {
        return textDataColor;
    }

    public void setTextDataColor(int textDataColor) {
        this.textDataColor = textDataColor;
    }

    public int getTextDataSize() {
        return textDataSize;
    }

    public void setTextDataSize(int textDataSize) {
        this.textDataSize = textDataSize;
    }

    public int getLayoutBackgroundColor() {
        return layoutBackgroundColor;
    }

    public void setLayoutBackgroundColor(int layoutBackgroundColor) {
        this.layoutBackgroundColor = layoutBackgroundColor;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public ImageView getLeftView() {
        return leftView;
    }

    public void setLeftView(ImageView leftView) {
        this.leftView = leftView;
    }

    public ImageView getRightView() {
        return rightView;
    }

    public void setRightView(ImageView rightView) {
        this.rightView = rightView;
    }


    public String getCurentTimeStringNoPoint() {
        // Reads the label rather than the stored field, so a value passed to
        // setCurentTimeStringNoPoint is replaced on the next call.
        timeStringNoPoint = textView.getText().toString().trim().replace(".", "");
        return timeStringNoPoint;
    }

    public void setCurentTimeStringNoPoint(String currentTimeStringNoPoint) {
        this.timeStringNoPoint = currentTimeStringNoPoint;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before any handling.
        VdsAgent.onClick(this, v);
        int id = v.getId();

        long time = 0;
        try {
            String dateStr = textView.getText().toString().trim();
            // Parsing yyyy.MM yields the first day of that month at midnight in the default time
            // zone, and the shifts below rely on that.
            time = new SimpleDateFormat("yyyy.MM").parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (id) {

            case R.id.iv_simple_date_left_container:
                // Three days back from the 1st always lands in the previous month, because no
                // month is shorter than 28 days. Only year and month are formatted, so the exact
                // day does not matter, and January steps back to December of the year before.
                time = time - 72 * 60 * 60 * 1000;
                break;
            case R.id.iv_simple_date_right_container:
                // Adding one calendar month to the 1st lands on the 1st of the following month.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                calendar.add(Calendar.MONTH, 1);
                time = calendar.getTimeInMillis();
                break;
        }
        // Rejects months that start after maxTime. While the creation month is shown, forward
        // gives next month's 1st, which is later than maxTime, so nothing changes. From the month
        // before, forward gives this month's 1st, which is not later and is accepted. Going back
        // always passes.
        if (maxTime >= time) {
            currentTimeString = dateFormat.format(new Date(time));
            textView.setText(currentTimeString);
            if (dateChangeListener != null) {
                // The listener gets the month as yyyyMM digits.
                timeStringNoPoint = currentTimeString.replace(".", "");
                dateChangeListener.onDateChanged(timeStringNoPoint);
            }
        }
    }

    /**
     * Registers the callback that onClick fires after each accepted change; null turns
     * notifications off.
     */
    public void setOnImageClickListener(DateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    /**
     * 日期改变的监听接口
     */
    public interface DateChangeListener {
        /**
         * Receives the new month as yyyyMM.
         */
        void onDateChanged(String date);
    }
}
