/*
 * Provides the function that inflates the scan-result activity's view binding from a
 * LayoutInflater.
 */
package com.calrelor.shoppingmall.ui.activity

import android.view.LayoutInflater
import com.calrelor.shoppingmall.databinding.ActivityScanresultBinding

object ActivityBindingInflater : (LayoutInflater) -> ActivityScanresultBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityScanresultBinding.inflate(inflater)
}
