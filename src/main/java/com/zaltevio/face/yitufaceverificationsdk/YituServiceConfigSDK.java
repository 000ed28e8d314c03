/*
 * Routes a service endpoint URL to the matching static setter in ServiceURLs, so the value applies
 * process-wide to every later request that reads that setting. Null or empty URLs are rejected
 * before the type is looked at.
 */
package com.zaltevio.face.yitufaceverificationsdk;

import com.zaltevio.face.utilities.backend.ServiceURLs;

public class YituServiceConfigSDK {

    public static void setServiceURL(ServiceType serviceType,
                               String serviceURL) throws IllegalArgumentException {
        if (serviceURL == null || serviceURL.isEmpty()) {
            throw new IllegalArgumentException("Argument serviceUrl is empty");
        }

        // Switching on a null serviceType throws NullPointerException; the default branch rejects
        // any constant that has no case here.
        switch (serviceType) {
            case YITU_START_PAIR_VERIFICATION:
                ServiceURLs.setStartPairVerifySessionURL(serviceURL);
                break;
            case YITU_PAIR_VERIFICATION:
                ServiceURLs.setPairVerifySessionURL(serviceURL);
                break;
            case YITU_END_PAIR_VERIFICATION:
                ServiceURLs.setEndPairVerifySessionURL(serviceURL);
                break;
            case YITU_UPLOAD_DATABASE_IMAGE:
                ServiceURLs.setUserImageUploadServiceUrl(serviceURL);
                break;
            case YITU_CHECK_DATABASE_IMAGE:
                ServiceURLs.setUserImageUploadCheckServiceURL(serviceURL);
                break;
            // The mark upload service type is stored through the audio upload setter.
            case YITU_USER_MARK_UPLOAD_SERVICE:
                ServiceURLs.setUserAudioUploadServiceURL(serviceURL);
                break;
            case YITU_USER_STATUS_UPLOAD:
                ServiceURLs.setUserStatusUploadURL(serviceURL);
                break;
            default:
                throw new IllegalArgumentException(
                        "Argument serviceType not supported");
        }
    }

    /**
     * Each of the seven constants selects one endpoint in the switch above.
     */
    public enum ServiceType {
        YITU_START_PAIR_VERIFICATION,
        YITU_PAIR_VERIFICATION,
        YITU_END_PAIR_VERIFICATION,
        YITU_UPLOAD_DATABASE_IMAGE,
        YITU_CHECK_DATABASE_IMAGE,
        YITU_USER_MARK_UPLOAD_SERVICE,
        YITU_USER_STATUS_UPLOAD;
    }
}
