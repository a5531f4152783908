package com.cytadex.fentetix.purchase.step

/** A step of a micro-mobility purchase that the server asks for; analyticsType names it in analytics. */
open class FenteTixPurchaseStep(@JvmField val id: String, @JvmField val analyticsType: String)

/** What the user gave in the step of the given id. */
open class FenteTixPurchaseStepResult(@JvmField val stepId: String)
