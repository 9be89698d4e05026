/*
 * Lists purchasable plans in a RecyclerView with a free plan placed first, tracks one selected row
 * and reports each selection through ChnagePlanListener. The constructor inserts the free plan
 * into the passed list and reports it at once, which matches the initial selection at position 0.
 * Tapping a row updates slctdPlanPos and redraws both the old and the new row, so that
 * onBindViewHolder checks and recolours only the selected one. getSelectedPlan reads the plan at
 * that position.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.Pay_Extera
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_Plan
import ir.pelrotro.wave.R

class PlansAdapter(private val plans: MutableList<obj_Plan>, val changePlanListener: ChnagePlanListener) : RecyclerView.Adapter<PlansAdapter.MyViewHolder>() {
    /**
     * An index into plans. It starts at 0, which is the free plan inserted in init.
     */
    var slctdPlanPos : Int = 0

    init {
        val freePlan = obj_Plan()
        freePlan.p_price = "رایگان"
        freePlan.p_sku = "freeSku"
        freePlan.p_name = "امور شخصی"
        // Inserting at index 0 shifts every supplied plan down by one, in the caller's list as
        // well.
        this.plans.add(0, freePlan)
        changePlanListener.onChange(freePlan)
    }
    inner class MyViewHolder(var view: View):RecyclerView.ViewHolder(view){
        var mdlTxt: TextView = view.findViewById(R.id.mdlTxt)!!
        var topTxt: TextView = view.findViewById(R.id.topTxt)!!
        var chk: CheckBox = view.findViewById(R.id.chk)!!
        init {
            // The checkbox only displays the state; taps are handled by the row's click listener.
            chk.isClickable = false
            chk.isFocusable = false
            this.view.setOnClickListener {
                // The old position is kept so both rows rebind: moving from row 0 to row 2 redraws
                // rows 0 and 2.
                var prevPos = slctdPlanPos
                changePlanListener.onChange(plans[adapterPosition])
                slctdPlanPos = adapterPosition
                notifyItemChanged(prevPos)
                notifyItemChanged(adapterPosition)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itm_plan,parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.chk.isChecked = slctdPlanPos == position
        holder.mdlTxt.setTextColor(if (slctdPlanPos == position) Color.WHITE else holder.view.context.resources.getColor(R.color.heavy_gray))
        holder.topTxt.setTextColor(if (slctdPlanPos == position) Color.WHITE else holder.view.context.resources.getColor(R.color.heavy_gray))

        val plan = plans[position]
        // The free plan shows a fixed label and skips price formatting.
        if(plan.p_sku == "freeSku"){
            holder.mdlTxt.text = "رایگان"
        }else{
            var s = ""
            s += if(plan.p_description == null) "" else plan.p_description+"<br>"
            // With no discount object, or a discount value of 0, the plain price is shown.
            // Otherwise the old price is struck through in red and the reduced price follows it.
            // For example, a d_value of 20 on a price of 50000 builds the expression
            // "(80×50000)÷100".
            s += if(plan.discount == null || plan.discount.d_value == 0){
                Extra.seRaghmBandi(plan.p_price)+" ریال"
            }else{
                "<font color=\"#ff3333\"><del>"+Extra.changeEn2FaNumber(Extra.seRaghmBandi(plan.p_price))+" </del></font><br>"+
                        Extra.changeEn2FaNumber(Extra.seRaghmBandi(Pay_Extera.mashinHesabString("("+(100-plan.discount.d_value) +"×"+plan.p_price+")÷100")))+
                        " ریال"
            }
            holder.mdlTxt.text = Html.fromHtml(s)

        }
        holder.topTxt.text = plan.p_name
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    /**
     * Returns the last tapped row's plan, or the free plan if no row has been tapped.
     */
    fun getSelectedPlan(): obj_Plan{
        return plans[slctdPlanPos]
    }
    interface ChnagePlanListener{
        fun onChange(plan: obj_Plan)
    }
}
