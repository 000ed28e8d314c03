/*
 * Holds a label and score from one illumination test, with a bundle key and a three-way test
 * setting.
 */
package com.zaltevio.face.utilities.algorithms;

public class IlluminationResult {

  public static final String BUNDLE_KEY = "illumination_result";

  public enum IllumLabel {
    POSITIVE,
    NEGATIVE,
    UNKNOWN
  }

  public enum EIllumTestConfig {
    EILLUM_DISABLE,
    EILLUM_ENABLE_DNOT_CHECK,  // enable but don't check
    EILLUM_ENABLE_CHECK // enable and check
  }

  public IllumLabel label = IllumLabel.UNKNOWN;
  /**
   * Stays 0.0 with label UNKNOWN until a classifier sets both.
   */
  public Double score = 0.0;

  public IlluminationResult() {}
}
