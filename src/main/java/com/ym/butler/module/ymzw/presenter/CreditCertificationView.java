/*
 * Callbacks the certification presenter uses to show loaded data, the OCR result of an uploaded
 * card image, and the submission result.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AuthEntity;
import com.ym.butler.entity.CreditCertificationEntity;
import com.ym.butler.entity.OcrFaceEntity;

public interface CreditCertificationView extends BaseView {
    void showCertificationData(CreditCertificationEntity entity);
    void showOcrResult(OcrFaceEntity entity);
    void showAuthResult(AuthEntity entity);
}
