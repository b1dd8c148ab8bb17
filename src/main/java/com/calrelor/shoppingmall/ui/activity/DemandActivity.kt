package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.core.net.ApiService
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.enity.DemandBean
import com.calrelor.shoppingmall.ui.adapter.DemandAdapter
import fragment.ListFragment

/** The user's material demands; a row opens the demand, its buttons lead to cancel, transfer and purchase. */
class DemandActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "物资需求单"
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, Page()).commit()
    }

    class Page : ListFragment<DemandBean>() {
        override val adapter = DemandAdapter().apply {
            setOnItemClickListener { _, _, position -> DemandDetailActivity.start(requireContext(), data[position].demandNo, false) }
            setOnItemChildClickListener { _, view, position ->
                val demand = data[position]
                when (view.id) {
                    R.id.tv_transfer -> EditAllocationActivity.start(requireContext(), demand)
                    R.id.tv_confirm -> ConfirmDemandActivity.start(requireContext(), demand.demandNo)
                    else -> DemandDetailActivity.start(requireContext(), demand.demandNo, false)
                }
            }
        }

        override suspend fun ApiService.load() = loadDemands(null, 1, 50)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DemandActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
