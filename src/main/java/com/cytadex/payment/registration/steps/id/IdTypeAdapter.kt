/*
 * Fills a spinner with id types. Both the closed view and the drop-down rows come from the
 * platform's simple spinner item and pass through bind, which puts each type in its row's tag so
 * the type can be read back from the view.
 */
package com.cytadex.payment.registration.steps.id

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The id types of a spinner: each row shows the type's description and is tagged with the type.
 */
class IdTypeAdapter(context: Context, types: Array<PaymentAccountId.IdType>) :
    ArrayAdapter<PaymentAccountId.IdType>(context, android.R.layout.simple_spinner_item, types) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(super.getDropDownView(position, convertView, parent), position)

    private fun bind(view: View, position: Int): View {
        // The ArrayAdapter's default text, the enum's name, is replaced by the description; a view
        // that is not a TextView gets only the tag.
        val type = getItem(position)
        (view as? TextView)?.text = type?.description
        view.tag = type
        return view
    }
}
