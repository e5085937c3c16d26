/*
 * Implemented by whatever processes camera frames: the renderer calls the create, change and
 * destroy methods around the surface's life, and calls onDrawFrame for every frame, drawing the
 * texture id it returns.
 */
package com.torletor.yuebei.fubeauty;

/**
 * 相机渲染状态回调：画面创建、尺寸变化、切换摄像头、销毁，以及每一帧（返回要显示的纹理 id）
 */
public interface OnRendererStatusListener {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onCameraChanged(int cameraFacing, int cameraOrientation);

    void onSurfaceDestroy();

    int onDrawFrame(byte[] data, int textureId, int width, int height, float[] matrix, float[] mtx, long timeStamp);
}
