/*
 * Keeps a provider's selected order extras. saveExtras stores them in private shared preferences
 * under a per-provider key, publishes them, and rebuilds the caption items shown for them.
 * providerId must be set before saving, and taxiOrderExtras supplies the titles, matched by extra
 * id.
 */
package app.tod2

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.image.caption.ImageCaption
import app.serialization.SerializationUtils
import app.util.Preconditions2
import com.cytadex.data.taxiconfig.model.TaxiOrderExtra
import com.cytadex.app.tod.order.extras.ExtraListSerializers
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.network.model.ServerId

class TodOrderExtrasViewModel(application: Application) : AndroidViewModel(application) {

    val providerId: MutableLiveData<ServerId> = MutableLiveData()

    val taxiOrderExtras: MutableLiveData<List<TaxiOrderExtra>> = MutableLiveData()
    val todOrderExtras: MutableLiveData<List<TodOrderSelectedExtra>> = MutableLiveData()

    val orderExtrasItems: MutableLiveData<List<ImageCaption>> = MutableLiveData()

    fun saveExtras(context: Context, extras: List<TodOrderSelectedExtra>?) {
        // Without a provider id, nothing is stored or published.
        val providerId = this.providerId.value ?: return
        val name = getStorageId(providerId)
        val reader = ExtraListSerializers.extraListSerializer
        val writer = ExtraListSerializers.extraSerializer
        Preconditions2.checkNotNull(name, "name")
        Preconditions2.checkNotNull(reader, "reader")
        Preconditions2.checkNotNull(writer, "writer")
        context.getSharedPreferences(TOD_ORDER_EXTRAS_KEY, Context.MODE_PRIVATE)
            .edit(false) {
                // Non-null lists are serialized and Base64-encoded; a null list puts a null
                // string, which shared preferences treat as removing the key.
                putString(name, extras?.let { Base64.encodeToString(SerializationUtils.serialize(it, writer), Base64.DEFAULT) })
            }
        todOrderExtras.value = extras

        // associateBy keeps the last taxi extra when an id repeats.
        val taxiExtrasMap = taxiOrderExtras.value?.associateBy { it.id }

        // Each matched extra gives its title, an "Nx" quantity and, unless it is the last extra, a
        // separator; for example, quantities 2 and 1 give title, "2x", separator, title, "1x".
        // Unmatched ids add nothing, and null or empty taxi extras leave the items null.
        orderExtrasItems.value = taxiExtrasMap?.takeUnless { it.isEmpty() }?.let { map ->
            extras?.flatMapIndexed { index, extra ->
                val taxiOrderExtra = map[extra.id] ?: return@flatMapIndexed emptyList()
                listOfNotNull(
                    ImageCaption(taxiOrderExtra.title, null),
                    ImageCaption("${extra.quantity}x", null),
                    TodOrderConstants.separatorItem.takeIf { index < extras.size - 1 },
                )
            } ?: emptyList() // if extras is null, return an empty list
        }

    }

    companion object {
        private const val TOD_ORDER_EXTRAS_KEY = "tod_order_extras"

        private fun getStorageId(providerId: ServerId) = "${TOD_ORDER_EXTRAS_KEY}_$providerId"
    }
}
