/*
 * Callbacks that RealNameCertificationPresenter makes into its screen: the OCR result, the stored
 * mobile number, a submitted verification, and a changed phone number.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.OcrFaceEntity;

public interface RealNameCertificationView extends BaseView {

    void showOcrResult(OcrFaceEntity ocrFaceEntity);

    void showMobile(String mobile);

    void onAuthSubmitted();

    void showNewPhone(String mobile);
}
