/*
 * Hosts a SendReportViewModel and hands it the report request data passed in the fragment
 * arguments, passing the view model's sending state on to the hosting context when that context
 * implements ReportSubmitListener. onAttach sets the listener before onCreate reads the arguments,
 * creates the view model and observes sending.
 */
package com.cytadex.app.reports.requests

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.core.BaseLayoutFragment
import com.cytadex.app.reports.service.CreateReportRequestData
import app.livedata.observeOnce

open class ReportRequestFragment : BaseLayoutFragment() {

    lateinit var viewModel: SendReportViewModel

    var listener: ReportSubmitListener? = null

    interface ReportSubmitListener {
        fun onSubmitStateChanged(sending: Boolean)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ReportSubmitListener) {
            this.listener = context
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val reportRequestData = requireArguments().getParcelable<CreateReportRequestData>(
            "reportRequestDataExtra"
        )
        viewModel = ViewModelProvider(this).get(
            SendReportViewModel::class.java
        )
        viewModel.sending.observeOnce(
            this, { sending ->
                listener!!.onSubmitStateChanged(sending!!)
            })
        // Only a fresh creation hands over the data, so a recreated fragment does not submit the
        // report a second time.
        if (savedInstanceState == null) {
            setRequestData(reportRequestData)
        }
    }

    fun setRequestData(requestData: CreateReportRequestData?) {
        viewModel.setReportRequestData(
            requestData
        )
    }

}
