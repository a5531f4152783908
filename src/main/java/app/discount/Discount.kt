package app.discount

/**
 * A discount the user asks to add to a payment, by the code the server knows it by.
 */
interface Discount {
    val code: String
}
