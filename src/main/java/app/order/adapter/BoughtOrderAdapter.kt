/*
 * Shows purchased orders as RecyclerView rows. Each holder keeps only its inflated item binding,
 * so every bind has to set or reset each view: the order number, payment channel text and icon,
 * amount, pay time and refund badge. The copy button sends the row's model to copyOrderId, which
 * puts the order id on the clipboard and shows a toast.
 */
package app.order.adapter

import databinding.ItemBoughtOrderBinding
import com.chad.library.adapter4.BaseQuickAdapter
import coil.load
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.picture.ToastHelper
import com.calrotec.app_real.R
import com.calrotec.common.model.BoughtOrderModel

class BoughtOrderAdapter(list: MutableList<BoughtOrderModel>) :
    BaseQuickAdapter<BoughtOrderModel, BoughtOrderAdapter.BoughtOrderViewHolder>(list) {

    //创建一个新的ViewHolder实例，而具体的视图内容由布局填充器inflater来创建
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BoughtOrderViewHolder {
        // Passing false leaves the row unattached, because RecyclerView adds it to the parent
        // itself.
        val binding = ItemBoughtOrderBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        return BoughtOrderViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: BoughtOrderViewHolder,
        position: Int,
        model: BoughtOrderModel?
    ) {
        // A null model or id appears as the literal text "null".
        holder.binding.tvOrderId.text = "订单号："+ model?.payOrderId

        // Any channel other than "alipay" or "weixin" clears tvPayChannel, so a recycled holder
        // keeps nothing of the previous row.
        if (model?.payChannel == "alipay") {
            holder.binding.tvPayChannel.run {
                text = "支付宝支付"
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this.context, R.mipmap.ic_real_pay_ali),
                    null, null, null
                )
            }
        } else if (model?.payChannel == "weixin") {
            holder.binding.tvPayChannel.run {
                text = "微信支付"
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this.context, R.mipmap.ic_real_pay_wechat),
                    null, null, null
                )
            }
        } else {
            holder.binding.tvPayChannel.run {
                text = ""
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }

        // The fee is scaled by 1/100 as a Double, so 1999 shows as 19.99; a null model or fee
        // shows "null".
        holder.binding.tvAmount.text = (model?.realTotalFee?.times(1.0)?.div(100)).toString()
        holder.binding.tvPayTime.text = model?.payedTime.toString()
        // The listener is replaced on every bind, so a recycled button copies the order now bound
        // to it.
        holder.binding.btnCopy.setOnClickListener { copyOrderId(model, it) }

        // "W" and "S" each show their own badge image; any other status, null included, hides the
        // image so a recycled row drops an old badge.
        when ((model?.refundStatus)) {
            "W" -> {
                holder.binding.ivRefund.visibility = View.VISIBLE
                holder.binding.ivRefund.load(R.mipmap.ic_real_refund_dealing)
            }
            "S" -> {
                holder.binding.ivRefund.visibility = View.VISIBLE
                holder.binding.ivRefund.load(R.mipmap.ic_refund_tips)
            }
            else -> {
                holder.binding.ivRefund.visibility = View.GONE
            }
        }
    }


    class BoughtOrderViewHolder(var binding: ItemBoughtOrderBinding) : RecyclerView.ViewHolder(binding.root)

    fun copyOrderId(model: BoughtOrderModel?, view: View?) {
        /**
         * The clipboard comes from the adapter's context, not from the clicked view.
         */
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setText(model?.payOrderId.toString())
        ToastHelper.INSTANCE.show("已经复制到剪切板", null)
    }
}
