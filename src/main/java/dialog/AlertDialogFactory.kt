package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.cytadex.image.model.Image
import com.cytadex.image.model.ResourceImage

/**
 * An alert dialog whose image, title, message and buttons come from its arguments, as its
 * [Builder] puts them. Alert dialogs report their button clicks, cancel and dismiss under their tag
 * to the [ShuttleDialogListener] that hosts them.
 */
open class AlertDialogFactory : AppCompatDialogFragment() {

    interface ShuttleDialogListener {
        /**
         * Returns whether the dialog is to be dismissed.
         */
        fun onAlertDialogButtonClicked(tag: String?, buttonId: Int, args: Bundle): Boolean

        fun onAlertDialogCancelled(tag: String?, args: Bundle)

        fun onAlertDialogDismissed(tag: String?, args: Bundle)
    }

    /** The tag the dialog reports under; the builder's tag, not the fragment's. */
    @JvmField
    var dialogTag: String? = null

    /**
     * The target fragment, else the parent fragment, else the activity: the first that listens.
     */
    @Suppress("DEPRECATION")
    fun findListener(): ShuttleDialogListener? =
        targetFragment as? ShuttleDialogListener
            ?: parentFragment as? ShuttleDialogListener
            ?: activity as? ShuttleDialogListener

    /** Shows the dialog in the host fragment's child fragment manager. */
    fun show(host: Fragment, tag: String?) = show(host.childFragmentManager, tag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog built without a tag of its own reports the one it was shown under.
        dialogTag = requireArguments().getString("tag") ?: tag
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean("cancelable", true)
        val builder = AlertDialog.Builder(requireContext(), args.getInt("themeOverlay"))
            .setTitle(args.getCharSequence("title"))
            .setMessage(args.getCharSequence("message"))
        // A remote image has no loader here; only a resource image is shown.
        val image = args.getParcelable<Image>("image")
        val imageResId = if (image is ResourceImage) image.resId else args.getInt("imageResId")
        if (imageResId != 0) {
            builder.setIcon(imageResId)
        }
        args.getCharSequence("positiveButton")?.let { builder.setPositiveButton(it, null) }
        args.getCharSequence("negativeButton")?.let { builder.setNegativeButton(it, null) }
        args.getCharSequence("neutralButton")?.let { builder.setNeutralButton(it, null) }
        val dialog = builder.create()
        // The buttons get their own click handling, so a listener can keep the dialog open.
        dialog.setOnShowListener {
            for (which in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)) {
                dialog.getButton(which)?.setOnClickListener { onButtonClicked(which) }
            }
        }
        return dialog
    }

    /**
     * With no listener the dialog closes; a listener that returns false keeps it open.
     */
    fun onButtonClicked(which: Int) {
        val listener = findListener()
        if (listener == null || listener.onAlertDialogButtonClicked(dialogTag, which, requireArguments())) {
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        findListener()?.onAlertDialogCancelled(dialogTag, requireArguments())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        findListener()?.onAlertDialogDismissed(dialogTag, requireArguments())
    }

    /**
     * Puts the dialog's arguments; texts given as resource ids are read from the context, and a
     * zero id or a null text leaves the entry out.
     */
    open class Builder(@JvmField val context: Context) {

        @JvmField
        val args = Bundle()

        fun setTag(tag: String?) = apply { args.putString("tag", tag) }

        fun setImage(@DrawableRes imageResId: Int, adjustImageBounds: Boolean) = apply {
            args.remove("image")
            args.putInt("imageResId", imageResId)
            args.putBoolean("adjustImageBounds", adjustImageBounds)
        }

        fun setImage(image: Image?) = apply {
            args.remove("imageResId")
            args.putParcelable("image", image)
        }

        fun setTitle(@StringRes textResId: Int) = putText(textOf(textResId), "title")

        fun setMessage(@StringRes textResId: Int) = putText(textOf(textResId), "message")

        fun setPositiveButton(@StringRes textResId: Int) = putText(textOf(textResId), "positiveButton")

        fun setNegativeButton(@StringRes textResId: Int) = putText(textOf(textResId), "negativeButton")

        fun putText(text: CharSequence?, key: String) = apply {
            if (text == null) args.remove(key) else args.putCharSequence(key, text)
        }

        fun setCancelable(cancelable: Boolean) = apply { args.putBoolean("cancelable", cancelable) }

        fun setThemeOverlay(@StyleRes themeResId: Int) = apply { args.putInt("themeOverlay", themeResId) }

        private fun textOf(@StringRes textResId: Int): CharSequence? =
            if (textResId != 0) context.getText(textResId) else null

        fun build(): AlertDialogFactory = AlertDialogFactory().also { it.arguments = Bundle(args) }
    }

    /** The builder that confirmation dialogs are made with. */
    class ConfirmationDialogBuilder(context: Context) : Builder(context)
}
