/*
 * Immutable pair that holds an integer image value and its text for one thread-list row.
 */
package com.dorrono.ecsdk.ui.model

data class ECThreadListItemViewModel(val image: Int,
                                     val text: String)
