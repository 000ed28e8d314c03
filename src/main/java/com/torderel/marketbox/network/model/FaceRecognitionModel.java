package com.torderel.marketbox.network.model;

/**
 * Result of ztauth/faceRecognition: status "00" is a check that ran, mpssim its score.
 */
public class FaceRecognitionModel {

    private String respcd;

    private String status;

    private String mpssim;

    public String getRespcd() {
        return respcd;
    }

    public String getStatus() {
        return status;
    }

    public String getMpssim() {
        return mpssim;
    }
}
