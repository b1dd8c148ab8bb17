package com.calrelor.shoppingmall.ui.activity

import android.content.Intent
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityCityBinding
import com.calrelor.shoppingmall.ui.adapter.CityAdapter

/** The cities for the map; the one passed as "city" is marked, and the tapped one goes back as "bean". */
class CityActivity : BaseVMActivity<BaseViewModel<ActivityCityBinding>, ActivityCityBinding>(ActivityCityBinding::inflate) {
    private val adapter by lazy { CityAdapter(intent.getStringExtra("city")) }

    override fun initViewAndData() {
        v.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra("bean", adapter.data[position]))
            finish()
        }
    }

    override fun initVM() {
        vm.request(call = { loadCities() }) { adapter.setList(it.data) }
    }
}
