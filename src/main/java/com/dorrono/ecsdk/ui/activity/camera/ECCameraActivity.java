/*
 * Runs a camera screen that captures either one photo or one video, chosen by the camera_video
 * intent extra, and returns the captured file's Uri to the caller as the activity result. onCreate
 * configures the CameraView and registers a listener. A shutter press starts a timed recording,
 * stops a running one, or takes a picture snapshot. A photo is decoded and saved as JPEG on a
 * background thread, then the main thread closes the progress dialog and finishes with RESULT_OK
 * or RESULT_CANCELED. A finished video is returned directly with RESULT_OK.
 */
package com.dorrono.ecsdk.ui.activity.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECBaseActivity;
import com.dorrono.ecsdk.ui.databinding.ActivityEccameraBinding;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.EasyPermissions;
import timber.log.Timber;

public class ECCameraActivity extends ECBaseActivity {
  /**
   * Intent extra key; a true boolean under it puts the activity in video mode.
   */
  public static String CAMERA_VIDEO = "camera_video";
  private ActivityEccameraBinding binding;

  /**
   * Flash state cycled by cameraFlashAction: 0 off, 1 on, 2 auto, then back to 0.
   */
  int flashValue = 0;

  CameraView cameraView;

  ImageButton mCameraBtn;
  TextView mVideoCounter;

  /**
   * Chosen on the first getMediaFile call and reused afterwards, so later calls return the same
   * file the capture was written to.
   */
  String mediaName;

  /**
   * Progress dialog shown while a photo is saved; it is dismissed by the save callback or in
   * onDestroy.
   */
  AlertDialog dialog;
  /**
   * shouldRecordVideo is set from the intent in onCreate; isRecordingVideo is true from the start
   * of a recording until onVideoTaken.
   */
  boolean shouldRecordVideo = false;
  boolean isRecordingVideo = false;

  private File mediaDirectory = null;
  /**
   * Request code for the storage permission request, matched in onRequestPermissionsResult.
   */
  private final int STORAGE_CODE = 1234;

  /**
   * Static entry points used by the click lambdas in onCreate; each casts the clicked view and
   * hands it to the matching action.
   */
  public static void onFlashButtonClick(ECCameraActivity activity, View button) {
    activity.handleFlashClick(button);
  }

  public static void onCameraButtonClick(ECCameraActivity activity, View button) {
    activity.handleCameraClick(button);
  }

  // EXIF orientation codes: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270, 1 = normal.
  public static int exifToDegrees(int exifOrientation) {
    if (exifOrientation == 6) { return 90; }
    else if (exifOrientation == 3) {  return 180; }
    else if (exifOrientation == 8) {  return 270; }
    else if (exifOrientation == 1) { return 0; }
    // Any other value, such as the mirrored codes 2, 4, 5 and 7, falls through to 0, so no
    // rotation is applied.
    return 0;
  }

  /**
   * Falls back to the app's files directory, then the external storage root, when the app's DCIM
   * directory is unavailable.
   */
  private void initMediaDirectory() {
    // getExternalFilesDir returns null when shared storage is not available, hence the two
    // fallbacks below.
    mediaDirectory = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);

    if (mediaDirectory == null) {
      mediaDirectory = getApplicationContext().getExternalFilesDir(null);
    }

    if (mediaDirectory == null) {
      mediaDirectory = Environment.getExternalStorageDirectory();
    }

    // mkdirs creates any missing parent folders and leaves an existing folder as it is.
    mediaDirectory.mkdirs();
  }

  private void handleCameraClick(View view) {
    ImageButton button = (ImageButton) view;
    cameraClickAction(button);
  }

  private void handleFlashClick(View view) {
    ImageView imageView = (ImageView) view;
    cameraFlashAction(imageView);
  }

  /**
   * Writes the bitmap as a full-quality JPEG to the given file and reports whether the write got
   * through without an exception. Any exception is printed and yields false rather than
   * propagating; the caller turns false into RESULT_CANCELED.
   */
  public static Boolean savePhotoToDisk(File file, Bitmap photo) {
    boolean success = false;
    try {
      File pictureFile = file;

      if (pictureFile == null) {
        pictureFile = new ECCameraActivity().getMediaFile();
      }

      if (!pictureFile.exists()) {
        // Creating the file first means it exists when ExifInterface and the output stream open it
        // by path.
        pictureFile.createNewFile();
      }

      ExifInterface exif = new ExifInterface(pictureFile.getPath());
      int exifOrientation = exif.getAttributeInt("Orientation", 1);
      int rotationInDegrees = exifToDegrees(exifOrientation);
      Matrix matrix = new Matrix();
      // With the default 1 the code above gives 0, so untagged files keep their orientation.
      if (exifOrientation != 0) { matrix.preRotate(rotationInDegrees); }
      // With filter set, createBitmap returns a transformed copy; with an identity matrix the
      // pixels are unchanged.
      photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);

      // The finally block closes the stream even if compress throws; the exception then reaches
      // the outer catch while success is still false.
      FileOutputStream outputStream = new FileOutputStream(pictureFile);
      try {
          photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
          success = true;
      } finally {
          outputStream.close();
      }
      } catch (Exception e) {
          e.printStackTrace();
      }
    return success;
  }

  /**
   * Shutter handler with three outcomes. In video mode and idle, it starts recording. In video
   * mode while recording, it stops. In photo mode, it takes a snapshot, whose result arrives in
   * onPictureTaken.
   */
  public void cameraClickAction(ImageButton button) {
    if (shouldRecordVideo && !isRecordingVideo) {
      // MAX_VIDEO_LENGTH counts seconds and is scaled to milliseconds; for example, a value of 15
      // gives 15000 ms for both the recording limit and the countdown.
      int maxLength = this.getResources().getInteger(R.integer.MAX_VIDEO_LENGTH) * 1000;
      this.cameraView.setVideoMaxDuration(maxLength);
      cameraView.takeVideo(getMediaFile(), maxLength);
      isRecordingVideo = true;
      button.setImageDrawable(getDrawable(R.drawable.button_camera_video_stop));

      // Ticks once a second and shows whole seconds left, so 14999 ms left shows 14. The timer
      // only updates the label; recording is ended by the max duration or by stopVideo, not by
      // onFinish.
      new CountDownTimer(maxLength, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
          mVideoCounter.setText(String.format("%d", (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
          mVideoCounter.setText("0");
        }

      }.start();
    } else {
      // Reached in video mode only while a recording runs; stopVideo leads to onVideoTaken, which
      // clears isRecordingVideo.
      if (shouldRecordVideo) {
        cameraView.stopVideo();
        button.setImageDrawable(getDrawable(R.drawable.button_camera_video));
      } else {
        cameraView.takePictureSnapshot();
      }
    }
  }

  /**
   * Cycles the flash from off to on to auto and back to off, keeping the icon, content description
   * and camera flash in step with flashValue.
   */
  public void cameraFlashAction(ImageView view) {
    if (flashValue == 0) {
      flashValue = 1;
      view.setImageDrawable(getDrawable(R.drawable.ic_flash_on));
      cameraView.setFlash(Flash.ON);
      view.setContentDescription(getString(R.string.camera_flash_btn_on));
    } else if (flashValue == 1) {
      flashValue = 2;
      view.setImageDrawable(getDrawable(R.drawable.ic_flash_auto));
      cameraView.setFlash(Flash.AUTO);
      view.setContentDescription(getString(R.string.camera_flash_btn_auto));
    } else if (flashValue == 2) {
      flashValue = 0;
      view.setImageDrawable(getDrawable(R.drawable.ic_flash_off));
      view.setContentDescription(getString(R.string.camera_flash_btn_off));
      cameraView.setFlash(Flash.OFF);
    }
  }

  /**
   * Returns true only when every listed permission is already held; otherwise it starts a request
   * under STORAGE_CODE.
   */
  public boolean checkStoragePermission() {
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // On API 33 and above, the media read permissions are requested alongside the two legacy
    // storage permissions.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissions = new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_MEDIA_IMAGES,
              Manifest.permission.READ_MEDIA_VIDEO
      };
    }


    if(EasyPermissions.hasPermissions(this, permissions)) {
      return true;
    } else {
      EasyPermissions.requestPermissions(this,
              getString(R.string.permissions_storage_description),
              STORAGE_CODE,
              permissions);

      // The request is answered later in onRequestPermissionsResult, so report not granted yet.
      return false;
    }
  }

  /**
   * Resolves the folder lazily on first use; later calls return the stored File.
   */
  public File getMediaDirectory() {
    if (mediaDirectory == null) {
      initMediaDirectory();
    }

    return mediaDirectory;
  }

  /**
   * Each call rebuilds the File from the stored directory and mediaName. The name fixed on the
   * first call is therefore both where onPictureTaken saves and where the result Uri points.
   */
  public File getMediaFile() {
    File directory = getMediaDirectory();
    directory.mkdirs();

    if (mediaName == null) {
      mediaName = getPhotoFilename();
    }

    return new File(directory, mediaName);
  }

  /**
   * The suffix follows the mode: .mp4 when recording video, .jpg otherwise.
   */
  public String getPhotoFilename() {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    String suffix = ".jpg";

    if (shouldRecordVideo) {
      suffix = ".mp4";
    }

    // Second-level timestamp, e.g. DORRONO_Media_20240101_120000.jpg; two captures in one second
    // share a name.
    return "DORRONO_Media_" + dateFormat.format(new Date()) + suffix;
  }

  @SuppressLint("DefaultLocale")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityEccameraBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    this.cameraView = binding.camera;
    this.mCameraBtn = binding.btnCamera;
    this.mCameraBtn.setOnClickListener(button -> onCameraButtonClick(this, button));

    this.mVideoCounter = binding.videoCounter;
    binding.flashView.setOnClickListener(button -> onFlashButtonClick(this, button));

    // Read before the size and mode setup below, which branches on it.
    shouldRecordVideo = getIntent().getBooleanExtra(CAMERA_VIDEO, false);

    // Define the maximum photo size.
    SizeSelector vs = SizeSelectors.and(SizeSelectors.maxWidth(1024),
                           SizeSelectors.maxHeight(1024));
    // or() tries the selectors in order: sizes within 1024 by 1024 first, and the biggest size
    // only if none fits. With sizes of 4032x3024 and 1024x768, only 1024x768 passes the first
    // selector.
    SizeSelector[] candidateCapabilities = new SizeSelector[] {
            vs, SizeSelectors.biggest()
    };
    SizeSelector sizeSelector = SizeSelectors.or(candidateCapabilities);

    this.cameraView.setEngine(Engine.CAMERA2);
    // Binding to the activity lifecycle lets CameraView open and close the camera along with
    // resume and pause.
    this.cameraView.setLifecycleOwner(this);

    this.cameraView.setPictureSize(sizeSelector);
    this.cameraView.setFlash(Flash.OFF);
    this.cameraView.setSoundEffectsEnabled(false);
    this.cameraView.setPlaySounds(false);
    this.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
    this.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);

    if (shouldRecordVideo) {
      mCameraBtn.setImageDrawable(getDrawable(R.drawable.button_camera_video));
      // Video output is capped at 19000000 bytes, and its size is chosen by the same selector as
      // photos.
      this.cameraView.setVideoMaxSize(19000000L);
      this.cameraView.setVideoSize(sizeSelector);
      this.cameraView.setMode(Mode.VIDEO);
      mVideoCounter.setVisibility(View.VISIBLE);
      // The counter shows 15 until the recording's timer overwrites it on its first tick.
      mVideoCounter.setText(String.format("%d", 15));
    } else {
      mVideoCounter.setVisibility(View.GONE);
      this.cameraView.setMode(Mode.PICTURE);
    }

    // A weak reference lets the decode and save callbacks do nothing if the activity has been
    // collected in the meantime.
    WeakReference<ECCameraActivity> thisActiv = new WeakReference<ECCameraActivity>(this);
    this.cameraView.addCameraListener(new CameraListener() {
      @Override
      public void onPictureTaken(@NonNull final PictureResult result) {
        // The target file is fixed here before the background save, so the result Uri built later
        // points at the same path.
        File savePhotoFile = getMediaFile();
        LayoutInflater inflater = getLayoutInflater();

        AlertDialog.Builder builder = new AlertDialog.Builder(ECCameraActivity.this, R.style.SpinnerDialog);
        builder.setCancelable(false);
        // The dialog cannot be cancelled, and hiding the shutter below prevents a second capture
        // while the save runs.
        builder.setView(inflater.inflate(R.layout.view_progress_dialog, null));
        dialog = builder.create();
        dialog.show();
        mCameraBtn.setVisibility(View.GONE);
        CameraUtils.decodeBitmap(result.getData(), photo -> {
                  ECCameraActivity videoActivity = thisActiv.get();
                  if (videoActivity != null)  {
                    // A one-shot single-thread executor does the disk write off the main thread;
                    // calling shutdown right after execute lets the queued task finish and then
                    // ends the thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                      WeakReference<ECCameraActivity> copyRef = new WeakReference<ECCameraActivity>(videoActivity);

                      // SAVE PHOTO TO DISK
                      boolean saved = savePhotoToDisk(savePhotoFile, photo);

                      handler.post(() -> {
                        // Back on the main thread: close the progress dialog and return the photo.
                        Timber.d("ECCamera Save Photo Post Execute");
                        ECCameraActivity cameraActivity = copyRef.get();
                        // The result is applied only to a live activity; if it was finished or
                        // destroyed in the meantime, nothing is done.
                        if (cameraActivity != null && !cameraActivity.isFinishing() && !cameraActivity.isDestroyed()) {
                          if (cameraActivity.dialog != null && cameraActivity.dialog.isShowing()) {
                            cameraActivity.dialog.dismiss();
                          }

                          // A failed save returns RESULT_CANCELED with no data.
                          if (!saved) {
                            cameraActivity.setResult(RESULT_CANCELED);
                            cameraActivity.finish();
                            return;
                          }

                          Intent returnIntent = new Intent();
                          // getMediaFile gives the same path that was saved, since mediaName is
                          // already set.
                          returnIntent.setData(Uri.fromFile(cameraActivity.getMediaFile()));
                          cameraActivity.setResult(RESULT_OK, returnIntent);
                          cameraActivity.finish();
                        }
                      });
                    });
                    executor.shutdown();
                  }
                });
      }

      @Override
      public void onVideoTaken(@NonNull VideoResult result) {
        // A Video was taken!
        Timber.d("Ended Because of: %s", result.getTerminationReason());

        isRecordingVideo = false;
        // Restores the start-recording icon so the button matches the idle state.
        mCameraBtn.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_camera_video));

        Intent resultData = new Intent();
        // getFile() throws when the video was not taken into a file.
        resultData.setData(Uri.fromFile(result.getFile()));
        setResult(RESULT_OK, resultData);
        finish();
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    // Dismisses a progress dialog that is still showing before teardown, since a window left
    // attached to a destroyed activity leaks.
    if (this.dialog != null && this.dialog.isShowing()) {
      this.dialog.dismiss();
    }
    // Releases CameraView's camera before the superclass tears down.
    this.cameraView.destroy();
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // allGranted starts true, so an empty grantResults, as from an interrupted request, counts as
    // granted.
    boolean allGranted = true;
    for (int granted : grantResults) {
      allGranted = allGranted && granted == PackageManager.PERMISSION_GRANTED;
    }

    // A refused request 16 returns result code 2 and finishes without checking storage.
    if (requestCode == 16 && !allGranted) {
      setResult(2, new Intent());
      finish();
      return;
    }

    // Check storage access too, unless this result is the storage request itself.
    boolean storageGranted = requestCode == STORAGE_CODE ? allGranted : checkStoragePermission();

    // The camera opens only if it is closed and both the answered request and storage are granted.
    // A pending storage request leaves it closed until that result arrives and re-enters this
    // method.
    if (allGranted
        && !cameraView.isOpened()
        && storageGranted) {
      cameraView.open();
    }
  }
}
