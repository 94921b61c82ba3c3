/*
 * Runs a full-screen camera preview on which the user captures up to three photos, shown in a grid
 * below it. The surface callbacks own the camera: surfaceCreated opens and configures it, and
 * surfaceDestroyed stops and releases it, so every capture path checks for a null camera. A tap
 * runs autofocus and, if focus succeeds, a JPEG capture whose bitmap is appended to pics, the list
 * the PhotoAdapter draws from. The orientation listener and the permission result both re-run
 * setCameraParams, so preview rotation follows the display.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cymaybe.foucsurfaceview.FocusSurfaceView;
import com.hss01248.dialog.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.PhotoAdapter;
import lxkj.com.yugong.ui.fragment.TitleFragment;

/**
 * 上传照片
 */
public class UploadPicFra extends TitleFragment implements SurfaceHolder.Callback {

    @BindView(R.id.preview_sv)
    FocusSurfaceView previewSFV;
    @BindView(R.id.take_bt)
    Button takeBt;
    @BindView(R.id.gvPic)
    GridView gvPic;

    PhotoAdapter adapter;
    Unbinder unbinder;

    /**
     * The PhotoAdapter draws from this same list after each notifyDataSetChanged, and its size
     * caps captures at three.
     */
    private List<Bitmap> pics = new ArrayList<>();

    private Camera mCamera;
    // 预览视图
    private SurfaceHolder mHolder;
    // 是否对焦成功
    private boolean focus = false;
    // A capture runs from the focus request until the picture arrives; taps meanwhile are ignored.
    private boolean taking = false;
    /**
     * Enabled in initView and disabled in onDestroyView; between those calls its sensor events may
     * reconfigure the camera.
     */
    private DetectScreenOrientation orientationListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_uploadpic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;

    }

    private void initView() {
        orientationListener = new DetectScreenOrientation(mContext);
        orientationListener.enable();

        mHolder = previewSFV.getHolder();
        // Registering this fragment as callback means the camera is opened only once the surface
        // exists, which setPreviewDisplay needs.
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        takeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        adapter =new PhotoAdapter(mContext,pics);
        gvPic.setAdapter(adapter);

        // Hides the status bar and lays content out behind it; the sticky immersive flag lets bars
        // swiped into view hide again by themselves.
        act.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    /**
     * 拍照方法
     */
    private void takePicture() {

        // Ignores the tap after three photos, while a capture is under way, or when the camera
        // never opened because permission was missing or open failed.
        if (pics.size()>=3 || mCamera == null || taking) return;
        taking = true;

        // Capture waits for autofocus, and the callback decides whether the shot goes ahead.
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // 对焦成功
                focus = success;
                // A failed focus clears taking so the next tap can try again; a successful one
                // keeps it set until onPictureTaken finishes.
                taking = success;
                if (success) {
                    mCamera.cancelAutoFocus();
                    // Only the fourth callback, which receives JPEG bytes, is supplied; the raw
                    // and postview slots are null.
                    mCamera.takePicture(new Camera.ShutterCallback() {
                                @Override
                                public void onShutter() {
                                }
                            },
                            null,
                            null,
                            new Camera.PictureCallback() {
                                @Override
                                public void onPictureTaken(byte[] data, Camera camera) {
                                    BitmapFactory.decodeByteArray(data, 0, data.length);
                                    // The JPEG bytes become the stored bitmap through the preview
                                    // view's getPicture.
                                    Bitmap finalBitmap = previewSFV.getPicture(data);

                                    pics.add(finalBitmap);
                                    adapter.notifyDataSetChanged();

                                    focus = false;
                                    // 恢复预览状态，否则不再回调takePicture方法
                                    mCamera.startPreview();
                                    // Cleared only after preview restarts, so a new tap cannot
                                    // start autofocus on a stopped preview.
                                    taking = false;
                                }
                            });
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initCamera();
        setCameraParams();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is let go with its surface; surfaceCreated opens it again when the screen
        // comes back.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            // Reset so that a capture cut off by the surface going away cannot keep later taps
            // blocked.
            taking = false;
        }
    }

    //旋转屏幕角度，则预览角度跟着更改
    private void setCameraParams() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // Display rotation 0 to 3 maps to preview and JPEG rotation: 0, the display's natural
            // orientation, gives 90 degrees, 1 gives 0, and both 2 and 3 give 180.
            int orientation = judgeScreenOrientation();
            if (0 == orientation) {
                mCamera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else if (1 == orientation) {
                mCamera.setDisplayOrientation(0);
                parameters.setRotation(0);
            } else if (2 == orientation) {
                mCamera.setDisplayOrientation(180);
                parameters.setRotation(180);
            } else if (3 == orientation) {
                mCamera.setDisplayOrientation(180);
                parameters.setRotation(180);
            }
            // Both sizes are 1920x1080 where the camera supports it; otherwise its own sizes stay.
            Camera.Size size = mCamera.new Size(1920, 1080);
            // The contains check works because Camera.Size equality compares width and height.
            if (parameters.getSupportedPictureSizes().contains(size)) {
                parameters.setPictureSize(1920, 1080);
            }
            if (parameters.getSupportedPreviewSizes().contains(size)) {
                parameters.setPreviewSize(1920, 1080);
            }
            mCamera.setParameters(parameters);
            // Preview restarts after every reconfiguration, including each orientation event that
            // falls in range.
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure here, such as the camera rejecting the parameters, is only logged.
            e.printStackTrace();
        }
    }

    private void initCamera() {
        // The permission prompt is raised before the check; if CAMERA is not yet granted, the
        // camera stays null and onRequestPermissionsResult retries once the user answers.
        requestPermission();
        if (checkPermission()) {
            try {
                // Camera 0 is opened and bound to the preview surface; on failure a message is
                // shown and the host activity is finished.
                mCamera = Camera.open(0);
                mCamera.setPreviewDisplay(mHolder);
            } catch (Exception e) {
                Snackbar.make(takeBt, "camera open failed!", Snackbar.LENGTH_SHORT).show();
                act.finish();
                e.printStackTrace();
            }
        } else {
            requestPermission();
        }
    }

    private boolean checkPermission() {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        return checkCallPhonePermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 10000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults[0] is the CAMERA answer because CAMERA is first in the array requested with
        // code 10000; only a grant opens and configures the camera.
        if (requestCode == 10000) {
            //权限请求成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //初始化操作
                initCamera();
                setCameraParams();
            }
        }
    }

    private int judgeScreenOrientation() {
        // Returns the display rotation constant, 0 to 3, that setCameraParams maps to degrees.
        return ScreenUtil.getWindowManager().getDefaultDisplay().getRotation();
    }

    //旋转屏幕角度，则预览角度跟着更改
    private class DetectScreenOrientation extends OrientationEventListener {
        DetectScreenOrientation(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Sensor degrees run 0 to 359, or -1 when the device is near flat; only readings
            // strictly inside 80 to 100 or 260 to 290 reapply the parameters, so 275 does and 180
            // does not, and each event inside a band reconfigures again.
            if (260 < orientation && orientation < 290) {
                //横调预览
                setCameraParams();
            } else if (80 < orientation && orientation < 100) {
                //横调预览
                setCameraParams();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the sensor events that would otherwise keep calling setCameraParams.
        orientationListener.disable();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "上传照片";
    }
}
