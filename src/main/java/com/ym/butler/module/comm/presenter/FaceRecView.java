/*
 * Callbacks the face-recognition presenter uses to report the auth result, the upload result, each
 * countdown tick and their errors.
 */
package com.ym.butler.module.comm.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.FaceAuthEntity;
import com.ym.butler.entity.NomalEntity;

/**
 * @Description: 人脸识别视图接口
 */
public interface FaceRecView  extends BaseView{

    void onCountdownFinished();

    void showSubmitResult(NomalEntity nomalEntity);

    void showFaceAuthResult(FaceAuthEntity faceAuthEntity);
    void showCountdown(Integer count);
    void onSubmitError();
    void onFaceAuthError();
}
