/*
 * Shows the list of pricing (assessment) methods fetched from the server and lets the user pick
 * one. onCreateView reads the request type and box serial number from the arguments, builds the
 * RecyclerView with an AssessmentMethodAdapter and starts the query under a non-cancelable waiting
 * dialog. showModel fills the remark text and hands the method array to the adapter. Each bound
 * row gets an AssessmentMethodClickListener2 for its method. Choosing a method goes through
 * onMethodSelected, which either submits it for the box through the hosting activity or returns it
 * to the caller as an activity result.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.network.model.AssessmentMethodResponseModel;
import com.torderel.marketbox.util.DialogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 显示并选择计价方式
 */
public class AssessmentMethodSelectedFragment extends BaseFragment {
    @Bind(R.id.tv_assessment_method_remark)
    TextView mAssessmentMethodRemarkTv;

    @Bind(R.id.rv_assessment_method)
    RecyclerView mAssessmentMethodRv;

    /**
     * Created in onCreateView before the load starts, because showModel writes the loaded list
     * into it.
     */
    private AssessmentMethodAdapter adapter;
    /**
     * Stays 0 when there are no arguments or the key is absent, since Bundle.getInt defaults to 0,
     * and that selects the return-result branch of onMethodSelected.
     */
    private int requestType;
    /**
     * Only read when submitting; it is null if the arguments did not carry it.
     */
    private String boxSn;

    public static AssessmentMethodSelectedFragment newInstance(Bundle args) {
        AssessmentMethodSelectedFragment fragment = new AssessmentMethodSelectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes to the options menu so the host activity's menu
        // callbacks include it.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assessment_method, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            requestType = args.getInt("extra_request_type");
            boxSn = args.getString("extra_box_sn");
        }
        getActivity().setTitle(R.string.select_assessment_method);

        adapter = new AssessmentMethodAdapter();
        mAssessmentMethodRv.setHasFixedSize(true);
        mAssessmentMethodRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAssessmentMethodRv.setAdapter(adapter);
        loadAssessmentMethods();

        return view;
    }

    private void loadAssessmentMethods() {
        // The dialog is created non-cancelable and passed to the callback together with the
        // fragment, so the user cannot dismiss it while the request is in flight.
        MaterialDialog dialog = DialogUtil.showDialogMessageRes(getActivity(),
                R.string.load_waiting, false);
        AssessmentMethodRequestCallback callback = new AssessmentMethodRequestCallback(this, dialog);
        MarketApi.getInstance().queryAssessmentMethods(callback);
    }

    /**
     * A null model, or a model whose method array is null, leaves the list unchanged; the remark
     * is still shown whenever the model itself is non-null.
     */
    void showModel(AssessmentMethodResponseModel model) {
        if (model != null) {
            // 显示计价方式说明
            mAssessmentMethodRemarkTv.setText(getString(R.string.info_with_args, model.getRemark()));

            AssessmentMethod[] methods = model.getMethodList();
            if (methods != null) {
                // 加载计价方式列表
                adapter.setMethods(Arrays.asList(methods));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view hierarchy goes away; mAssessmentMethodRemarkTv
        // and mAssessmentMethodRv are only usable between bind and unbind.
        ButterKnife.unbind(this);
    }

    /**
     * 显示计价方式信息
     */
    public class AssessmentMethodAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Holds a reference to the enclosing fragment instance.
         */
        final AssessmentMethodSelectedFragment fragment = AssessmentMethodSelectedFragment.this;
        /**
         * Null until setMethods is first called; getItemCount reports 0 in that state, so no rows
         * are bound.
         */
        private List<AssessmentMethod> methods;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return methods == null ? 0 : methods.size();
        }

        /**
         * Keeps the given list without copying it. notifyDataSetChanged then rebinds every row;
         * when the list comes from Arrays.asList it is fixed-size and backed by the response
         * array.
         */
        public void setMethods(List<AssessmentMethod> methods) {
            this.methods = methods;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_assessment_method, parent, false);
            return new ViewHolder(view);
        }

        /**
         * getString here resolves through the enclosing fragment. The position must be below
         * methods.size(), which holds because getItemCount reports that size. The click listener
         * is given this adapter and the row's method.
         */
        public void bindItem(ViewHolder holder, int position) {
            if (methods != null) {
                AssessmentMethod method = methods.get(position);
                // 设置计价标题
                holder.mMethodNameTv.setText(method.getMethodName());
                // 设置免租说明
                holder.mFreeRentExplainTv.setText(getString(R.string.free_rent_explain,
                        method.getFreeRentExplain()));
                // 设置计租周期
                holder.mRentCycleTv.setText(getString(R.string.rent_cycle, method.getRentCycle()));
                // 设置计租标准
                holder.mRentStandardTv.setText(getString(R.string.rent_standard, method.getRentStandard()));

                // 设置点击事件
                holder.itemView.setOnClickListener(new AssessmentMethodClickListener2(this,
                        method));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_method_name)
        TextView mMethodNameTv;

        @Bind(R.id.tv_free_rent_explain)
        TextView mFreeRentExplainTv;

        @Bind(R.id.tv_rent_cycle)
        TextView mRentCycleTv;

        @Bind(R.id.tv_rent_standard)
        TextView mRentStandardTv;

        /**
         * Binding right after super lets every TextView field be used as soon as the holder is
         * constructed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    void onMethodSelected(AssessmentMethod method) {
        // 该请求类型下直接提交所选计价方式，否则返回选择结果
        if (requestType == 43521) {
            submitAssessmentMethod(method);
        } else {
            finishWithResult(method);
        }
    }

    /**
     * The caller reads the method from the "extra_selected_assessment_method" extra when it
     * receives RESULT_OK.
     */
    void finishWithResult(AssessmentMethod method) {
        Intent data = new Intent();
        data.putExtra("extra_selected_assessment_method", method);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void submitAssessmentMethod(AssessmentMethod method) {
        // Precondition: the fragment must be hosted by AssessmentMethodSelectedActivity, otherwise
        // this cast throws ClassCastException.
        AssessmentMethodSelectedActivity activity = (AssessmentMethodSelectedActivity) getActivity();
        activity.showProgress(getString(R.string.load_waiting), false);

        // The callback gets the fragment, the activity and the chosen method, so the response can
        // be tied back to the selection.
        AssessmentMethodCallback callback = new AssessmentMethodCallback(this,
                activity, method);

        MarketApi.getInstance().updateAssessmentMethod(boxSn, method.getAssesMethod(), callback);
    }
}
