package app.bridge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.request.UserRequestError
import com.passportparking.mobile.transit.jta.R
import dialog.AlertDialogFactory
import java.io.IOException

/**
 * Turns a failure into what the user sees: an error dialog, or an error row in place of a list.
 * A user request error shows the server's own descriptions, a failure to reach the server the
 * no-network texts, anything else (or no error) the general error texts.
 */
object ErrorMessageFactory {

    /** The server's error code of a user request error; -1 for any other failure. */
    @JvmStatic
    fun getErrorCode(error: Throwable?): Int = if (error is UserRequestError) error.errorCode else -1

    /** The server's description of a user request error; null when the failure has none. */
    @JvmStatic
    fun getErrorMessage(error: Throwable?): String? = (error as? UserRequestError)?.fullDescription

    /**
     * The dialog reports its buttons, cancel and dismiss under [tag] to its host.
     */
    @JvmStatic
    fun createErrorDialog(context: Context, tag: String?, error: Throwable?): AlertDialogFactory {
        val (title, message) = textsOf(context, error)
        return AlertDialogFactory.Builder(context)
            .setTag(tag)
            .setImage(R.drawable.img_empty_warning, false)
            .putText(title, "title")
            .putText(message, "message")
            .setPositiveButton(R.string.std_positive_button)
            .build()
    }

    @JvmStatic
    fun showError(activity: FragmentActivity, error: Throwable?) {
        createErrorDialog(activity, null, error).show(activity.supportFragmentManager, null)
    }

    @JvmStatic
    fun createErrorAdapter(context: Context, error: Throwable?): RecyclerView.Adapter<*> =
        createErrorAdapterWithTitle(context, null, error)

    /** A one-row adapter with the error's texts; a non-null [title] replaces the error's title. */
    @JvmStatic
    fun createErrorAdapterWithTitle(context: Context, title: CharSequence?, error: Throwable?): RecyclerView.Adapter<*> {
        val texts = textsOf(context, error)
        return ErrorAdapter(title ?: texts.first, texts.second)
    }

    private fun textsOf(context: Context, error: Throwable?): Pair<CharSequence, CharSequence> = when (error) {
        is UserRequestError -> Pair(error.shortDescription, error.longDescription)
        is IOException -> Pair(context.getText(R.string.no_network_title), context.getText(R.string.no_network_description))
        else -> Pair(context.getText(R.string.general_error_title), context.getText(R.string.general_error_description))
    }

    private class ErrorAdapter(val title: CharSequence, val message: CharSequence) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = message
        }
    }
}
