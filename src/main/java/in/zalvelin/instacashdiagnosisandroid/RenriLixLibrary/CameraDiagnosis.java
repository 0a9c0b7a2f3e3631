/*
 * Static probes report whether a camera can be opened. Each returns -2 when the PackageManager
 * lacks the camera feature, 1 when opening and releasing succeed, and 0 when either throws.
 * firstCameraId maps a facing to the first matching camera id, and CameraCheck uses it to pick
 * which camera to preview.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraDiagnosis {

    //rear camera diagnosis

    public static int rearCameraDiagnosis(Context mContext){

        // Camera.open() with no argument opens the first back-facing camera and returns null if
        // none exists. In that case release throws, the catch sets isTest false, and the result is
        // 0.
        boolean isTest = true;
        Camera camera = null;

        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {

                camera = Camera.open();
                camera.release();

            }
            catch (Exception e) {

                if(camera != null) {

                    camera.stopPreview();
                    camera.release();

                }
                isTest = false;

            }
        }else {

            return -2;
        }

        if (isTest){
            return 1;
        }else {
            return 0;
        }


    }

    //Id of the first camera with the given facing, or -1 when there is none
    static int firstCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Cameras are scanned in id order. For example, with back camera 0 and front camera 1,
        // CAMERA_FACING_FRONT returns 1 and CAMERA_FACING_BACK returns 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    //front camera diagnosis

    public static int frontCameraDiagnosis(Context mContext){

        // If no front-facing camera is found, firstCameraId gives -1, Camera.open(-1) throws, and
        // the result is 0 even though the front camera feature is declared.
        boolean isTest = true;
        Camera camera = null;

        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            try {

                // Opens the first camera found whose facing is front.
                camera = Camera.open(firstCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT));
                camera.release();

            }
            catch (Exception e) {

                if(camera != null) {

                    camera.stopPreview();
                    camera.release();
                }
                isTest = false;
            }
        }else {

            return -2;
        }

        if (isTest){
            return 1;
        }else {

            return 0  ;
        }


    }
}
