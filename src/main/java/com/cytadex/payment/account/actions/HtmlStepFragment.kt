/*
 * Shows one HTML step of an account action flow. The step model comes from the fragment's
 * arguments, its markup is rendered in a WebView, and its single button reports the step's
 * prepared result through the inherited submitStepResult.
 */
package com.cytadex.payment.account.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import com.cytadex.payment.account.actions.model.HtmlStep
import app.resources.LayoutIds
import app.resources.ViewIds

class HtmlStepFragment : PaymentAccountActionFragment() {
    /**
     * This is read on first access from the argument stored under "htmlStep", so it must not be
     * touched before arguments are set.
     */
    val htmlStep: HtmlStep by lazy { requireArgument("htmlStep") }

    override val selectedType: String
        get() = htmlStep.type

    override val stepTitle: String?
        get() = htmlStep.title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.account_action_html_step_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(ViewIds.web_view) as WebView)
            .loadDataWithBaseURL(null, htmlStep.html, "text/html", null, null)

        view.findViewById<Button>(ViewIds.action_view).apply {
            text = htmlStep.actionText
            // Each click sends another step-completed request with the same requestResult.
            setOnClickListener { submitStepResult(htmlStep.requestResult) }
        }
    }
}
