/*
 * Declares setters that wire up a liveness detector: a face-image verification client with its
 * parameters, a listener for verification results, and image-processing parameters. Each setter
 * declares NullPointerException and IllegalStateException, so an implementation may reject a null
 * argument or a call made in a state that does not allow it.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientIf;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationParameter;
import com.zaltevio.face.yitulivenessdetectionsdk.sdk.ImageProcessParameter;

public interface LivenessDetectorIf {

    void setFaceImageVerificationHandler(FaceImageVerificationClientIf faceImageVerificationClient, FaceImageVerificationParameter faceImageVerificationParameter)
            throws NullPointerException, IllegalStateException;

    void setVerificationResultListener(VerificationResultListener verificationResultListener)
            throws NullPointerException, IllegalStateException;

    void setImageProcessParameter(ImageProcessParameter imageProcessParameter)
            throws NullPointerException, IllegalStateException;
}
