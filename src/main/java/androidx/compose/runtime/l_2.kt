package androidx.compose.runtime

interface l_2 {
    fun a(): Unit
    fun d(): Unit
    fun j(): Unit
}
