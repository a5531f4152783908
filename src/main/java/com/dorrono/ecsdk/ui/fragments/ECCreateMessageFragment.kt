/*
 * Builds and sends one outgoing message event, taking text from the hosting screen and media from
 * the camera, an audio recorder, the system photo picker or the media library, all of which end in
 * addMedia. onCreate either restores the message passed in the arguments or creates a fresh one
 * whose organization and GPS fields come from ECOrganizationHelper and ECUISDK. Media results
 * reach the fragment through onActivityResult or the picker callback; library files are first
 * copied into app storage by saveFileFromUri. sendMessage marks the message and its media as
 * sending, fills in the organization and hands it to ECDBLoader. While sendingMessage is set, each
 * ECDBLoaderServiceEvent from EventBus either saves the message again or shows an error.
 */
package com.dorrono.ecsdk.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorrono.ecsdk.api.model.event.ECEventData
import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.dorrono.ecsdk.api.model.event.ECMessageEventData
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.database.events.ECDBLoaderServiceEvent
import com.dorrono.ecsdk.events.ECAPIEventSendEvent
import com.dorrono.ecsdk.ui.ECUISDK
import com.dorrono.ecsdk.ui.R
import com.dorrono.ecsdk.ui.activity.camera.ECCameraActivity
import com.dorrono.ecsdk.ui.utility.ECUIUtils
import com.dorrono.ecsdk.utils.ECOrganizationHelper
import com.dorrono.ecsdk.utils.ECPreferenceManager
import com.dorrono.ecsdk.utils.ECUtils
import com.evernote.android.state.State
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraUtils
import dmax.dialog.SpotsDialog
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

open class ECCreateMessageFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Registered in onCreate, because an activity result launcher has to be registered before the
     * fragment is started; selectLibraryMedia only launches it and the picked URIs go to
     * addPickedMedia.
     */
    protected lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    @JvmField
    @State
    var mMessageEvent: ECMessageEventData? = null
    @JvmField
	@State
	var canRecordVideo: Boolean = true
    /**
     * False by default, so the audio option is left out of the media prompt unless a caller
     * enables it and a recorder app resolves.
     */
    @JvmField
	@State
	var canRecordAudio: Boolean = false

    /**
     * Set by sendMessage and cleared only in onDetach; while it is true, every
     * ECDBLoaderServiceEvent is handled by onEvent.
     */
    protected var sendingMessage: Boolean = false
    /**
     * Spinner shown while saveFileToDisk decodes and writes a photo; the background save dismisses
     * it once the photo is written or fails to save.
     */
    protected var dialog: AlertDialog? = null
    /**
     * Progress dialog shown by sendMessage when thread activities are off; onDetach dismisses it.
     */
    @JvmField
    protected var sendingDialog: android.app.AlertDialog? = null

    private var askedForStoragePerm = false

    /**
     * Request codes that tell onPermissionsGranted which storage request was answered: the library
     * code also reopens the media picker once access is granted.
     */
    private var STORAGE_CODE = 1234
    private var STORAGE_CODE_LIBRARY = 2222
    private val LOCATION_CODE = 123

    /**
     * Registration here is matched by the unregister in onDetach, so the fragment receives bus
     * events only while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * The picker limit has to be known here, since the launcher is registered with a fixed maximum
     * and does not follow later organization changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set by newInstance; with no argument a new message is built below.
        if (arguments != null && requireArguments().containsKey(ARG_MESSAGE)) {
            mMessageEvent = requireArguments().getParcelable(ARG_MESSAGE)
        }

        val org: ECOrganizationData? = ECOrganizationHelper.getActiveOrg(activity)
        // The picker limit falls back to 6 when no organization is active, and addMedia
        // uses the same fallback.
        val maxImages = org?.mediaLimit ?: 6
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(maxImages)
        ) { uris -> addPickedMedia(uris) }

        // A restored message keeps its thread, media and ids, and only its timestamp is reset to
        // the current GMT time.
        if (null == mMessageEvent) {
            createMessage()
        } else {
            //update timestamp
            mMessageEvent!!.timestamp = ECUtils.getGMTDateTime()
        }
    }

    /**
     * Returns true at once when read access is held, and only the read permission is checked.
     * Otherwise it requests read and write access and returns false; the answer arrives later in
     * onPermissionsGranted under the code chosen by isGallery, which must not be null.
     */
    open fun checkStoragePermission(isGallery: Boolean?): Boolean {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        val permissionWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val perms: MutableList<String> =
            mutableListOf(permission, permissionWrite)
        val permissionR = Manifest.permission.READ_EXTERNAL_STORAGE
        val permsR: MutableList<String> =
            mutableListOf(permissionR)
        if (EasyPermissions.hasPermissions(requireContext(), *permsR.toTypedArray<String>())) {
            return true
        }
        EasyPermissions.requestPermissions(
            this,
            getString(R.string.permissions_storage_description),
            if (isGallery!!) STORAGE_CODE_LIBRARY else STORAGE_CODE,
            *perms.toTypedArray<String>()
        )
        return false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ECAPIEventSendEvent?) {
    }

    /**
     * Tears down in order: the progress dialog closes, the sending flag and the message are
     * cleared so no late bus event acts on them, and then the bus subscription is dropped.
     */
    override fun onDetach() {
        sendingDialog?.dismiss()
        sendingMessage = false

        mMessageEvent = null

        EventBus.getDefault().unregister(this)

        super.onDetach()
    }

    /**
     * Called by EasyPermissions from onRequestPermissionsResult; request codes are checked one at
     * a time, so the library code reopens the picker and the location code records consent and
     * starts GPS.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == STORAGE_CODE_LIBRARY) {
            askedForStoragePerm = true
            selectLibraryMedia()
        } else if (requestCode == STORAGE_CODE) {
            askedForStoragePerm = true
        } else if (requestCode == LOCATION_CODE) {
            // Same flag and GPS start as requestLocations uses when the permission was already
            // held.
            ECPreferenceManager.putBoolean(activity, "location_accepted", true)
            ECUISDK.startGPS()
        } else if (requestCode == STORAGE_CODE_LIBRARY || requestCode == STORAGE_CODE) {
            //DO NOTHING
        } else {
            // Any request code not matched above leads to a new storage request under the
            // non-library code.
            checkStoragePermission(false)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied with this fragment as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Some permissions have been denied
    }

    override fun onResume() {
        super.onResume()
        requestLocations(false) //don't prompt
    }

    /**
     * Ask permission to get location
     *
     * @param prompt display a prompt describing the application reason
     */
    open fun requestLocations(prompt: Boolean?): Boolean {
        // Returns true and starts GPS when fine location is already granted, storing the
        // location_accepted preference. Otherwise it asks only when prompt is true, which must not
        // be null, and returns false; onResume passes false, so returning to the screen never
        // shows the prompt.
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val perms: MutableList<String> =
            mutableListOf(permission)
        if (EasyPermissions.hasPermissions(requireActivity(), *perms.toTypedArray<String>())) {
            ECPreferenceManager.putBoolean(activity, "location_accepted", true)
            ECUISDK.startGPS()
            return true
        }
        if (prompt!!) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permissions_location_description), LOCATION_CODE,
                *perms.toTypedArray<String>()
            )
        }
        return false
    }

    /**
     * ECCameraActivity opened with the video flag; its result comes back to onActivityResult under
     * REQUEST_CODE_VIDEO.
     */
    open fun recordVideo() {
        val intent = Intent(activity, ECCameraActivity::class.java)
        intent.putExtra(ECCameraActivity.CAMERA_VIDEO, true)
        startActivityForResult(intent, REQUEST_CODE_VIDEO)
    }

    /**
     * Handles the multi-select picker result: each URI is copied into app storage, typed with
     * ECUIUtils and added as library media. A null list means the user picked nothing.
     */
    private fun addPickedMedia(uris: List<Uri>?) {
        if (uris != null) {
            for (uri in uris) {
                Timber.d("Selected media URI: %s", uri)

                val file = saveFileFromUri(uri)
                val mediaType = ECUIUtils.getMediaTypeForUri(activity, uri)

                // An item is skipped when copying failed, with an error dialog, or when its type
                // is video and the copy is 100 MB or more; trimVideoIfNeeded shows the size alert
                // whenever the copy reaches that size.
                if(file == null || (trimVideoIfNeeded(file, true) && mediaType!!.equals("video", true))){
                    if(file == null) {
                        AlertDialog.Builder(requireContext())
                            .apply {
                                setMessage(getString(R.string.media_error_generic_message))
                                setPositiveButton(R.string.text_ok) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                }
                            }
                            .create()
                            .show()
                    }
                    continue
                }
                Timber.d("Library Media URI: %s", uri.path)
                Timber.d("Saved Media URI: %s", file.path)

                val media = ECMediaData(true)
                media.localUrl = file.path
                media.library = true
                media.type = mediaType

                Timber.d("Media eventType:%s", mediaType)

                addMedia(media)
            }
        } else {
            Timber.d("No Media Selected")
        }
    }

    /**
     * Copies the content behind the URI into the app's external DCIM folder and returns the new
     * file. The name is built from the current time in yyyyMMdd_HHmmss form, the URI's last path
     * segment and .jpg for the photo type or .mp4 for any other type.
     */
    open fun saveFileFromUri(uri: Uri?): File? {
        var fileToReturn: File? = null

        try {
            val contentResolver: ContentResolver = requireContext().contentResolver
            val imageStream: InputStream? = contentResolver.openInputStream(uri!!)
            if (imageStream == null) {
                return null
            }

            val mediaType = ECUIUtils.getMediaTypeForUri(activity, uri)
            val segment = uri.lastPathSegment
            val timestamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val fileName =
                "DORRONO_Media_" + timestamp + "_" + segment + (if (Objects.equals(mediaType, "photo")) ".jpg" else ".mp4")

            val file = File(
                requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM),
                fileName
            )
            // Null is returned when the stream cannot be opened or the copy below fails.
            fileToReturn = file
            // Both streams are closed by use when the copy ends or throws, before the catch below
            // deletes the partial file.
            imageStream.use {
                FileOutputStream(file).use { os ->

                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((imageStream.read(buffer)).also { bytesRead = it } > 0) {
                        os.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
            fileToReturn?.delete()
            fileToReturn = null
        }
        return fileToReturn
    }

    /**
     * Reads the whole source file into memory, so the buffer is sized from the file length cast to
     * Int, decodes it to a bitmap and then saves that bitmap on a worker thread as a library
     * photo.
     */
    private fun saveFileToDisk(sourceFile: File) {
        val opts = BitmapFactory.Options()
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888

        val buffer = ByteArray(sourceFile.length().toInt())

        try {
            //convert file into bytearray
            val fileInputStream = FileInputStream(sourceFile)
            val bufferedInputStream = BufferedInputStream(fileInputStream)
            val dataInputStream = DataInputStream(bufferedInputStream)
            dataInputStream.readFully(buffer)

            val inflater: LayoutInflater = layoutInflater
            // Not cancelable, so the user cannot leave while the background save is in progress.
            val builder =
                AlertDialog.Builder(requireActivity(), R.style.SpinnerDialog).apply {
                    setCancelable(false)
                    setView(inflater.inflate(R.layout.view_progress_dialog, null))
                }
            dialog = builder.create()
            dialog?.show()

            // The decoded bitmap arrives in this callback; the write runs on its own single thread
            // and the result is posted back to the main looper, where dialog and addMedia are
            // used.
            CameraUtils.decodeBitmap(buffer, object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    //run asynchronously
                    val executor = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())

                    executor.execute {
                        // The output file comes from a new ECCameraActivity instance's mediaFile,
                        // and that path becomes the media's localUrl.
                        val p = ECCameraActivity().mediaFile

                        val saved = ECCameraActivity.savePhotoToDisk(p, bitmap)

                        handler.post {
                            Timber.d("EC Create Message Save photo Post Execute")
                            // A photo that could not be written is not attached.
                            if (!saved) {
                                dialog?.dismiss()
                                return@post
                            }
                            val media = ECMediaData(true)
                            media.localUrl = p.absolutePath
                            media.library = true
                            media.type = "photo"

                            Timber.d("Media eventType:" + media.type)

                            addMedia(media)

                            if (dialog != null && dialog!!.isShowing) {
                                dialog?.dismiss()
                            }
                        }
                    }
                    // shutdown lets the queued save finish and then ends the worker thread instead
                    // of leaving it idle.
                    executor.shutdown()
                }
            })
        } catch (e: FileNotFoundException) {
            Timber.e(e)
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    /**
     * Only reports the size: true, with an alert, when the file is 100 MB or more, and nothing is
     * cut. Integer division rounds down, so a 157,286,400-byte file is 150 MB and returns true,
     * while a file just under 100 MB counts as 99 and returns false.
     */
    private fun trimVideoIfNeeded(file: File, isLibary: Boolean): Boolean {
        val size = file.length() / 1024 / 1024
        val isVideoTooBig = size >= 100

        // If the video is larger than 100mb show an alert
        if (isVideoTooBig) {
            AlertDialog.Builder(requireContext())
                .apply {
                    setMessage(getString(R.string.trim_video_description))
                    setPositiveButton(R.string.text_ok) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                }
                .create()
                .show()

            return true
        }

        return false
    }

    /**
     * Uses the system sound recorder and does nothing when no app can handle the intent.
     */
    open fun recordAudio() {
        val intent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
        if (intent.resolveActivity(requireActivity().packageManager!!) != null) {
            startActivityForResult(intent, REQUEST_CODE_AUDIO)
        }
    }

    /**
     * Select Local Media
     */
    open fun selectLibraryMedia() {
        // Images and videos are offered only while canRecordVideo is still true; the launcher was
        // registered in onCreate with the organization's media limit.
        val mediaType = if(canRecordVideo) ActivityResultContracts.PickVisualMedia.ImageAndVideo else ActivityResultContracts.PickVisualMedia.ImageOnly
        pickMedia.launch(
            PickVisualMediaRequest(
                mediaType = mediaType,
            )
        )
    }

    /**
     * Camera, video and audio results carry a URI path that becomes the media's localUrl. A
     * library result is copied into app storage first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 2 matches RESULT_PERMISSION_ERROR; the dialog offers OK or a button that
        // opens this app's system settings page.
        if (resultCode == 2) {
            try {
                val fActivity: Activity = this.activity!!
                val builder =
                    AlertDialog.Builder(fActivity)
                builder.setMessage(getString(R.string.permissions_camera_denied_description))
                    .setCancelable(false)
                    .setPositiveButton(
                        resources.getString(R.string.text_ok)
                    ) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.action_settings)) { _: DialogInterface?, _: Int ->
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri =
                            Uri.fromParts("package", fActivity.packageName, null)
                        intent.setData(uri)
                        startActivity(intent)
                    }
                val alert = builder.create()
                alert.show()
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
        }
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            // The camera's URI path is used directly as the local file path, without copying.
            val filePath = data!!.data!!.path
            Timber.d("Camera Image URI: %s", filePath)
            val imageFile = File(filePath)

            Timber.d("Image")
            val media = ECMediaData(true)
            media.localUrl = filePath
            media.type = "photo"
            addMedia(media)
        }

        if (requestCode == REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            val filePath = ECUIUtils.getFullPath(activity, uri)
            // Recorded videos go through the same 100 MB check, and a video that reaches it is not
            // added.
            if(!trimVideoIfNeeded(File(filePath), false)) {
                Timber.d("Video")
                val media = ECMediaData(true)
                media.localUrl = filePath
                media.type = "video"
                addMedia(media)
            }
        }

        if (requestCode == REQUEST_CODE_AUDIO && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            val filePath = ECUIUtils.getFullPath(activity, uri)
            val audioFile = File(filePath)
            Timber.d("Audio")
            val media = ECMediaData(true)
            media.localUrl = filePath
            media.type = "audio"

            addMedia(media)
        }

        // Single-URI library result, handled like one pass of addPickedMedia.
        if (requestCode == REQUEST_CODE_LIBRARY && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            val file = saveFileFromUri(uri)
            val mediaType = ECUIUtils.getMediaTypeForUri(activity, uri)

            if(file == null || (trimVideoIfNeeded(file, true) && mediaType!!.equals("video", true))){
                if(file == null) {
                    AlertDialog.Builder(requireContext())
                        .apply {
                            setMessage(getString(R.string.media_error_generic_message))
                            setPositiveButton(R.string.text_ok) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }
                        }
                        .create()
                        .show()
                }
            } else {
                Timber.d("Library Media URI: %s", uri!!.path)
                val media = ECMediaData(true)
                media.localUrl = file.path
                media.library = true
                media.type = mediaType

                Timber.d("Media eventType:%s", mediaType)
                addMedia(media)
            }
        }
    }
    
    /**
     * A random UUID starts a new thread and the event type defaults to message.
     */
    open fun createMessage() {
        createMessage(UUID.randomUUID().toString(), "message")
    }

    open fun createMessage(eventType: String) {
        createMessage(UUID.randomUUID().toString(), eventType)
    }

    /**
     * Replaces any current message with a blank one before initMessage fills it, so earlier text
     * and media are dropped.
     */
    open fun createMessage(thread: String, eventType: String) {
        mMessageEvent = ECMessageEventData()
        initMessage(thread, eventType)
    }

    /**
     * Fills the new message as an outgoing event authored by the current user, with an empty media
     * list, a fresh echo id, current GPS data and GMT timestamp.
     */
    open fun initMessage(thread: String, eventType: String) {
        mMessageEvent!!.apply {
            this.thread = thread
            this.eventType = eventType
            this.media = ArrayList()
            // Stays 3 until sendMessage changes the message and media status to 1.
            this.sendingStatus = 3
            this.echoId = UUID.randomUUID().toString()
            this.gps = ECUISDK.getGPSData()
            this.timestamp = ECUtils.getGMTDateTime()
            this.authorName = getString(com.dorrono.ecsdk.R.string.event_author_myself)
            this.incoming = false
            // The organization is copied here only when location access is not yet held; with
            // access held it stays unset until sendMessage assigns the active organization.
            if (!requestLocations(true)) {
                val org: ECOrganizationData? = ECOrganizationHelper.getActiveOrg(activity)
                if (org != null) {
                    this.organizationId = org.id
                }
            }
        }
    }

    /**
     * Open so a subclass can add its own checks; isMessageComplete goes through this one, while
     * showMessageDiscardPrompt calls the root check directly.
     */
    open fun checkMessageComplete(): MutableList<String> = checkRootMessageComplete()
    
    /**
     * Returns one error string when the message has neither media nor text, and an empty list
     * otherwise.
     */
    open fun checkRootMessageComplete(): MutableList<String> {
        val messages: MutableList<String> = ArrayList()

        // Text is trimmed, so a message of only spaces with no media still produces the error.
        val message: String = mMessageEvent?.message?.trim() ?: ""

        val hasMedia = mMessageEvent?.media?.isNotEmpty() == true
        val hasMessage = mMessageEvent != null && message.isNotEmpty()

        if(!hasMedia && !hasMessage){
             messages.add(getString(R.string.report_error_media_or_message_message))
        }
        return messages
    }

    open fun isMessageComplete(): Boolean {
        return checkMessageComplete().isEmpty()
    }

    /**
     * Alert shown by addMedia and showSelectMediaPrompt when the media limit is reached.
     */
    open fun showMediaLimitPrompt() {
        AlertDialog.Builder(requireContext())
			.apply {
				// The active organization's name fills the format placeholder; it is empty without one.
				setMessage(java.lang.String.format(
						getString(R.string.report_media_limit_message),
						ECOrganizationHelper.getActiveOrg(activity)?.name ?: ""
				))
				setPositiveButton(R.string.text_ok) { dialog: DialogInterface, which: Int ->
					dismissMediaLimitPrompt(dialog, which)
				}
			}
			.create()
			.show()
    }

    /**
     * If no message return true
     */
    open fun showMessageDiscardPrompt(): Boolean {
        // True when the root check finds no error, meaning the message has text or at least one
        // media item.
        val err = checkRootMessageComplete()
        return err.isEmpty()
    }

    /**
     * Opens ECCameraActivity for a photo; the result comes back under REQUEST_CODE_IMAGE.
     */
    open fun takePhoto() {
        startActivityForResult(
            Intent(
                activity,
                ECCameraActivity::class.java
            ), REQUEST_CODE_IMAGE
        )
    }

    /**
     * Test devices and a missing message stop here with a dialog and nothing is saved.
     */
    open fun sendMessage() {
        if(ECUIUtils.isTestDevice(context)){
            ECUIUtils.showGenericDialog("Test devices can't use this feature", context)
            return
        }

        if (mMessageEvent == null) {
            ECUIUtils.showGenericDialog(
                getString(R.string.report_error_generic_message),
                context
            )
            return
        }

        //set the viewed timestamp if created messages count as read
        if(ECUISDK.areCreatedMessagesRead()) {
            mMessageEvent!!.viewedTimestamp = ECUtils.getGMTDateTime()
        }

        //set the sending status in the ui before sending it to the db
        mMessageEvent!!.status = 1
        mMessageEvent!!.sendingStatus = 1
        mMessageEvent!!.incoming = false

        //set up the media data
        if (mMessageEvent!!.media != null && !mMessageEvent!!.media.isEmpty()) {
            // Each media item is reset to sending with no retries.
            for (md in mMessageEvent!!.media) {
                md.sendingStatus = 1
                md.retryCount = 0
            }

            //give a media-only message a default text
            when (mMessageEvent!!.media[0].type) {
                "photo" -> if (mMessageEvent!!.message == null || mMessageEvent!!.message.isEmpty()) {
                    // The default text depends only on the first media item; with a photo then a
                    // video and no text, the message becomes Photo Only.
                    mMessageEvent!!.message = "Photo Only"
                }

                "video" -> if (mMessageEvent!!.message == null || mMessageEvent!!.message.isEmpty()) {
                    mMessageEvent!!.message = "Video Only"
                }
            }
        }

        // GPS is read again at send time so the saved message carries the latest fix.
        mMessageEvent!!.gps = ECUISDK.getGPSData()

        // Decides the organization before saving. With id 0 and an active organization, the active
        // id is used. With an id already set, it changes to the active organization only when they
        // differ and replyId is 0, so replies keep theirs. With neither, nothing is saved here.
        if(ECOrganizationHelper.getActiveOrg(activity) != null || mMessageEvent!!.organizationId != 0) {
            if(mMessageEvent!!.organizationId != 0) {
                if(ECOrganizationHelper.getActiveOrg(activity) != null && ECOrganizationHelper.getActiveOrg(activity).id != mMessageEvent!!.organizationId && mMessageEvent!!.replyId == 0) {
                    mMessageEvent!!.organizationId = ECOrganizationHelper.getActiveOrg(activity).id
                }
            } else {
                mMessageEvent!!.organizationId = ECOrganizationHelper.getActiveOrg(activity).id
            }

            ECDBLoader.getInstance(context).saveCreatedMessage(mMessageEvent)
        }

        // From now on each ECDBLoaderServiceEvent passes through onEvent.
        sendingMessage = true

        //show the progress indicator
        if (!resources.getBoolean(R.bool.USE_THREAD_ACTIVITIES)) {
            // Only shown when thread activities are off; onDetach dismisses it.
            sendingDialog = SpotsDialog.Builder()
                .setContext(activity)
                .setMessage(getString(R.string.text_sending))
                .setCancelable(false)
                .build()

            sendingDialog!!.show()
        }
    }

    /**
     * Runs on the main thread. Events are ignored until sendMessage runs; after that a null or
     * unloaded event shows an error, and a loaded one saves the message again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ECDBLoaderServiceEvent?) {
        if (sendingMessage) {
            if (event == null || !event.loaded) {
                AlertDialog.Builder(requireContext())
                    .apply {
                        setMessage(getString(R.string.report_error_generic_message))
                        setPositiveButton(R.string.text_ok) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                    }
                    .create()
                    .show()
            } else {
                ECDBLoader.getInstance(context)!!.saveCreatedMessage(mMessageEvent)
            }
        }
    }



    /**
     * Adds only below the active organization's media limit, or 6 without one: with a limit of 6,
     * a fifth item is added as the sixth, while at six items the limit prompt appears instead.
     */
    open fun addMedia(media: ECMediaData) {
        //check to make sure we are not above the allowed media limit
        if (mMessageEvent == null) {
            Timber.log(
                Log.ERROR,
                "Problem saving media. messageEvent is null"
            )
            return
        }
        if (mMessageEvent!!.media == null) {
            mMessageEvent!!.media = ArrayList()
        }
        // The limit is read again on each call, so switching organizations changes it for later
        // additions.
        if (mMessageEvent!!.media.size < (ECOrganizationHelper.getActiveOrg(
                activity
            )?.mediaLimit ?: 6)
        ) {
            media.sendingStatus = 1
            media.retryCount = 0
            mMessageEvent!!.media.add(media)
        } else {
            showMediaLimitPrompt()
        }
    }

    /**
     * Needs a message to exist and does nothing when its media list is null.
     */
    open fun removeMedia(media: ECMediaData) {
        if (mMessageEvent!!.media != null) {
            mMessageEvent!!.media.remove(media)
        }
    }

    /**
     * Removes the first media item with this id.
     */
    open fun removeMediaForId(mediaId: Int) {
        if (mMessageEvent!!.media != null) {
            for (media in mMessageEvent!!.media) {
                if (mediaId == media.id) {
                    removeMedia(media)

                    // The loop stops right after the removal, so iteration does not continue over
                    // the list it just changed.
                    break
                }
            }
        }
    }

    /**
     * Stops at the media limit, then lists Add photo, optional video and audio, and From library,
     * with each choice calling the matching method.
     */
    open fun showSelectMediaPrompt(takePhotoOnly: Boolean) {
        //Prohibit user from adding more photo when limit reached
        if (mMessageEvent!!.media.size >= (ECOrganizationHelper.getActiveOrg(
                activity
            )?.mediaLimit ?: 6)
        ) {
            showMediaLimitPrompt()

            return
        }

        //create camera and gallery prompts
        val addMediaOptions: Array<String?>

        //Count the options: photo, video, audio and library
        var capabilities: Int

        // The count starts at 4 options with video available, or 3 after turning video off for
        // good. Audio is dropped when no recorder resolves or canRecordAudio is false, so the
        // defaults give 3: photo, video and library.
        if (Intent(MediaStore.ACTION_VIDEO_CAPTURE).resolveActivity(
                activity!!.packageManager
            ) != null && canRecordVideo
        ) {
            capabilities = 4
        } else {
            canRecordVideo = false
            capabilities = 3
        }
        if (Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION).resolveActivity(
                activity!!.packageManager!!
            ) == null || !canRecordAudio
        ) {
            --capabilities
            canRecordAudio = false
        }
        // The array length equals the option count, so the library entry written after the
        // optional ones lands in the last slot.
        addMediaOptions = arrayOfNulls(capabilities)

        //Start with 1 because Take Photo has index [0]
        var optionNum = 1

        addMediaOptions[0] = getString(R.string.add_photo)
        if (canRecordVideo) {
            addMediaOptions[optionNum++] = getString(R.string.add_video)
        }
        if (canRecordAudio) {
            addMediaOptions[optionNum++] = getString(R.string.add_audio)
        }
        addMediaOptions[optionNum] = getString(R.string.from_library)

        // Choices are matched by comparing each entry with its string resource, not by index,
        // since the position of each option depends on which ones were included.
        val dialog = AlertDialog.Builder(
            requireActivity()
        ).setItems(addMediaOptions, DialogInterface.OnClickListener { dialog, which ->
            val addMediaOption = addMediaOptions[which]

            // Make a decision based on what the media dialog selection was

            if (getString(R.string.add_photo) == addMediaOption) {
                takePhoto()
            }
            if (getString(R.string.add_video) == addMediaOption) {
                recordVideo()
            }
            if (getString(R.string.add_audio) == addMediaOption) {
                recordAudio()
            }
            if (getString(R.string.from_library) == addMediaOption) {
                selectLibraryMedia()
            }
            if (getString(R.string.view_media) == addMediaOption) {
                if (mMessageEvent != null && mMessageEvent!!.media != null && mMessageEvent!!.media.size > 0) {
                    ECUIUtils.previewMedia(
                        activity!!,
                        mMessageEvent!!.media[0]
                    )
                }
            }
            if (getString(R.string.clear_media) == addMediaOption) {
                if (mMessageEvent != null && mMessageEvent!!.media != null && mMessageEvent!!.media.size > 0) {
                    removeMedia(mMessageEvent!!.media[0])
                }
            }
        })

        dialog.create()
        dialog.show()
    }

    /**
     * Request codes 1 to 4 tell onActivityResult which launcher answered.
     */
    companion object {
        const val ARG_MESSAGE: String = "message"

        const val REQUEST_CODE_IMAGE: Int = 1

        const val REQUEST_CODE_VIDEO: Int = 2
        const val REQUEST_CODE_AUDIO = 3
        const val REQUEST_CODE_LIBRARY = 4

        const val REQUEST_CODE_LIBRARY_KIT = 6

        /**
         * Stores the event under ARG_MESSAGE, where onCreate reads it back as the message being
         * composed.
         */
        @JvmStatic
        fun newInstance(eventData: ECEventData): ECCreateMessageFragment {
            val f = ECCreateMessageFragment()

            //pass arguments to fragment
            val arguments = Bundle()

            //pass eventData so ECCreateMessageFragment can manage it
            arguments.putParcelable(ARG_MESSAGE, eventData)
            f.setArguments(arguments)

            return f
        }

        /**
         * Click handler for the media limit prompt's OK button.
         */
        private fun dismissMediaLimitPrompt(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Result code checked as the literal 2 at the top of onActivityResult.
         */
        const val RESULT_PERMISSION_ERROR: Int = 2
    }
}
