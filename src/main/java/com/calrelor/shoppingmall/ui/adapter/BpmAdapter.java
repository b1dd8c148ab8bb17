/*
 * Renders an approval timeline: each BpmBusinessInfoRespDto row shows a status icon chosen from
 * the operation result text, the result itself, an optional remark, the time and the operators in
 * a nested BpmUserAdapter. Rows whose result contains 抄送 switch to a carbon-copy form. There the
 * operators sit in a second list that starts collapsed and is opened or closed by tapping the
 * count, which ToggleClickListener handles. After each bind and each toggle, a task posted to the
 * content layout resizes the vertical line to the content's measured height, because that height
 * is only known after layout.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterBpmBinding;
import com.calrelor.shoppingmall.databinding.AdapterBpmUserBinding;
import com.calrelor.shoppingmall.enity.ApprovalUserBean;
import com.calrelor.shoppingmall.enity.BpmBusinessInfoRespDto;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import unnamed.ViewClickKt;

import utils.DimenUtils;

public final class BpmAdapter extends BaseBindingQuickAdapter<BpmBusinessInfoRespDto, AdapterBpmBinding> {

    /**
     * Click handler for the carbon-copy count. It holds the row binding it was created for, plus
     * the adapter, whose context supplies the dp conversion.
     */
    public static final class ToggleClickListener extends Lambda<Unit> implements Function1<TextView, Unit> {
        public final AdapterBpmBinding binding;
        public final BpmAdapter owner;

        public ToggleClickListener(AdapterBpmBinding adapterBpmBinding, BpmAdapter bpmAdapter) {
            super(1);
            this.binding = adapterBpmBinding;
            this.owner = bpmAdapter;
        }

        @Override
        public Unit invoke(TextView textView) {
            onToggle(textView);
            return Unit.INSTANCE;
        }

        public final void onToggle(TextView it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The text view's selected state serves as the open/closed flag: an unselected count
            // becomes selected and the cc list turns visible, and a second tap reverses both.
            it.setSelected(!it.isSelected());
            this.binding.rvCc.setVisibility(it.isSelected() ? View.VISIBLE : View.GONE);
            final AdapterBpmBinding adapterBpmBinding2 = this.binding;
            final BpmAdapter bpmAdapter2 = this.owner;
            // Posting defers the resize until after the next layout pass, so the measured height
            // includes or drops the list just toggled.
            adapterBpmBinding2.layoutContent.post(() -> setDividerWidth(adapterBpmBinding2, bpmAdapter2));
        }

        /**
         * Does the same work as the outer BpmAdapter.setDividerWidth: the width becomes 1 dp and
         * the height the content layout's last measured height.
         */
        public static void setDividerWidth(AdapterBpmBinding this_apply, BpmAdapter this$0) {
            Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ViewGroup.LayoutParams layoutParams = this_apply.viewLine.getLayoutParams();
            layoutParams.width = DimenUtils.dp2px(this$0.getContext(), 1.0f);
            layoutParams.height = this_apply.layoutContent.getMeasuredHeight();
            this_apply.viewLine.setLayoutParams(layoutParams);
        }
    }

    public BpmAdapter() {
        // Shares BindingInflater so rows inflate as AdapterBpmBinding.
        super(BindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, BpmBusinessInfoRespDto item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterBpmBinding viewBinding = (AdapterBpmBinding) holder.getViewBinding();
        AppCompatImageView appCompatImageView = viewBinding.ivStatus;
        String operationResult = item.getOperationResult();
        // Checks run in order: 驳回 or 撤销 gives the reject icon, then 待处理 gives the wait icon, and
        // anything else, including a null result, gives the pass icon. Matching is a
        // case-sensitive substring search.
        appCompatImageView.setImageResource((operationResult != null && StringsKt.contains(operationResult, "驳回", false)) || (operationResult != null && StringsKt.contains(operationResult, "撤销", false)) ? R.mipmap.ic_bpm_reject : (operationResult != null && StringsKt.contains(operationResult, "待处理", false)) ? R.mipmap.ic_bpm_wait : R.mipmap.ic_bpm_pass);
        viewBinding.tvResult.setText(item.getOperationResult());
        viewBinding.tvRemark.setText(item.getOperationRemark());
        TextView textView = viewBinding.tvRemark;
        String operationRemark = item.getOperationRemark();
        // The remark disappears when null or only whitespace, so the row keeps no empty gap.
        textView.setVisibility((operationRemark == null || StringsKt.isBlank(operationRemark)) ? View.GONE : View.VISIBLE);
        viewBinding.tvTime.setText(item.getOperationTime());
        // By default the count is hidden and the operator list shown; the branches below change
        // them again. The reset matters because holders are reused.
        ViewClickKt.gone(viewBinding.tvCount);
        ViewClickKt.visible(viewBinding.rvOperator);
        List<ApprovalUserBean> approverList = item.getBpmBusinessOperatorInfoRespDtoList();
        if (approverList != null) {
            RecyclerView recyclerView = viewBinding.rvOperator;
            List<ApprovalUserBean> bpmBusinessOperatorInfoRespDtoList = item.getBpmBusinessOperatorInfoRespDtoList();
            // Each bind builds a new BpmUserAdapter over this item's own list.
            recyclerView.setAdapter(bpmBusinessOperatorInfoRespDtoList == null ? null : new BpmUserAdapter(bpmBusinessOperatorInfoRespDtoList));
            // The count appears only for more than one operator: three operators show 3人, and a
            // single operator shows no count.
            if (approverList.size() > 1) {
                ViewClickKt.visible(viewBinding.tvCount);
                viewBinding.tvCount.setText(Intrinsics.stringPlus(String.valueOf(approverList.size()), "人"));
            }
        } else {
            // A null operator list clears the adapter, so a recycled row does not show the
            // previous item's operators.
            viewBinding.rvOperator.setAdapter(null);
        }
        // The carbon-copy views are reset to hidden and collapsed on every bind, so a row reused
        // from an expanded cc item starts closed.
        ViewClickKt.gone(viewBinding.rvCc);
        ViewClickKt.gone(viewBinding.tvCcCount);
        viewBinding.tvCcCount.setSelected(false);
        ViewClickKt.visible(viewBinding.tvTime);
        String operationResult2 = item.getOperationResult();
        // In the carbon-copy form, the time, operator list and operator count give way to the cc
        // count text. rvCc receives the operators but stays hidden until the count is tapped.
        if (operationResult2 != null && StringsKt.contains(operationResult2, "抄送", false)) {
            ViewClickKt.gone(viewBinding.tvTime);
            ViewClickKt.gone(viewBinding.rvOperator);
            ViewClickKt.gone(viewBinding.tvCount);
            ViewClickKt.visible(viewBinding.tvCcCount);
            TextView textView2 = viewBinding.tvCcCount;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            List<ApprovalUserBean> ccUserList = item.getBpmBusinessOperatorInfoRespDtoList();
            // Uses the size of the same operator list, so four users give 抄送4人.
            String format = String.format("抄送%d人", Arrays.copyOf(new Object[]{ccUserList == null ? null : Integer.valueOf(ccUserList.size())}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView2.setText(format);
            RecyclerView recyclerView2 = viewBinding.rvCc;
            List<ApprovalUserBean> bpmBusinessOperatorInfoRespDtoList2 = item.getBpmBusinessOperatorInfoRespDtoList();
            recyclerView2.setAdapter(bpmBusinessOperatorInfoRespDtoList2 != null ? new BpmUserAdapter(bpmBusinessOperatorInfoRespDtoList2) : null);
        }
        // A new listener is attached on each bind and bound to this row's binding, so a tap
        // toggles this row's cc list only.
        ViewClickKt.singleClick$default(viewBinding.tvCcCount, 0L, new ToggleClickListener(viewBinding, this), 1, null);
        // The last row has no following step, so its line is hidden.
        viewBinding.viewLine.setVisibility(holder.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        final AdapterBpmBinding adapterBpmBinding2 = viewBinding;
        final BpmAdapter bpmAdapter2 = this;
        // The content height is not yet measured during convert, so the resize runs in a posted
        // task.
        viewBinding.layoutContent.post(() -> setDividerWidth(adapterBpmBinding2, bpmAdapter2));
    }

    // Stretches the timeline line to the measured height of the item content
    public static void setDividerWidth(AdapterBpmBinding this_apply, BpmAdapter this$0) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewGroup.LayoutParams layoutParams = this_apply.viewLine.getLayoutParams();
        // The width is fixed at 1 dp, converted with the adapter's context; only the height
        // follows the content.
        layoutParams.width = DimenUtils.dp2px(this$0.getContext(), 1.0f);
        layoutParams.height = this_apply.layoutContent.getMeasuredHeight();
        this_apply.viewLine.setLayoutParams(layoutParams);
    }

    public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        public BindingInflater() {
            super(3, AdapterBpmBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterBpmBinding;", 0);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            return inflate((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }

        public final AdapterBpmBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return AdapterBpmBinding.inflate(p0, p1, p2);
        }
    }

    /**
     * Lists the users tied to one approval step, each with a name and an avatar, from the list
     * given at construction.
     */
    public static final class BpmUserAdapter extends BaseBindingQuickAdapter<ApprovalUserBean, AdapterBpmUserBinding> {
        public BpmUserAdapter(List<ApprovalUserBean> list) {
            // Inside this class, BindingInflater resolves to the nested one, so rows inflate as
            // AdapterBpmUserBinding; the list is handed to the base as initial data.
            super(BindingInflater.INSTANCE, list, 0, 4, null);
            Intrinsics.checkNotNullParameter(list, "list");
        }

        @Override
        public void convert(BaseBindingHolder holder, ApprovalUserBean item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            AdapterBpmUserBinding viewBinding = (AdapterBpmUserBinding) holder.getViewBinding();
            viewBinding.tvName.setText(item.getOperatorName());
            ImageView imageView = viewBinding.ivAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivAvatar");
            String operatorFace = item.getOperatorFace();
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    …ri, imageLoader, builder)");
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context2 = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // Coil loads the avatar into the image view asynchronously through the app-wide loader
            // for this context, and shows ic_default_avatar if the request fails.
            ImageRequest.Builder builder = new ImageRequest.Builder(context2).data(operatorFace).target(imageView);
            builder.error(R.mipmap.ic_default_avatar);
            imageLoader.enqueue(builder.build());
        }

        /**
         * Wraps AdapterBpmUserBinding.inflate; it is separate from the outer
         * BpmAdapter.BindingInflater, which builds the step rows.
         */
        public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final BindingInflater INSTANCE = new BindingInflater();

            public BindingInflater() {
                super(3, AdapterBpmUserBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterBpmUserBinding;", 0);
            }

            @Override
            public Object invoke(Object p0, Object p1, Object p2) {
                // Casts the untyped inflater and parent and unboxes the attach flag before
                // delegating.
                return inflate((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
            }

            public final AdapterBpmUserBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return AdapterBpmUserBinding.inflate(p0, p1, p2);
            }
        }
    }
}
