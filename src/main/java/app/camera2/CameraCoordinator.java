/*
 * Builds a symmetric map from each camera id to the ids it can run alongside, plus a set of
 * unordered pairs, from the concurrent camera id sets the camera manager reports. The constructor
 * does all of this once. findConcurrentCameraId then walks a camera's partners in the order they
 * were added. It returns the first one that equals the camera id held by an entry in cameraInfos.
 */
package app.camera2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraInfoInternal;

import app.camera3.SessionConfigHolder;

import cameracompat.CameraManagerWrapper;

import cameracore.CameraDetails;
import cameracore.CameraLogger;

import camerainternal.Camera2InfoImpl;
import camerainternal.CameraIdValidator;
import camerainternal.ExternalCameraInfo;

import concurrent.ConcurrentCameraCoordinator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CameraCoordinator implements ConcurrentCameraCoordinator {
    public int version = 0;
    /**
     * Each accepted pair adds an entry in both directions, so a pair that two id sets both yield
     * appears twice in each partner list.
     */
    @NonNull
    public final HashMap compatibleCameras;
    /**
     * Each pair is stored as a two-element set, so the same two ids in either order count once.
     */
    @NonNull
    public final HashSet cameraPairs;
    @NonNull
    public final ArrayList pendingCameras;
    /**
     * Entries must be ExternalCameraInfo or CameraInfoInternal instances whose implementation is a
     * Camera2InfoImpl, or the casts in findConcurrentCameraId throw.
     */
    @NonNull
    public final ArrayList cameraInfos;

    public CameraCoordinator(@NonNull CameraManagerWrapper cameraManager) {
        super();
        this.compatibleCameras = new HashMap();
        this.cameraPairs = new HashSet();
        this.pendingCameras = new ArrayList();
        this.cameraInfos = new ArrayList();

        Set camSets;
        try {
            camSets = cameraManager.impl.getConcurrentCameraIds();
        } catch (CameraAccessExceptionCompat e) {
            // When the id sets cannot be read, the coordinator starts with no pairs instead of
            // failing construction.
            camSets = new HashSet();
            CameraLogger.log("Camera2CameraCoordinator");
        }

        Iterator iterator = camSets.iterator();
        while(iterator.hasNext()) {
            Set cameraIds = (Set)iterator.next();
            ArrayList idList = new ArrayList((Collection)cameraIds);
            // Only the first two ids of a set are used, in the set's iteration order. A set with
            // fewer than two ids adds nothing, and a third id is ignored.
            if (idList.size() >= 2) {
                String firstId = (String)idList.get(0);
                String secondId = (String)idList.get(1);

                try {
                    // A pair is kept only if both ids pass validation. An InitializationException
                    // from the check also drops the pair.
                    if (!CameraIdValidator.isValid(firstId, cameraManager) || !CameraIdValidator.isValid(secondId, cameraManager)) {
                        continue;
                    }
                } catch (InitializationException e) {
                    CameraLogger.log("Camera2CameraCoordinator");
                    continue;
                }

                this.cameraPairs.add(new HashSet(Arrays.asList(firstId, secondId)));
                if (!this.compatibleCameras.containsKey(firstId)) {
                    this.compatibleCameras.put(firstId, new ArrayList());
                }

                if (!this.compatibleCameras.containsKey(secondId)) {
                    this.compatibleCameras.put(secondId, new ArrayList());
                }

                ((List)this.compatibleCameras.get(firstId)).add(idList.get(1));
                ((List)this.compatibleCameras.get(secondId)).add(idList.get(0));
            }
        }
    }

    // Returns a camera id paired with the given one whose camera info is present, or null.
    @Nullable
    public final String findConcurrentCameraId(@NonNull String cameraId) {
        // An id that was never part of a pair returns null without scanning cameraInfos.
        if (this.compatibleCameras.containsKey(cameraId)) {
            for (String pairedId : (List<String>) this.compatibleCameras.get(cameraId)) {
                for (CameraDetails cameraInfo : (ArrayList<CameraDetails>) cameraInfos) {
                    SessionConfigHolder holder;
                    // External camera infos yield a null holder and are skipped.
                    if (cameraInfo instanceof ExternalCameraInfo) {
                        holder = null;
                    } else {
                        CameraInfoInternal implementation = ((CameraInfoInternal) cameraInfo).getImplementation();
                        j_2.c("CameraInfo doesn't contain Camera2 implementation.", implementation instanceof Camera2InfoImpl);
                        holder = ((Camera2InfoImpl) implementation).holder;
                    }

                    // A null holder never matches. For example, partners ["1", "2"] with only a
                    // holder for "2" present return "2".
                    if (holder != null && pairedId.equals(holder.config.cameraId)) {
                        return pairedId;
                    }
                }
            }
        }
        return null;
    }

}
